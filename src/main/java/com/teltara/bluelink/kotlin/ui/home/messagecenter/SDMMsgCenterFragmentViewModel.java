/*
 * Keeps a title string resource id in a plain field for direct reads and in LiveData for
 * observers; loadTitle sets both together.
 */
package com.teltara.bluelink.kotlin.ui.home.messagecenter;

import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel;

public final class SDMMsgCenterFragmentViewModel extends SDMBaseViewModel {

    private MutableLiveData<Integer> titleLiveData = new MutableLiveData<>();

    @StringRes
    private int titleRes;

    public final LiveData<Integer> getTitleLiveData() {
        return titleLiveData;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final void loadTitle(Bundle bundle) {
        if (bundle != null && bundle.containsKey("TITLE")) {
            // Reading needs "TITLE" in the passed bundle, but the value itself comes from
            // getSavedState() and is 0 when that bundle lacks the key.
            titleRes = getSavedState().getInt("TITLE", 0);
            titleLiveData.setValue(titleRes);
        }
    }
}
