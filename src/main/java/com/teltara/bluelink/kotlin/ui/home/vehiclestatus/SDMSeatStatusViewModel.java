/*
 * On create, publishes the SeatHeaterVentState found in saved state so observers can render it.
 */
package com.teltara.bluelink.kotlin.ui.home.vehiclestatus;

import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalsania.servermodule.model.SeatHeaterVentState;
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel;

public final class SDMSeatStatusViewModel extends SDMBaseViewModel {

    private MutableLiveData<SeatHeaterVentState> seatStateLiveData = new MutableLiveData<>();

    public final LiveData<SeatHeaterVentState> getSeatStateLiveData() {
        return this.seatStateLiveData;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Parcelable parcelable = getSavedState().getParcelable("SeatHeaterVentState");
        // A missing entry, or a Parcelable of another type under this key, becomes null, so
        // observers must handle null.
        this.seatStateLiveData.setValue(parcelable instanceof SeatHeaterVentState ? (SeatHeaterVentState) parcelable : null);
    }
}
