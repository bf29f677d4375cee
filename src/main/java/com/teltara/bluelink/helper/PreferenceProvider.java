/*
 * Configures Hawk with the app's own encryption and storage classes and hands out preference model
 * objects. initHawk builds the Hawk instance from a Context. The getters are independent factories
 * that keep no state here, so each call yields a new model object and nothing is cached.
 */
package com.teltara.bluelink.helper;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.teltara.bluelink.model.sharepreference.FileDownloadPreferenceModel;
import com.teltara.bluelink.model.sharepreference.GCMPreferenceModel;
import com.teltara.bluelink.model.sharepreference.HPKPSharePreferenceModel;
import com.teltara.bluelink.model.sharepreference.IDsPreferenceModel;
import com.teltara.bluelink.model.sharepreference.SDMEncryption;
import com.teltara.bluelink.model.sharepreference.SDMSharePreferencesStorage;
import com.teltara.bluelink.model.sharepreference.SharePreferenceModel;
import com.teltara.bluelink.model.sharepreference.WorkerPreferenceModel;

/**
 *  Sets up Hawk with encrypted shared-preference storage
 * and hands out the preference models.
 */
public class PreferenceProvider {
    /**
     * Hawk needs this initialisation before its get and put work. The storage name is the two
     * strings joined, so changing either part makes the storage use a different name.
     */
    public static void initHawk(Context context) {
        Hawk.init(context)
                .setEncryption(new SDMEncryption(context))
                .setStorage(new SDMSharePreferencesStorage(context, "MYHPreference" + "4.0.20"))
                .build();
    }


    /**
     * Returns a new instance on every call, so two calls give two distinct objects.
     */
    public static GCMPreferenceModel getGcmPreference() {
        return new GCMPreferenceModel();
    }


    public static WorkerPreferenceModel getWorkerPreference() {
        return new WorkerPreferenceModel();
    }


    public static HPKPSharePreferenceModel getHpkpPreference() {
        return new HPKPSharePreferenceModel();
    }


    public static FileDownloadPreferenceModel getFileDownloadPreference() {
        return new FileDownloadPreferenceModel();
    }


    public static IDsPreferenceModel getIdsPreference() {
        return new IDsPreferenceModel();
    }


    public static SharePreferenceModel getSharePreference() {
        return new SharePreferenceModel();
    }
}
