/*
 * Shows an EV's door-lock and climate state as the selected state of two icons, plus the last
 * update time. initView binds the views at creation, and the host later calls refreshUI with a
 * VehicleStatus. The refresh icon posts a VehicleRefresh event on the RxBus rather than loading
 * data here.
 */
package com.teltara.bluelink.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalsania.servermodule.model.VehicleStatus;
import com.teltara.bluelink.R;
import com.teltara.bluelink.helper.RxBus;
import com.teltara.bluelink.model.eventbus.VehicleRefresh;
import com.teltara.bluelink.util.EVCalculateUtil;

public class SDMAEVehicleFragment extends Fragment implements View.OnClickListener {

    private TextView mUpdateTimeTextView;
    private ImageView mDoorImageView;
    private ImageView mClimateImageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_aevehicle, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mUpdateTimeTextView = view.findViewById(R.id.aevehicle_update_time_txt);
        mDoorImageView = view.findViewById(R.id.aevehicle_door_img);
        mClimateImageView = view.findViewById(R.id.aevehicle_cliamte_img);

        ImageView vehicleImg = view.findViewById(R.id.aevehicle_vehicle_img);
        vehicleImg.bringToFront();

        vehicleImg.setImageResource(EVCalculateUtil.isOSEVStatus() ? R.drawable.vstatus_osev_vehicle : R.drawable.vstatus_ae_vehicle);

        view.findViewById(R.id.aevehicle_refresh_img).setOnClickListener(this);
    }

    public void refreshUI(VehicleStatus vehicleStatus) {


        // The time is parsed whatever evStatus holds. The icons update only when evStatus is
        // present, even though their values come from VehicleStatus itself.
        long updateTime = EVCalculateUtil.getEVStatusTimeLong(vehicleStatus.getDateTime());
        if (vehicleStatus.getEvStatus() != null) {
            boolean isDoorLock =  vehicleStatus.isDoorLock();
            boolean airCtrlOn =  vehicleStatus.isAirCtrlOn();

            mClimateImageView.setSelected(airCtrlOn);
            // Selected means unlocked, the inverse of isDoorLock.
            mDoorImageView.setSelected(!isDoorLock);
        }

        // A time of 0 or less keeps the previous text.
        if (updateTime > 0) {
            mUpdateTimeTextView.setText(EVCalculateUtil.getLastUpdateTime(updateTime));
        }
    }

    @Override
    public void onClick(View v) {
        RxBus.getDefault().post(new VehicleRefresh(true));

    }
}
