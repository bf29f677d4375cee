/*
 * Shows a located vehicle's name, street address and distance from the phone. initDetail stores a
 * JSON payload in the arguments. onCreateView binds the views, then initData parses the payload
 * with Gson into a VehicleLocationRes, turns it into a location through MapUtil and measures the
 * distance from the application's current location. The name and address arrive later: initData
 * subscribes to Address events on the RxBus, and each event fills both fields. The subscription
 * lasts from view creation until onDestroyView.
 */
package com.teltara.bluelink.fragment;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.dalsania.servermodule.model.response.VehicleLocationRes;
import com.teltara.bluelink.R;
import com.teltara.bluelink.app.WSDMApplication;
import com.teltara.bluelink.helper.RxBus;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.bluelink.model.map.BLLocation;
import com.teltara.bluelink.util.GoogleMapUtils;
import com.teltara.bluelink.util.feature.MapUtil;

import rx.Observer;
import rx.Subscription;

public class SDMFindMyCarDetailFragment extends Fragment {

    private TextView mNameView;
    private TextView mAddressView;
    private TextView mDistanceView;
    private Subscription mSubscription;

    /**
     * Use this factory so the payload travels in the arguments, which survive fragment
     * re-creation. initData reads it back under the same "Payload" key.
     */
    public static SDMFindMyCarDetailFragment initDetail(final String payload) {

        SDMFindMyCarDetailFragment fragment = new SDMFindMyCarDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Payload", payload);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_fmc_detail, container, false);
        initUI(parent);
        initData();
        return parent;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before the views go away so later Address events cannot write to them.
        // Setting the field to null makes repeated calls skip this step.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Needs the views bound by initUI first.
     */
    public void setNameAddress(String name, String address) {
        mNameView.setText(name);
        mAddressView.setText(address);
    }

    private void initUI(View view) {
        mNameView = view.findViewById(R.id.tv_car_name);
        mAddressView = view.findViewById(R.id.tv_address_detail);
        mDistanceView = view.findViewById(R.id.tv_distance);
    }

    private void initData() {
        // getArguments() is expected to be non-null, which holds when the fragment was built
        // through initDetail.
        String payload = getArguments().getString("Payload");
        if (payload != null) {
            Gson gson = new Gson();
            VehicleLocationRes vehicleLocationRes = gson.fromJson(payload, VehicleLocationRes.class);
            if (vehicleLocationRes != null) {
                BLLocation blLocation = MapUtil.parseCarFinder(vehicleLocationRes);
                WSDMApplication application = (WSDMApplication) getActivity().getApplication();
                Location myLocation = application.currentLocation;
                // Stays empty when no current location is known; otherwise it is the computed
                // distance followed by " mi".
                String distance = "";
                if (myLocation != null) {
                    distance = GoogleMapUtils.getDistanceBetween(myLocation.getLatitude(), myLocation.getLongitude(),
                            blLocation.getLat(), blLocation.getLng()) + " mi";
                }
                mDistanceView.setText(distance);
            }
        }

        // Errors and completion are ignored; only onNext updates the screen.
        mSubscription = RxBus.getDefault().toObservable(Address.class).subscribe(new Observer<Address>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Address address) {

                // Null addresses are skipped, and only the first address line is shown.
                if (address != null) {
                    // The name is the selected vehicle's nickname from UserInfo, not a value from
                    // the payload.
                    String name = UserInfo.getInstance().getSelectedVehicleDetail().getVehicleDetails().getNickName();
                    String address_line = address.getAddressLine(0);
                    setNameAddress(name, address_line);
                }
            }
        });
    }
}
