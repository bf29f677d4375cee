/*
 * Sets up Hawk key-value storage with SDMEncryption and SDMSharePreferencesStorage under one
 * preference file name. config must run before stored values are read or written, and clearAll
 * deletes every Hawk entry.
 */
package com.teltara.bluelink.helper;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.teltara.bluelink.model.sharepreference.SDMEncryption;
import com.teltara.bluelink.model.sharepreference.SDMSharePreferencesStorage;
import com.teltara.bluelink.model.sharepreference.SharePreferenceModel;

public class SharePreferenceHelper {

    private static final String SHAREPREFERENCENAME = "MYHWearPreference";

    public static void config(Context context){
        Hawk.init(context).setEncryption(new SDMEncryption(context))
                .setStorage(new SDMSharePreferencesStorage(context, SHAREPREFERENCENAME))
                .build();
    }

    /**
     * Returns a new model object on each call.
     */
    public static SharePreferenceModel getNormalSharePreference(){
        return new SharePreferenceModel();
    }

    public static void clearAll(){
        Hawk.deleteAll();
    }

}
