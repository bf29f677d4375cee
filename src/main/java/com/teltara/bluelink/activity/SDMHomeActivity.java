/*
 * Home screen that lists vehicle commands in a WearableRecyclerView, with a header that shows the
 * selected vehicle's nickname and a logo that starts voice input. A tapped item's title and a
 * spoken phrase mapped to a title by HomeUtil both go to clickListItem, which opens the matching
 * screen. The menu depends on vehicle generation and EVCalculateUtil.isAEVehicle, so reload
 * rebuilds the adapter, wrapper and layout helper. It runs on every resume, after the vehicle
 * picker returns and when the enrollment message arrives on RxBus. mAdapter, mHeaderView and
 * mHeadVehicleNameTextView are shared by all these paths. Stored login info is checked shortly
 * after startup.
 */
package com.teltara.bluelink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.wear.widget.WearableRecyclerView;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.dalsania.servermodule.model.EnrolledVehicleDetail;
import com.dalsania.servermodule.model.VehicleDetails;
import com.teltara.bluelink.R;
import com.teltara.bluelink.adapter.HomeMenuAdapter;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.helper.CircularOffChildHelper;
import com.teltara.bluelink.helper.RxBus;
import com.teltara.bluelink.helper.SharePreferenceHelper;
import com.teltara.bluelink.model.RemoteEnum;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.bluelink.util.EVCalculateUtil;
import com.teltara.bluelink.util.LogTool;
import com.teltara.bluelink.util.feature.HomeUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SDMHomeActivity extends BaseActivity implements
		HomeMenuAdapter.OnItemListener {
	/**
	 * Request code for the vehicle picker opened by "Switch Vehicle"; onActivityResultEqually
	 * matches it to rebuild the menu for the newly chosen vehicle.
	 */
	public static final int SWITCH_VEHICLE_REQUEST_CODE = 0x111;

	private WearableRecyclerView mRecyclerView;

	/**
	 * Opened in initReceiver and released in onDestroyEqually, so a destroyed activity no longer
	 * reloads on enrollment messages.
	 */
	private Subscription mReceiverSubscription;

	/**
	 * Inflated once and handed to every SmartRecyclerAdapter that reload builds, so the logo
	 * listener and the name label survive menu rebuilds.
	 */
	private View mHeaderView;

	/**
	 * Login info read from shared preferences after the startup delay; null leads to a server
	 * request.
	 */
	private EnrolledVehicleDetail selectedResponse;

	private TextView mHeadVehicleNameTextView;

	/**
	 * Taken from the isRound boolean resource; it selects the layout helper mode and whether the
	 * list starts at position 1 or 0.
	 */
	private boolean isRound;

	/**
	 * Wrapper around the current HomeMenuAdapter. reload replaces it, so click handling reads the
	 * wrapped adapter from this field each time.
	 */
	private SmartRecyclerAdapter mAdapter;

	@Override
	public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
		super.onCreateEqually(savedInstanceState);
		setContentView(R.layout.activity_home);
		// The views and a first menu must exist before initReceiver, because an enrollment message
		// calls reload, which writes to the header label and the recycler view.
		initUI();
		initReceiver();
		getLoginInfo();
	}

	@Override
	public void onDestroyEqually() throws BaseException {
		super.onDestroyEqually();
		// The check skips a subscription that has already ended.
		if (mReceiverSubscription != null && !mReceiverSubscription.isUnsubscribed()) {
			mReceiverSubscription.unsubscribe();
		}
	}

	@Override
	public void onResumeEqually() throws BaseException {
		super.onResumeEqually();
		// Rebuilding on every resume brings the header name and the menu into line with whichever
		// vehicle is selected when the user returns from another screen.
		reload();
	}

	@Override
	public void onActivityResultEqually(int requestCode, int resultCode, Intent data) throws BaseException {
		super.onActivityResultEqually(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 272: result of the speech recognizer
			if (requestCode == 272) {
				List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// The first entry of the recognizer's result list is used as the spoken phrase.
				String spokenText = results.get(0).toString();
				EnrolledVehicleDetail enrolledVehicleDetail = UserInfo.getInstance().getSelectedVehicleDetail();
				String vehcleGenertaton = enrolledVehicleDetail.getVehicleDetails().getVehicleGeneration();
				// Only the generation string "1" sets is2016; any other value, null included,
				// gives false, because "1".equals does not throw on null.
				boolean is2016 = "1".equals(vehcleGenertaton);
				// Voice commands become a menu title here, so they go through the same switch in
				// clickListItem as taps.
				String title = HomeUtil.spokenAction(spokenText, is2016);
				clickListItem(title);
			}
			else if (requestCode == SWITCH_VEHICLE_REQUEST_CODE){
				reload();
			}
		}
	}

	@Override
	public void onItemClickListener(View view, int position) {
		LogTool.i("", "onItemClickListener: " + position);
		// The cast holds because initUI and reload only ever wrap HomeMenuAdapter instances.
		HomeMenuAdapter adapter = (HomeMenuAdapter) mAdapter.getWrappedAdapter();
		if(adapter != null && adapter.getItem(position) != null) {
			String title = adapter.getItem(position).getTitle();
			clickListItem(title);
		}
	}

	/**
	 * listView item click function, jump to different activity according to item title.
	 * @param title item title.
     */
	private void clickListItem(String title) {
		// A null title returns early, because a switch on a null String throws
		// NullPointerException.
		if (title == null)
			return;
		boolean isAE = EVCalculateUtil.isAEVehicle();
		Intent intent;
		// Titles are matched exactly, case included, and an unknown title reaches default and
		// opens nothing. Each remote command case opens the PIN pad with RemoteId, the title, an
		// icon and which_send_request set to "remote_request".
		switch (title) {
			case "Flash Lights":// lights
				intent = new Intent(SDMHomeActivity.this, SDMRemoteEnterPinActivity.class);
				intent.putExtra("RemoteId", RemoteEnum.LIGHTS.getId());
				intent.putExtra("enter_pin_title", title);
				intent.putExtra("enter_pin_title_icon", R.drawable.icon_flash_lights_pinpad);
				intent.putExtra("which_send_request", "remote_request");
				startActivity(intent);
				break;
			case "Horn/Lights":// Horn/Lights
				intent = new Intent(SDMHomeActivity.this, SDMRemoteEnterPinActivity.class);
				intent.putExtra("RemoteId", RemoteEnum.HORN_LIGHTS.getId());
				intent.putExtra("enter_pin_title", title);
				intent.putExtra("enter_pin_title_icon", R.drawable.icon_horn_lights_pinpad);
				intent.putExtra("which_send_request", "remote_request");
				startActivity(intent);
				break;
			case "Door Unlock":// door unlock
				intent = new Intent(SDMHomeActivity.this, SDMRemoteEnterPinActivity.class);
				intent.putExtra("RemoteId", RemoteEnum.DOOR_UNLOCK.getId());
				intent.putExtra("enter_pin_title", title);
				intent.putExtra("enter_pin_title_icon", R.drawable.icon_door_unlock_pinpad);
				intent.putExtra("which_send_request", "remote_request");
				startActivity(intent);
				break;
			case "Remote Start": // start
				intent = new Intent(SDMHomeActivity.this, SDMRemoteEnterPinActivity.class);
				intent.putExtra("RemoteId", RemoteEnum.REMOTE_START.getId());
				intent.putExtra("enter_pin_title", title);
				intent.putExtra("enter_pin_title_icon", R.drawable.icon_remote_start_pinpad);
				// Only Remote Start adds this boolean extra, with its key spelled as written here.
				intent.putExtra("remoet_start_request", true);
				intent.putExtra("which_send_request", "remote_request");
				startActivity(intent);
				break;
			case "Remote Stop":// Stop
				intent = new Intent(SDMHomeActivity.this, SDMRemoteEnterPinActivity.class);
				intent.putExtra("RemoteId", RemoteEnum.REMOTE_STOP.getId());
				intent.putExtra("enter_pin_title", title);
				intent.putExtra("enter_pin_title_icon", R.drawable.icon_remote_stop_pinpad);
				intent.putExtra("which_send_request", "remote_request");
				startActivity(intent);
				break;
			case "Charge Start":// Charge Start
				intent = new Intent(SDMHomeActivity.this, SDMRemoteEnterPinActivity.class);
				intent.putExtra("RemoteId", RemoteEnum.START_CHARGE.getId());
				intent.putExtra("enter_pin_title", title);
				intent.putExtra("enter_pin_title_icon", R.drawable.icon_start_charge_pinpad);
				intent.putExtra("which_send_request", "remote_request");
				startActivity(intent);
				break;
			case "Charge Stop":// Charge Stop
				intent = new Intent(SDMHomeActivity.this, SDMRemoteEnterPinActivity.class);
				intent.putExtra("RemoteId", RemoteEnum.STOP_CHARGE.getId());
				intent.putExtra("enter_pin_title", title);
				intent.putExtra("enter_pin_title_icon", R.drawable.icon_stop_charge_pinpad);
				intent.putExtra("which_send_request", "remote_request");
				startActivity(intent);
				break;
			case "Door Lock":// Door Lock
				intent = new Intent(SDMHomeActivity.this, SDMRemoteEnterPinActivity.class);
				intent.putExtra("RemoteId", RemoteEnum.DOOR_LOCK.getId());
				intent.putExtra("enter_pin_title", title);
				intent.putExtra("enter_pin_title_icon", R.drawable.icon_door_lock_pinpad);
				intent.putExtra("which_send_request", "remote_request");
				startActivity(intent);
				break;
			case "Car Finder": // find my car
				// Car Finder differs from the other PIN pad cases: which_send_request is
				// "find_my_car", and the TIMEOUT_TAG extra of 150000L is added only for generation
				// "1". Other generations send no timeout extra.
				EnrolledVehicleDetail enrolledVehicleDetail = UserInfo.getInstance().getSelectedVehicleDetail();
				String generation = enrolledVehicleDetail.getVehicleDetails().getVehicleGeneration();
				boolean isGeneration = "1".equals(generation);
				intent = new Intent(SDMHomeActivity.this, SDMRemoteEnterPinActivity.class);
				if (isGeneration){
					intent.putExtra("TIMEOUT_TAG", 150000L);
				}
				intent.putExtra("RemoteId", RemoteEnum.CAR_FINDER.getId());
				intent.putExtra("enter_pin_title", title);
				intent.putExtra("enter_pin_title_icon", R.drawable.icon_car_finder_pinpad);
				intent.putExtra("which_send_request", "find_my_car");
				startActivity(intent);
				break;
			case "Vehicle Status":
				// AE vehicles get SDMAEVehicleActivity instead of the standard status screen.
				intent = new Intent(SDMHomeActivity.this, isAE ? SDMAEVehicleActivity.class : SDMVehicleStatusActivity.class);
				startActivity(intent);
				break;
			case "Call Roadside": // call roadside assistance
				// Both call entries reuse SDMCallRoadsideActivity and differ only in the title and
				// the phone-number string resource.
				intent = new Intent(SDMHomeActivity.this, SDMCallRoadsideActivity.class);
				intent.putExtra("call_title", title);
				intent.putExtra("call_number", getResources().getString(R.string.road_side_phone_number));
				startActivity(intent);
				break;
			case "Call Bluelink": //call bluelink customer service
				intent = new Intent(SDMHomeActivity.this, SDMCallRoadsideActivity.class);
				intent.putExtra("call_title", title);
				intent.putExtra("call_number", getResources().getString(R.string.bluelink_phone_number));
				startActivity(intent);
				break;
			case "Parking Meter":
				intent = new Intent(SDMHomeActivity.this, SDMParkingMeterActivity.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is brought forward
				// and the activities above it are cleared, rather than a second copy being
				// stacked.
				intent.setFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case "Duration & Climate":
				intent = new Intent(SDMHomeActivity.this, SDMRemoteSettingsActivity.class);
				intent.setFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case "Climate Control": //climate control settings
				intent = new Intent(SDMHomeActivity.this, SDMClimateActivity.class);
				startActivity(intent);
				break;
			case "Switch Vehicle": //switch your vehicle
				intent = new Intent(SDMHomeActivity.this, SDMSelectVehicleActivity.class);
				// Started for a result so that onActivityResultEqually can reload once a vehicle
				// is picked.
				startActivityForResult(intent, SWITCH_VEHICLE_REQUEST_CODE);
				break;
			default:
				break;
		}
	}

	private void initUI() {
		isRound = getResources().getBoolean(R.bool.isRound);
		LogTool.v("SDMHomeActivity","isRound: "+isRound);
		mHeaderView = initHeaderView();
		mRecyclerView = (WearableRecyclerView) findViewById(R.id.recycler_launcher_view);
		// A first menu with both flags false. The reload in onResumeEqually replaces it with one
		// built for the selected vehicle.
		final HomeMenuAdapter menuAdapter = new HomeMenuAdapter(this, false, false);
		mAdapter = new SmartRecyclerAdapter(menuAdapter);
		mAdapter.setHeaderView(mHeaderView);
		mRecyclerView.setAdapter(mAdapter);
		CircularOffChildHelper helper = new CircularOffChildHelper(this,isRound);
		// Starts at position 1 on round screens and at 0 otherwise.
		helper.scrollToPosition(isRound?1:0);
		mRecyclerView.setLayoutManager(helper);
		menuAdapter.setOnItemListener(this);
		// The scroll is repeated 200 ms later. observeOn moves it to the main thread, since
		// Observable.timer emits on a background scheduler and view calls must run on the UI
		// thread.
		Observable.timer(200, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						mRecyclerView.scrollToPosition(isRound ? 1 : 0);
					}
				});
	}

	private View initHeaderView() {
		// Inflated without a parent; SmartRecyclerAdapter places it in the list through
		// setHeaderView.
		View inflate = LayoutInflater.from(this).inflate(R.layout.ui_home_header, null);
		inflate.findViewById(R.id.iv_title_logo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				displaySpeechRecognizer();
			}
		});
		mHeadVehicleNameTextView = (TextView) inflate.findViewById(R.id.tv_title_vehicel_name);
		inflate.setTag("HEADER");
		return inflate;
	}

	private void reload() {
		EnrolledVehicleDetail enrolledVehicleDetail = UserInfo.getInstance().getSelectedVehicleDetail();
		VehicleDetails vehicleDetails = enrolledVehicleDetail.getVehicleDetails();
		String nickName = vehicleDetails.getNickName();
		// A null or empty nickname hides the label with GONE, so it takes no space in the header.
		if(!TextUtils.isEmpty(nickName)){
			mHeadVehicleNameTextView.setText(nickName);
			mHeadVehicleNameTextView.setVisibility(View.VISIBLE);
		} else{
			mHeadVehicleNameTextView.setVisibility(View.GONE);
		}
		String vehcleGenertaton = vehicleDetails.getVehicleGeneration();
		boolean is2016 = "1".equals(vehcleGenertaton);
		boolean isAE = EVCalculateUtil.isAEVehicle();
		// The two flags are passed only to the constructor, so a new adapter and wrapper are built
		// instead of the old ones being updated. The existing header view is attached again.
		HomeMenuAdapter menuAdapter = new HomeMenuAdapter(this,is2016, isAE);
		menuAdapter.setOnItemListener(this);
		mAdapter = new SmartRecyclerAdapter(menuAdapter);
		mAdapter.setHeaderView(mHeaderView);
		mRecyclerView.setAdapter(mAdapter);
		// A fresh layout helper is set along with the new adapter, which restores the start
		// position for round or square screens.
		CircularOffChildHelper helper = new CircularOffChildHelper(this,isRound);
		helper.scrollToPosition(isRound?1:0);
		mRecyclerView.setLayoutManager(helper);
		Observable.timer(200, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						mRecyclerView.scrollToPosition(isRound ? 1 : 0);
					}
				});
	}

	private void initReceiver() {
		mReceiverSubscription = RxBus.getDefault().toObservable(String.class)
				.subscribe(new Action1<String>() {
					@Override
					public void call(String s) {
						// Only this exact string triggers reload; any other String posted on the
						// bus is ignored.
						if (TextUtils.equals(s, "com.teltara.bluelink.RXBUS_ENROLLMENT_NOTIFY")) {
							reload();
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});
	}
	private void getLoginInfo() {
		// The Handler is created on the main thread in onCreate, so the runnable runs on the UI
		// thread 300 ms later.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				// Only when no login info is stored is sendGetLoginInfoRequest called.
				selectedResponse = SharePreferenceHelper.getNormalSharePreference().getLoginInfo();
				if (selectedResponse == null) {
					sendGetLoginInfoRequest();
				}
			}
		}, 300);
	}

}
