/*
 * Shows an EV's charge state: battery percent with a level icon, driving range, plug and charging
 * status, and the last update time. onCreateView inflates the layout and binds every view in
 * initView. The host then pushes data in through refreshUI, which writes to those bound fields, so
 * it must only be called after the view exists. Tapping the refresh icon only posts a
 * VehicleRefresh event on the RxBus; the fragment never fetches data itself.
 */
package com.teltara.bluelink.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dalsania.servermodule.model.EVDriveDistance;
import com.dalsania.servermodule.model.VehicleStatus;
import com.teltara.bluelink.R;
import com.teltara.bluelink.helper.RxBus;
import com.teltara.bluelink.model.eventbus.VehicleRefresh;
import com.teltara.bluelink.util.EVCalculateUtil;

import java.util.ArrayList;

public class SDMAEChargeFragment extends Fragment implements View.OnClickListener {

    private TextView mUpdateTimeTextView;
    private TextView mPluggedTextView;

    private TextView mBatteryPercentTextView;
    private TextView mRangeTextView;

    /**
     * Containers for the percent and range blocks, shown or hidden as a whole rather than per text
     * view.
     */
    private View mBatteryPercentView;
    private View mRangeView;

    /**
     * Background image whose selected state marks a low battery, set at the end of refreshUI.
     */
    private ImageView mBatteryBgImageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_aecharge, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mUpdateTimeTextView = view.findViewById(R.id.aecharge_update_time_txt);
        mPluggedTextView = view.findViewById(R.id.aecharge_plugged_txt);
        mBatteryBgImageView = view.findViewById(R.id.aecharge_battery_img);
        mBatteryPercentTextView = view.findViewById(R.id.aecharge_battery_txt);
        mRangeTextView = view.findViewById(R.id.aecharge_range_txt);
        mBatteryPercentView = view.findViewById(R.id.aecharge_battery_rl);
        mRangeView = view.findViewById(R.id.aecharge_range_rl);
        ImageView vehicleImg = view.findViewById(R.id.aecharge_vehicle_img);
        // Raises the vehicle image above overlapping siblings so the other layers don't cover it.
        vehicleImg.bringToFront();

        // Chooses the OSEV or AE drawable once, at view creation, from a global status check
        // rather than from refreshed data.
        vehicleImg.setImageResource(EVCalculateUtil.isOSEVStatus() ? R.drawable.vstatus_osev_vehicle : R.drawable.vstatus_ae_vehicle);

        view.findViewById(R.id.aecharge_refresh_img).setOnClickListener(this);
    }

    public void refreshUI(VehicleStatus vehicleStatus) {

        // Parsed before the evStatus check, so the update time still refreshes when evStatus is
        // missing.
        long updateTime = EVCalculateUtil.getEVStatusTimeLong(vehicleStatus.getDateTime());
        if (vehicleStatus.getEvStatus() != null) {
            int plugged = vehicleStatus.getEvStatus().getBatteryPlugin();
            boolean charghing = vehicleStatus.getEvStatus().getBatteryCharge();
            int batteryStatus = vehicleStatus.getEvStatus().getBatteryStatus();
            // For example, batteryStatus 80 gives "80%"; the %% escape produces the literal
            // percent sign.
            String batteryPercentValue = String.format("%s%%", batteryStatus);
            vehicleStatus.getEvStatus().getRemainTime2();
            ArrayList<EVDriveDistance> drvDistances = vehicleStatus.getEvStatus().getDrvDistance();
            // Range starts hidden on every refresh and is shown only when the first drive-distance
            // entry and its fuel range exist, so an old range never stays on screen.
            mRangeView.setVisibility(View.INVISIBLE);
            if (drvDistances != null && !drvDistances.isEmpty() && drvDistances.get(0) != null && drvDistances.get(0).getRangeByFuel() != null) {
                mRangeView.setVisibility(View.VISIBLE);
                String rangeValue = EVCalculateUtil.getDistanceMileRange(drvDistances.get(0).getRangeByFuel().getEvModeRange());
                mRangeTextView.setText(rangeValue);
            }

            mBatteryPercentTextView.setText(batteryPercentValue);
            mBatteryPercentView.setVisibility(View.VISIBLE);
            Drawable charge;
            // While charging, -1 is passed in place of the battery level, so the icon no longer
            // depends on the level.
            if (charghing) {
                charge = ContextCompat.getDrawable(getActivity(), EVCalculateUtil.getAEChargeIconByValue(-1));
            } else {
                charge = ContextCompat.getDrawable(getActivity(), EVCalculateUtil.getAEChargeIconByValue(batteryStatus));
            }

            // setCompoundDrawables draws nothing without bounds, so the icon's intrinsic size is
            // set first.
            if (charge != null) {
                int height = charge.getIntrinsicHeight();
                charge.setBounds(0, 0, charge.getIntrinsicWidth(), height);
                mBatteryPercentTextView.setCompoundDrawables(null, charge, null, null);
            }

            String voltage = EVCalculateUtil.getChargeVoltageByPlugin(plugged);
            // Only the exact string "0V" from the voltage lookup counts as unplugged; any other
            // result reads "Plugged In".
            String pluggedValue = TextUtils.equals("0V", voltage) ? "Not Plugged In" : "Plugged In";
            String chargingValue = charghing ? "Charging" : "Not Charging";
            // Two lines of text, e.g. "Plugged In \nCharging".
            mPluggedTextView.setText(String.format("%s \n%s", pluggedValue, chargingValue));

            mBatteryBgImageView.setSelected(EVCalculateUtil.isLowBatteryValue(batteryStatus));
        }

        // A time of 0 or less keeps the previous text.
        if (updateTime > 0) {
            mUpdateTimeTextView.setText(EVCalculateUtil.getLastUpdateTime(updateTime));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.aecharge_refresh_img) {
            RxBus.getDefault().post(new VehicleRefresh(true));
        }
    }
}
