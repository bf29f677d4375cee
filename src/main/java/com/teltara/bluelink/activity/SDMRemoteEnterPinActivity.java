/*
 * Collects a PIN on a three-column keypad grid, lighting one indicator image per entered digit.
 * Taps flow from the adapter through Key.getKey(position) to onKeyDown, where digits push onto a
 * Stack sized to the four indicators, delete pops one, and back closes the screen. The title bar
 * shows while no digit is entered; it swaps with the indicator row on the first digit and returns
 * when the last one is deleted. When the stack fills, the PIN and the incoming extras go to
 * SDMSendingActivity, and this screen finishes shortly after.
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.adapter.KeyboardRecyclerAdapter;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.model.remote.Key;
import com.teltara.bluelink.model.Stack;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * @description PIN Entry screen
 */
public class SDMRemoteEnterPinActivity extends BaseActivity {
    private RecyclerView mKeyBoard;
    private ImageView mPinNumInputOne;
    private ImageView mPinNumInputTwo;
    private ImageView mPinNumInputThree;
    private ImageView mPinNumInputFour;
    /**
     * Holds the entered digits; the constructor sizes it to the indicator array.
     */
    private Stack mStack;
    /**
     * Entries are null here because the view fields are not yet set; only the length, four, is
     * used until onCreateEqually fills the slots.
     */
    private ImageView[] mPinInputArray = {mPinNumInputOne,
            mPinNumInputTwo,
            mPinNumInputThree,
            mPinNumInputFour};

    private LinearLayout mEnterPinLayout;
    private LinearLayout mTitleLayout;
    private TextView mTitleNameView;
    private ImageView mTitleIconView;

    public static final String VERIFY_PIN_SUCCESSED = "VerifyPinSuccessed";
    public static final String VERIFY_PIN_FAILED = "VerifyPinFailed";
    public static final String VERIFY_PIN_STATUS_INTENT_TAG = "VerifyPinStatus";
    public static final String PIN_RESULT_INTENT_TAG = "PinResult";
    public static final int PIN_REQUEST_CODE = 273;
    public String mTitle;
    public Integer mTitleIcon;
    /**
     * -1 when the "TIMEOUT_TAG" extra is absent; forwarded unchanged to the sending screen.
     */
    private long mTimeout;

