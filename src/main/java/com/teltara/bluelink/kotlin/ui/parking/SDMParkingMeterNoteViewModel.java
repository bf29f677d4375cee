/*
 * Keeps one parking meter note per vehicle VIN in the preference store: onCreate copies the
 * current VIN's note into noteItem's edit content, and saveNotes writes a note back.
 */
package com.teltara.bluelink.kotlin.ui.parking;

import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.bluelink.kotlin.model.entity.parking.ParkingNoteUIItem;
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel;
import com.teltara.bluelink.model.UserInfo;

public final class SDMParkingMeterNoteViewModel extends SDMBaseViewModel {
    private final ParkingNoteUIItem noteItem = new ParkingNoteUIItem();

    private final void loadNotes() {
        this.noteItem.getEditContent().set(PreferenceProvider.getSharePreference().getParkingMeterNotes(UserInfo.Companion.getInstance().getVin()));
    }

    public final ParkingNoteUIItem getNoteItem() {
        return this.noteItem;
    }

    /**
     * Writes only to the store; noteItem is left untouched and is reloaded from the store only by
     * onCreate.
     */
    public final void saveNotes(String note) {
        PreferenceProvider.getSharePreference().setParkingMeterNotes(UserInfo.Companion.getInstance().getVin(), note);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadNotes();
    }
}
