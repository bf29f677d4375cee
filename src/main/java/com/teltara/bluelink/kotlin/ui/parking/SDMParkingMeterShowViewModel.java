/*
 * Shows the parking meter for the current user's VIN. onCreate clears the register flag,
 * subscribes to the shared CountDownHelper and formats the stored meter and alert times. Each
 * resume starts the countdown from the ParkingTimer's total when that total is above zero, and
 * otherwise stops it. A finishing tick sets the flag, posts true to registerLiveData and stops the
 * countdown.
 */
package com.teltara.bluelink.kotlin.ui.parking;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltara.bluelink.helper.CountDownHelper;
import com.teltara.bluelink.helper.ParkingTimerStore;
import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.bluelink.kotlin.model.entity.parking.ParkingShowUIItem;
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.bluelink.model.parkingmeter.ParkingTimer;
import com.teltara.bluelink.model.parkingmeter.TimerTick;

public final class SDMParkingMeterShowViewModel extends SDMBaseViewModel implements CountDownHelper.TickListener {
    /**
     * Only ever set to true: on a resume with no active time while the countdown is idle, or when
     * a tick reports finish.
     */
    private final MutableLiveData<Boolean> registerLiveData = new MutableLiveData<>();
    private final ParkingShowUIItem uiItem = new ParkingShowUIItem();

    private final void loadTimer() {
        ParkingTimer parkingTimer = ParkingTimerStore.getOrCreateParkingTimer(UserInfo.Companion.getInstance().getVin());
        int parkingHour = parkingTimer.getParkingHour();
        int parkingMin = parkingTimer.getParkingMin();
        int alertHour = parkingTimer.getAlertHour();
        int alertMin = parkingTimer.getAlertMin();
        setMeterText(parkingHour, parkingMin);
        setAlertText(alertHour, alertMin);
    }

    private final void refreshNotesAndTimer() {
        ParkingTimer parkingTimer = ParkingTimerStore.getOrCreateParkingTimer(UserInfo.Companion.getInstance().getVin());
        // Any positive total counts as active; the note is re-read here, so text saved through the
        // note view model's saveNotes appears on resume.
        if (parkingTimer.getTotalPakingTime() > 0L) {
            this.uiItem.getNote().set(PreferenceProvider.getSharePreference().getParkingMeterNotes(UserInfo.Companion.getInstance().getVin()));
            CountDownHelper.Companion.getInstance().start(parkingTimer.getTotalPakingTime());
            return;
        }
        // isRunning is read before stop(), so the signal depends on the state before stopping; a
        // running countdown is halted without posting.
        if (!CountDownHelper.Companion.getInstance().isRunning()) {
            this.registerLiveData.setValue(true);
        }
        CountDownHelper.Companion.getInstance().stop();
    }

    /**
     * Zero hours and zero minutes read "On Time"; 0 and 15 give "15 min before"; 1 and 30 give "1
     * hr 30 min before"; 2 and 0 give "2 hr 0 min before".
     */
    private final void setAlertText(int hours, int minutes) {
        ParkingShowUIItem parkingShowUIItem;
        String name;
        this.uiItem.getAlertVisible().set(true);
        if (hours != 0 || minutes != 0) {
            if (hours == 0) {
                parkingShowUIItem = this.uiItem;
                name = minutes + " min before";
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(hours);
                sb.append(" hr ");
                sb.append(minutes);
                sb.append(" min before");
                parkingShowUIItem = this.uiItem;
                name = sb.toString();
            }
            parkingShowUIItem.getAlertTime().set(name);
            return;
        }
        this.uiItem.getAlertTime().set("On Time");
    }

    /**
     * Zero has no special case here: 0 and 0 show "0 min", 0 and 45 show "45 min", and 1 and 5
     * show "1 hr 5 min".
     */
    private final void setMeterText(int hours, int minutes) {
        ParkingShowUIItem parkingShowUIItem;
        String str;
        this.uiItem.getMeterVisible().set(true);
        if (hours == 0) {
            parkingShowUIItem = this.uiItem;
            str = minutes + " min";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(hours);
            sb.append(" hr ");
            sb.append(minutes);
            sb.append(" min");
            parkingShowUIItem = this.uiItem;
            str = sb.toString();
        }
        parkingShowUIItem.getMeterTime().set(str);
    }

    public final LiveData<Boolean> getRegisterLiveData() {
        return this.registerLiveData;
    }

    public final ParkingShowUIItem getUiItem() {
        return this.uiItem;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reset on each create; only a finishing tick sets it to true again.
        PreferenceProvider.getSharePreference().setParkingMeterRegister(false);
        CountDownHelper.Companion.getInstance().addListener(this);
        loadTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CountDownHelper.Companion.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNotesAndTimer();
    }

    @Override
    public void onTick2(TimerTick timerTick) {
        if (timerTick == null) {
            return;
        }
        // On finish, the code signals observers, persists the flag and then stops the countdown,
        // and the display time keeps the last tick's text; setValue needs the main thread, so
        // ticks must arrive there.
        if (timerTick.isFinish()) {
            this.registerLiveData.setValue(true);
            PreferenceProvider.getSharePreference().setParkingMeterRegister(true);
            CountDownHelper.Companion.getInstance().stop();
            return;
        }
        this.uiItem.getDisplayTime().set(timerTick.getTimeString());
    }
}