    /**
     * Runs before onCreateEqually, so the stack is sized from the placeholder array's length
     * rather than from bound views.
     */
    public SDMRemoteEnterPinActivity() {
        mStack = Stack.factory(mPinInputArray.length);
    }

    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_enter_pin);

        mTimeout = getIntent().getLongExtra("TIMEOUT_TAG", -1);
        mTitle = getIntent().getStringExtra("enter_pin_title");
        mTitleIcon = getIntent().getIntExtra("enter_pin_title_icon", -1);
        mTitleLayout = findViewById(R.id.ll_top_title);
        mEnterPinLayout = findViewById(R.id.remote_top_layout);
        mKeyBoard = (RecyclerView) findViewById(R.id.pin_keyboard_grid);
        mTitleNameView = findViewById(R.id.tv_title_name);
        mTitleIconView = findViewById(R.id.iv_title_icon);
        mTitleNameView.setText(mTitle);
        mTitleIconView.setImageResource(mTitleIcon);

        // Starting state: title shown, digit indicators hidden until the first digit.
        mTitleLayout.setVisibility(View.VISIBLE);
        mEnterPinLayout.setVisibility(View.INVISIBLE);

        KeyboardRecyclerAdapter adapter= new KeyboardRecyclerAdapter(this);
        mKeyBoard.setLayoutManager(new GridLayoutManager(this,3));
        mKeyBoard.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(1).color(Color.TRANSPARENT).margin(0,0).build());
        mKeyBoard.setAdapter(adapter);
        adapter.setOnKeyboardItemListener(new KeyboardRecyclerAdapter.OnKeyboardItemListener() {
            @Override
            public void onKeyboardItemClick(int position) {
                Key tempKey = Key.getKey(position);
                onKeyDown(tempKey);
            }
        });
        // These lookups must follow setContentView; they replace the null placeholders in
        // mPinInputArray.
        mPinNumInputOne = (ImageView) findViewById(R.id.iv_input1);
        mPinNumInputTwo = (ImageView) findViewById(R.id.iv_input2);
        mPinNumInputThree = (ImageView) findViewById(R.id.iv_input3);
        mPinNumInputFour = (ImageView) findViewById(R.id.iv_input4);
        mPinInputArray[0] = mPinNumInputOne;
        mPinInputArray[1] = mPinNumInputTwo;
        mPinInputArray[2] = mPinNumInputThree;
        mPinInputArray[3] = mPinNumInputFour;

    }

    /**
     * Takes a Key rather than the framework's (int, KeyEvent) signature, so it is an overload and
     * leaves the Activity key handler unchanged.
     */
    public void onKeyDown(Key key) {
        switch (key.getKeyType()) {
            case KEY_DELETE:
                stepClear();
                break;
            case KEY_BACK:
                finish();
                break;
            case KEY_INTEGER:
                // Digits are ignored once the stack is full.
                if (!mStack.isFull()) {
                    mTitleLayout.setVisibility(View.INVISIBLE);
                    mEnterPinLayout.setVisibility(View.VISIBLE);
                    int val = key.getCode();
                    mStack.push(val);
                    // stepClear hides currentIndex()+1 after a pop, so both rely on currentIndex()
                    // being the slot of the top digit: the first digit lights indicator 0.
                    showPinPuppet(mStack.currentIndex());
                    if (mStack.isFull()) {
                        // The fourth digit completes the PIN; it is forwarded with the incoming
                        // RemoteId, request extras, title, icon and timeout, so the sending screen
                        // gets the same context.
                        String pinResult = mStack.toString();
                        Intent sendingIntent = new Intent(this, SDMSendingActivity.class);
                        sendingIntent.putExtra(VERIFY_PIN_STATUS_INTENT_TAG, VERIFY_PIN_SUCCESSED);
                        sendingIntent.putExtra("RemoteId", getIntent().getIntExtra("RemoteId", -1));
                        sendingIntent.putExtra(PIN_RESULT_INTENT_TAG, pinResult);
                        sendingIntent.putExtra("which_send_request", getIntent().getStringExtra("which_send_request"));
                        sendingIntent.putExtra("remoet_start_request", getIntent().getBooleanExtra("remoet_start_request",false));
                        sendingIntent.putExtra("enter_pin_title", mTitle);
                        sendingIntent.putExtra("enter_pin_title_icon", mTitleIcon);
                        sendingIntent.putExtra("TIMEOUT_TAG", mTimeout);
                        startActivity(sendingIntent);

                        // Finishing is posted 600 ms later instead of done at once, so the four
                        // filled indicators stay visible while the next screen opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SDMRemoteEnterPinActivity.this.finish();
                            }
                        }, 600);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no digit has been entered.
     */
    private void stepClear() {
        if (!mStack.isEmpty()) {
            mStack.pop();
            hidePinPuppet(mStack.currentIndex() + 1);
        }
    }

    private void showPinPuppet(int pos) {
        setPinStatus(pos, true);
    }

    private void hidePinPuppet(int pos) {
        // Position 0 means the last digit was removed, so the title returns in place of the
        // indicators.
        if (pos == 0) {
            mTitleLayout.setVisibility(View.VISIBLE);
            mEnterPinLayout.setVisibility(View.INVISIBLE);
        }
        setPinStatus(pos, false);
    }

    private void setPinStatus(int pos, boolean status) {
        // Positions outside 0 to 3, such as -1, are ignored.
        if (pos < 0 || pos >= mPinInputArray.length) {
            return;
        }
        if (status) {
            mPinInputArray[pos].setVisibility(View.VISIBLE);
        } else {
            mPinInputArray[pos].setVisibility(View.INVISIBLE);
        }
    }
}
