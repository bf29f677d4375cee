/*
 * Shows where the vehicle is, from a location response passed in as the JSON extra "FMCResponse".
 * The JSON is parsed into VehicleLocationRes, whose coordinate drives both a geo-address request
 * and a car marker on a non-interactive map. The same string seeds the detail page of a three-page
 * ViewPager, and swiping between the first two pages changes the map zoom. The address reply
 * arrives through onDataReturn, is parsed into an Address and posted on RxBus. The progress dialog
 * shown with the request closes on that reply or on failure.
 */
package com.teltara.bluelink.activity;

import android.location.Address;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.dalsania.servermodule.model.Coord;
import com.dalsania.servermodule.model.response.VehicleLocationRes;
import com.dalsania.servermodule.model.wear.ActionType;
import com.dalsania.servermodule.model.wear.ResponseBasicEvent;
import com.teltara.bluelink.R;
import com.teltara.bluelink.adapter.PagerAdapter;
import com.teltara.bluelink.exception.BaseException;
import com.teltara.bluelink.fragment.SDMFindMyCarBlankFragment;
import com.teltara.bluelink.fragment.SDMFindMyCarDetailFragment;
import com.teltara.bluelink.helper.RxBus;

import me.relex.circleindicator.CircleIndicator;

/**
 * Find My Car Activity
 * To Provide Vehicle Address & Map
 *
 */

public class SDMFindMyCarActivity extends BaseActivity implements OnMapReadyCallback, ViewPager.OnPageChangeListener {
    /** Views & Datas **/
    private ViewPager mViewPager;
    private CircleIndicator mIndicator;
    private SDMFindMyCarDetailFragment mDetailFragment;

    private MapFragment mMapFragment;
    private GoogleMap mMap;

    /**
     * Parsed location response shared by initData and createVehicleLocation. It stays null when no
     * extra was passed or the JSON was empty.
     */
    private VehicleLocationRes mVehicleRes;

    /**-------------------------------------------------------------------------**/
    /** ON CREATE                                                               **/
    /**-------------------------------------------------------------------------**/
    @Override
    public void onCreateEqually(Bundle savedInstanceState) throws BaseException {
        super.onCreateEqually(savedInstanceState);
        setContentView(R.layout.activity_carfinder);

        String resultStr = getIntent().getStringExtra("FMCResponse");

        // The address request starts before the views exist, and its answer only comes back later
        // through onDataReturn.
        initData(resultStr);
        initView(resultStr);
    }

    /**-------------------------------------------------------------------------**/
    /** INIT VIEW / DATA                                                        **/
    /**-------------------------------------------------------------------------**/
    private void initData(String resultStr) {
        if (resultStr != null) {
            Gson gson = new Gson();
            mVehicleRes = gson.fromJson(resultStr, VehicleLocationRes.class);
            // Gson returns null for empty JSON. In that case no address is requested and no
            // progress dialog is shown.
            if (mVehicleRes == null) return;
            Coord coord;
            // These stay 0,0 when neither the top-level coord nor gpsDetail's coord is present,
            // and the address is then requested for that point.
            double latitude = 0;
            double longitude = 0;
            if (mVehicleRes.getCoord() != null) {
                coord = mVehicleRes.getCoord();
                latitude = coord.getLat();
                longitude = coord.getLon();
            } else if (mVehicleRes.getGpsDetail() != null && mVehicleRes.getGpsDetail().getCoord() != null) {
                coord = mVehicleRes.getGpsDetail().getCoord();
                latitude = coord.getLat();
                longitude = coord.getLon();
            }

            // Closed again only in onDataReturn or onDataFailed for the GET_GEO_ADDRESS action.
            showProgressDialog();
            sendGetGeoAddress(latitude, longitude);
        }
    }

    private void initView(String resultStr) {
        mMapFragment = (MapFragment)getFragmentManager().findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady. mVehicleRes is already set by then because
        // initData ran first.
        mMapFragment.getMapAsync(this);

        mViewPager = (ViewPager) findViewById(R.id.car_finder_view_pager);
        mIndicator = (CircleIndicator) findViewById(R.id.indicator);

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        // Page order matters to onPageSelected. Positions 0 and 1 are blank and only change the
        // zoom, and position 2 is the detail page built from the same JSON.
        pagerAdapter.addFragment(new SDMFindMyCarBlankFragment());
        pagerAdapter.addFragment(new SDMFindMyCarBlankFragment());
        mDetailFragment = SDMFindMyCarDetailFragment.initDetail(resultStr);
        pagerAdapter.addFragment(mDetailFragment);

        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
        // A limit of 3 covers all three pages, so none is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(3);
    }

    /**-------------------------------------------------------------------------**/
    /** FUNCTIONS                                                               **/
    /**-------------------------------------------------------------------------**/
    /** Create Vehicle Location at Map View **/
    private void createVehicleLocation(float zoomLevel) {
        // Picks the coordinate the same way initData does: the top-level coord first, then
        // gpsDetail's, else 0,0.
        if (mVehicleRes == null) return;
        Coord coord;
        double latitude = 0;
        double longitude = 0;
        if (mVehicleRes.getCoord() != null) {
            coord = mVehicleRes.getCoord();
            latitude = coord.getLat();
            longitude = coord.getLon();
        } else if (mVehicleRes.getGpsDetail() != null && mVehicleRes.getGpsDetail().getCoord() != null) {
            coord = mVehicleRes.getGpsDetail().getCoord();
            latitude = coord.getLat();
            longitude = coord.getLon();
        }
        // Before onMapReady there is no map yet; onMapReady calls this method again once there is.
        if (mMap == null) return;
        // Clearing first leaves exactly one marker after each call, whichever page change
        // triggered it.
        mMap.clear();
        LatLng latLng = new LatLng(latitude, longitude);
        // Anchor (0.5, 1.0) puts the bottom centre of the car icon on the coordinate.
        mMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car_finder_address))
                                .anchor(0.5f, 1.0f)
                                .position(latLng));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
    }

    /**-------------------------------------------------------------------------**/
    /** MAP CALLBACKS                                                           **/
    /**-------------------------------------------------------------------------**/
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        // With gestures off, the camera moves only through createVehicleLocation.
        mMap.getUiSettings().setAllGesturesEnabled(false);
        createVehicleLocation(15.0f);
    }

    /**-------------------------------------------------------------------------**/
    /** ViewPager Callback                                                    **/
    /**-------------------------------------------------------------------------**/
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For example, swiping to page 1 zooms to 17 and going back to page 0 returns to 15.
        // Reaching page 2 leaves the camera where it was.
        if (position == 0) {
            createVehicleLocation(15.0f);
        } else if (position == 1) {
            createVehicleLocation(17.0f);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**-------------------------------------------------------------------------**/
    /** DATA CALLBACKS                                                          **/
    /**-------------------------------------------------------------------------**/
    @Override
    protected void onDataFailed(ResponseBasicEvent event) {
        super.onDataFailed(event);

        // Failures for other actions are left to the base class.
        if (event.getActionID() == ActionType.GET_GEO_ADDRESS.getValue()) {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onDataReturn(ResponseBasicEvent event) {
        super.onDataReturn(event);

        if (event.getActionID() == ActionType.GET_GEO_ADDRESS.getValue()) {
            dismissProgressDialog();
            Gson gson = new Gson();
            // The payload is JSON for android.location.Address. It is posted on the default RxBus
            // for whichever subscriber listens.
            Address mAddress = gson.fromJson(event.getPayload(), Address.class);
            RxBus.getDefault().post(mAddress);
        }
    }
}
