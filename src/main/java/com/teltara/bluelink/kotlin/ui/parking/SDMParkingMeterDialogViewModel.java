/*
 * Reads an alert type and a minute count from saved state on create and, on each resume, publishes
 * them together as a new ParkingDialogItem.
 */
package com.teltara.bluelink.kotlin.ui.parking;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltara.bluelink.kotlin.model.entity.parking.ParkingDialogItem;
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel;

public final class SDMParkingMeterDialogViewModel extends SDMBaseViewModel {
    private int alertType;
    private int alertMinute;
    private final MutableLiveData<ParkingDialogItem> dialogItemLiveData = new MutableLiveData<>();

    public final LiveData<ParkingDialogItem> getDialogItemLiveData() {
        return this.dialogItemLiveData;
    }

    /**
     * A null bundle or a missing key gives 0 for that value; for example, a bundle holding only
     * "alerttype" = 2 yields type 2 and minute 0.
     */
    public final void loadAlertArgs(Bundle bundle) {
        int type;
        int minute = 0;
        if (bundle != null) {
            type = bundle.getInt("alerttype", 0);
        } else {
            type = 0;
        }
        this.alertType = type;
        if (bundle != null) {
            minute = bundle.getInt("alertMinute", 0);
        }
        this.alertMinute = minute;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadAlertArgs(getSavedState());
    }

    @Override
    public void onResume() {
        super.onResume();
        // If this ran before onCreate filled the fields, the item would carry their defaults of 0.
        this.dialogItemLiveData.setValue(new ParkingDialogItem(this.alertType, this.alertMinute));
    }
}
