/*
 * RelativeLayout showing a center image under a spinning ring that serves as a timed progress
 * indicator. start shows and spins the ring and runs a CountDownTimer of mTotalTime (60 s by
 * default). When that runs out, or when stop is called, a FINISH_TAG message goes through
 * CustomHandler to handleMsg, which stops and hides the ring and tells the OnProgressListener
 * whether the end came from timeout (true) or from stop (false). Clicks on the center image reach
 * the click listener only after setCenterClickable(true).
 */
package com.teltara.bluelink.component;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltara.bluelink.R;

import java.lang.ref.WeakReference;

public class CustomProgressView extends RelativeLayout {

    public static final String CENTER_TAG = "ImageCenter";

    /**
     * Message code for the finish event; handleMsg ignores any other what value.
     */
    public static final int FINISH_TAG = 16;
    //自定义中心图片
    private ImageView mCenterImageView;
    private ImageView mCircleImageView;

    /**
     * Countdown length in milliseconds; initTask reads it when it builds the timer, so a new value
     * only takes effect through setTimeOut.
     */
    private long mTotalTime = 60000;
    //圆盘结束的监听器
    private OnProgressListener mListener;

    private CountDownTimer mCountDownTimer;

    private CustomHandler mHandler;

    /**
     * Value handed to the listener: start sets it true and stop sets it false, each before a
     * finish message can be queued.
     */
    private boolean isTimeoutFinished = true;

    /*
     * 点击事件的监听器
     */
    private OnClickListener mClickListener;
    /*
     * 判断中心图片是否可以点击
     */
    private boolean isClickable = false;

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag check limits forwarding to the center image, the view this listener is
            // attached to.
            if (isClickable && v.getTag().equals(CENTER_TAG)) {
                if (mClickListener != null) {
                    mClickListener.onClick(v);
                }
            }
        }
    };

    public CustomProgressView(Context context) {
        super(context);
        init(context);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        // The timer is built before mHandler exists, but it only uses mHandler in onFinish, and
        // mHandler is assigned at the end of init.
        initTask();

        mCenterImageView = new ImageView(context);
        mCenterImageView.setImageResource(R.drawable.btn_sent);
        LayoutParams param1 = new LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        param1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mCenterImageView.setOnClickListener(mOnClickListener);
        mCenterImageView.setTag(CENTER_TAG);
        // Added first, so the ring added next is drawn on top of it.
        addView(mCenterImageView, param1);

        mCircleImageView = new ImageView(context);
        mCircleImageView.setImageResource(R.drawable.ring);
        LayoutParams param2 = new LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(mCircleImageView, param2);
        // The ring starts spinning as soon as the view is built, before start is called.
        setAnimation();

        mHandler = new CustomHandler(this);
    }

    public void handleMsg(Message msg) {
        if (msg.what == FINISH_TAG) {
            if (mListener != null) {
                // Ring cleanup happens only when a listener is set; without one the ring keeps
                // spinning after the finish message.
                mCircleImageView.clearAnimation();
                mCircleImageView.setVisibility(View.INVISIBLE);

                mListener.onProgressFinished(isTimeoutFinished);
            }
        }

    }

    /**
     * 给圆环设置匀速转动的效果
     */
    private void setAnimation() {
        // One full turn about the ring's own center every 2.5 s, at constant speed and repeating
        // forever.
        RotateAnimation ra = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        ra.setInterpolator(new LinearInterpolator());
        ra.setRepeatCount(Animation.INFINITE);
        ra.setDuration(2500);
        ra.setFillAfter(true);
        mCircleImageView.startAnimation(ra);
    }

    private void initTask() {
        mCountDownTimer = new CountDownTimer(mTotalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // mHandler, created in init without a Looper argument, delivers the message on the
                // thread that built the view.
                mHandler.sendEmptyMessage(FINISH_TAG);
            }
        };
    }

    /**
     * 设置总时长
     */
    public void setTimeOut(long timeOut) {
        mTotalTime = timeOut;
        // The timer is rebuilt because a CountDownTimer's length is fixed when it is constructed.
        initTask();
    }

    /**
     * 开始定时器
     */
    public void start() {
        isTimeoutFinished = true;
        mCircleImageView.setVisibility(View.VISIBLE);
        // The animation is set again because handleMsg cleared it at the previous finish.
        setAnimation();
        mCountDownTimer.start();
    }

    /**
     * 停止定时器
     */
    public void stop() {
        isTimeoutFinished = false;
        mCountDownTimer.cancel();
        // A cancelled CountDownTimer never calls onFinish, so the finish message is sent here;
        // isTimeoutFinished was set false first so the listener sees a manual stop.
        mHandler.sendEmptyMessage(FINISH_TAG);
    }

    /**
     * 设置中心图片
     */
    public void setCenterPic(int resId) {
        mCenterImageView.setImageResource(resId);
    }

    /**
     * 设置中心图片是否可以点击
     */
    public void setCenterClickable(boolean flag) {
        this.isClickable = flag;
    }

    /**
     * 设置监听器
     */
    public void setOnProgressListener(OnProgressListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置点击事件的监听器
     */
    public void setOnClick(final OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }


    private static class CustomHandler extends Handler {

        /**
         * Weak reference, so a pending message does not keep the view alive; if the view has been
         * collected the message is dropped.
         */
        private WeakReference<CustomProgressView> context;

        CustomHandler(CustomProgressView view) {
            context = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CustomProgressView customProgressView = context.get();
            if (customProgressView != null) {
                customProgressView.handleMsg(msg);
            }

        }
    }

    public interface OnProgressListener {
        public void onProgressFinished(boolean timeoutFinished);
    }
}
