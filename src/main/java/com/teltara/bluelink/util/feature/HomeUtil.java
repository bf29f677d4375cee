/*
 * Maps free-form spoken text to one of a fixed set of action names by case-insensitive keyword
 * search, then passes the result through FeatureUtil.filterVoiceWithFeature so that actions
 * blocked for the current vehicle become null.
 */
package com.teltara.bluelink.util.feature;

import android.text.TextUtils;

import com.teltara.bluelink.util.EVCalculateUtil;

public class HomeUtil {
    /**
     * Support spoken action, for example: users say "Lock the door" -> Execute action lock the door
     */
    public static String spokenAction(String sText, boolean hideStatus) {
        // The method returns null for empty text, for text that matches no keyword, and for a
        // status request when hideStatus is true.
        String action = null;
        boolean isEVVehicle = EVCalculateUtil.isAEVehicle();
        if (!TextUtils.isEmpty(sText)) {
            String normalSpoken = sText;
            // Matching is by substring, so branch order settles ties: START is tested first, so
            // "start the climate" becomes a start action. UNLOCK is tested before LOCK because
            // "UNLOCK" contains "LOCK", so "lock the door" reaches the LOCK branch and gives "Door
            // Lock".
            if (normalSpoken.toUpperCase().contains("START")) {
                // On an EV, start and stop words map to charging actions instead of remote start
                // and stop.
                action = isEVVehicle ? "Charge Start" : "Remote Start";
            } else if (normalSpoken.toUpperCase().contains("OFF") || normalSpoken.toUpperCase().contains("STOP")) {
                action = isEVVehicle ? "Charge Stop" : "Remote Stop";
            } else if (normalSpoken.toUpperCase().contains("CLIMATE") && isEVVehicle) {
                action = "Climate Control";
            } else if (normalSpoken.toUpperCase().contains("UNLOCK") || normalSpoken.toUpperCase().contains("OPEN")) {
                action = "Door Unlock";
            } else if (normalSpoken.toUpperCase().contains("LOCK") || normalSpoken.toUpperCase().contains("SECURE")) {
                action = "Door Lock";
            } else if (normalSpoken.toUpperCase().contains("HORN") || normalSpoken.toUpperCase().contains("HONK")) {
                action = "Horn/Lights";
            } else if (normalSpoken.toUpperCase().contains("LIGHTS") || normalSpoken.toUpperCase().contains("FLASH")) {
                action = "Flash Lights";
            } else if (normalSpoken.toUpperCase().contains("FIND") || normalSpoken.toUpperCase().contains("LOCATE") || normalSpoken.toUpperCase().contains("WHERE")) {
                action = "Car Finder";
            } else if (normalSpoken.toUpperCase().contains("ROADSIDE") || normalSpoken.toUpperCase().contains("HELP") || normalSpoken.toUpperCase().contains("EMERGENCY")) {
                action = "Call Roadside";
            } else if (normalSpoken.toUpperCase().contains("BLUE LINK") || normalSpoken.toUpperCase().contains("BLUELINK")) {
                action = "Call Bluelink";
            } else if (normalSpoken.toUpperCase().contains("STATUS")) {
                if (hideStatus) {
                    // Returning here means the hidden status case skips the feature filter.
                    return null;
                }
                action = "Vehicle Status";
            } else if (normalSpoken.toUpperCase().contains("PARKING") || normalSpoken.toUpperCase().contains("METER")) {
                action = "Parking Meter";
            } else if (normalSpoken.toUpperCase().contains("SWITCH")) {
                action = "Switch Vehicle";
            } else {
                return null;
            }
            //filter vehicle's features
            action = FeatureUtil.filterVoiceWithFeature(action);
        }
        return action;
    }
}
