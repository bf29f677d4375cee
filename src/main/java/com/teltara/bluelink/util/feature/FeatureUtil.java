/*
 * Turns a server feature list into a VehicleFeatureHolder, and uses the holder stored in the
 * normal shared preferences to block voice actions and home menu entries. reconcileFeatures keeps
 * only features whose id maps to a known EnumFeature. The two filter methods read the stored
 * holder rather than taking one as an argument, so they reflect whatever holder was last saved
 * there. In both filters an entry is blocked only when its feature is disabled with reason code
 * VBR, and only six features are checked: horn and lights, lights only, remote start, door lock,
 * door unlock and remote stop.
 */
package com.teltara.bluelink.util.feature;

import com.dalsania.servermodule.model.FeatureDetails;
import com.dalsania.servermodule.model.response.FeatureResponse;
import com.teltara.bluelink.helper.SharePreferenceHelper;
import com.teltara.bluelink.model.MenuItem;
import com.teltara.bluelink.model.feature.VehicleFeature;
import com.teltara.bluelink.model.feature.VehicleFeatureHolder;
import com.teltara.bluelink.util.LogTool;

import java.util.ArrayList;

public class FeatureUtil {

    /**
     * Build a feature holder from the known features in the server response
     */
    public static VehicleFeatureHolder reconcileFeatures(FeatureResponse featureResponse) {
        // The holder is created up front so callers always get a non-null result; a null response,
        // a null list or an empty list yields an empty holder.
        VehicleFeatureHolder holder = new VehicleFeatureHolder();
        if (featureResponse != null && featureResponse.getFeatureDetails() != null && !featureResponse.getFeatureDetails().isEmpty()) {
            for (int i = 0; i < featureResponse.getFeatureDetails().size(); i++) {
                FeatureDetails featureDetail = featureResponse.getFeatureDetails().get(i);
                // Null entries and entries without an id are skipped instead of failing the whole
                // response, so one bad entry does not drop the others.
                if (featureDetail == null || featureDetail.getFeatureId() == null) {
                    continue;
                }
                VehicleFeature.EnumFeature enumFeature = VehicleFeature.EnumFeature.factory(Integer.valueOf(featureDetail.getFeatureId()));
                // Ids the enum does not know come back as UNDEFINED and are dropped, so the holder
                // keeps only features the app can act on.
                if (enumFeature != VehicleFeature.EnumFeature.UNDEFINED) {
                    VehicleFeature.ReasonCode reasonCode = VehicleFeature.ReasonCode.factory(featureDetail.getReasonCode());
                    // The on/off flag and the reason code are read separately, so a feature can be
                    // off for any reason; the filters below act only on the off-with-VBR case.
                    boolean enable = VehicleFeature.getStatus(featureDetail.getFeatureStatus());
                    holder.add(new VehicleFeature(enumFeature, reasonCode, enable));
                }
            }
        }
        return holder;
    }

    /**
     * Filter voice command with vehicle's features
     */
    public static String filterVoiceWithFeature(String sAction) {
        // The action must equal one of the literal strings that HomeUtil.spokenAction produces,
        // such as "Door Lock"; an action named differently there is never matched here.
        VehicleFeatureHolder holder = SharePreferenceHelper.getNormalSharePreference().getFeatureHolder();
        if (holder != null) {
            ArrayList<VehicleFeature> features = holder.getFeatureArray();
            if (features != null && features.size() > 0) {
                for (VehicleFeature feature : features) {
                    VehicleFeature.ReasonCode reasonCode = feature.getReasonCode();
                    // A feature blocks only its own action, and only when it is disabled with
                    // reason VBR; disabled for any other reason, the action passes. Features not
                    // listed here have no effect.
                    switch (feature.getFeature()) {
                        case HORN_AND_LIGHTS:
                            if ("Horn/Lights".equals(sAction) && !feature.isEnable() && reasonCode == VehicleFeature.ReasonCode.VBR) {
                                sAction = null;
                            }
                            break;
                        case LIGHTS_ONLY:
                            if ("Flash Lights".equals(sAction) && !feature.isEnable() && reasonCode == VehicleFeature.ReasonCode.VBR) {
                                sAction = null;
                            }
                            break;
                        case REMOTE_START:
                            if ("Remote Start".equals(sAction) && !feature.isEnable() && reasonCode == VehicleFeature.ReasonCode.VBR) {
                                sAction = null;
                            }
                            break;
                        case DOOR_LOCK:
                            if ("Door Lock".equals(sAction) && !feature.isEnable() && reasonCode == VehicleFeature.ReasonCode.VBR) {
                                sAction = null;
                            }
                            break;
                        case DOOR_UNLOCK:
                            if ("Door Unlock".equals(sAction) && !feature.isEnable() && reasonCode == VehicleFeature.ReasonCode.VBR) {
                                sAction = null;
                            }
                            break;
                        case REMOTE_STOP:
                            if ("Remote Stop".equals(sAction) && !feature.isEnable() && reasonCode == VehicleFeature.ReasonCode.VBR) {
                                sAction = null;
                            }
                            break;
                    }

                }
            }
        }
        // The input comes back unchanged when there is no stored holder or no features, and null
        // when a matching feature blocks it; once it is null, every later equals check fails, so
        // it stays null.
        return sAction;
    }

    /**
     * Filter home items with vehicle's features
     */
    public static void filterMenuItemWithFeature(ArrayList<MenuItem> listFunction) {
        // Entries are cleared by position, so listFunction must follow the fixed order these
        // indices assume and be long enough; for example, a blocked HORN_AND_LIGHTS needs at least
        // 12 entries, or set(11, null) throws IndexOutOfBoundsException.
        VehicleFeatureHolder holder = SharePreferenceHelper.getNormalSharePreference().getFeatureHolder();
        if (holder != null && listFunction != null) {
            ArrayList<VehicleFeature> features = holder.getFeatureArray();
            if (!features.isEmpty()) {
                for (VehicleFeature feature : features) {
                    LogTool.i("VehicleFeature", "feature: " + feature.getFeature().name() + " - " + feature.getFeature().getValue() + " ReasonCode: " + feature.getReasonCode().name());
                    VehicleFeature.ReasonCode reasonCode = feature.getReasonCode();
                    switch (feature.getFeature()) {
                        case HORN_AND_LIGHTS:
                            if (!feature.isEnable() && reasonCode == VehicleFeature.ReasonCode.VBR) {
                                // set(…, null) keeps the list size and every other entry's index,
                                // which the later fixed indices rely on; callers must tolerate
                                // null entries.
                                listFunction.set(11, null);
                            }
                            break;
                        case LIGHTS_ONLY:
                            if (!feature.isEnable() && reasonCode == VehicleFeature.ReasonCode.VBR) {
                                listFunction.set(10, null);
                            }
                            break;
                        case REMOTE_START:
                            if (!feature.isEnable() && reasonCode == VehicleFeature.ReasonCode.VBR) {
                                // Remote start clears two positions, 3 and 4, while each other
                                // feature clears one.
                                listFunction.set(3, null);
                                listFunction.set(4, null);
                            }
                            break;
                        case DOOR_LOCK:
                            if (!feature.isEnable() && reasonCode == VehicleFeature.ReasonCode.VBR) {
                                listFunction.set(5, null);
                            }
                            break;
                        case DOOR_UNLOCK:
                            if (!feature.isEnable() && reasonCode == VehicleFeature.ReasonCode.VBR) {
                                listFunction.set(6, null);
                            }
                            break;
                        case REMOTE_STOP:
                            if (!feature.isEnable() && reasonCode == VehicleFeature.ReasonCode.VBR) {
                                listFunction.set(8, null);
                            }
                            break;
                    }

                }
            }
        }
    }
}
