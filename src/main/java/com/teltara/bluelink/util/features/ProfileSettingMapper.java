/*
 * Turns a profile-settings response into grouped UI binder items, and turns settings back into
 * update requests. buildGroupSettings splits the response's UI items by group. buildGroupItem then
 * makes each group's first item its title and turns the rest into toggle, segment, slider,
 * dropdown or subtitle binders. Each binder's current value is read from the response's base JSON
 * by a dotted element path through lookupJsonValue, then matched against the units in the
 * element's metadata. setJsonIntValue walks the same kind of path to write an integer back into a
 * JSON object, and the two request builders assemble ProfileSettingRequest objects.
 */
package com.teltara.bluelink.util.features;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalsania.servermodule.model.request.ProfileSettingRequest;
import com.dalsania.servermodule.model.response.profilesetting.CalendarItem;
import com.dalsania.servermodule.model.response.profilesetting.MetaData;
import com.dalsania.servermodule.model.response.profilesetting.ProfileSettingResponse;
import com.dalsania.servermodule.model.response.profilesetting.UIItem;
import com.dalsania.servermodule.model.response.profilesetting.Unit;
import com.teltara.bluelink.model.profilesetting.BaseBinderItem;
import com.teltara.bluelink.model.profilesetting.GroupSettingsItem;
import com.teltara.bluelink.model.profilesetting.ListBinderItem;
import com.teltara.bluelink.model.profilesetting.ProgressBinderItem;
import com.teltara.bluelink.model.profilesetting.Segment;
import com.teltara.bluelink.model.profilesetting.SegmentBinderItem;
import com.teltara.bluelink.model.profilesetting.SubTitleBinderItem;
import com.teltara.bluelink.model.profilesetting.ToggleBinderItem;
import com.teltara.bluelink.model.profilesetting.entity.ListUnit;

import java.util.ArrayList;
import java.util.TreeSet;

public class ProfileSettingMapper {

    /**
     * Sets only the calendar setting on a fresh request, as a list holding one item with the given
     * sync value.
     */
    public static ProfileSettingRequest buildCalendarRequest(String value) {
        ProfileSettingRequest profileSettingRequest = new ProfileSettingRequest();

        CalendarItem calendarItem = new CalendarItem();
        calendarItem.setCalendarSync(value);
        ArrayList<CalendarItem> calendarItems = new ArrayList<>();
        calendarItems.add(calendarItem);

        profileSettingRequest.setCalendarSetting(calendarItems);

        return profileSettingRequest;
    }


    /**
     * A null response is replaced by an empty one so the copying below needs no further null
     * check. POI and picture settings are copied only when non-empty, while user profile and
     * vehicle settings are always copied, even when null.
     */
    public static ProfileSettingRequest buildRequestFromResponse(ProfileSettingResponse profileSettingResponse) {

        if (profileSettingResponse == null) {
            profileSettingResponse = new ProfileSettingResponse();
        }

        ProfileSettingRequest profileSettingRequest = new ProfileSettingRequest();

        if (profileSettingResponse.getPoisettings() != null && profileSettingResponse.getPoisettings().isEmpty() == false) {
            profileSettingRequest.setPoisettings(profileSettingResponse.getPoisettings());
        }

        if (profileSettingResponse.getPicturesettings() != null && profileSettingResponse.getPicturesettings().isEmpty() == false) {
            profileSettingRequest.setPicturesettings(profileSettingResponse.getPicturesettings());
        }

        profileSettingRequest.setUserprofilesettings(profileSettingResponse.getUserprofile());
        profileSettingRequest.setVehiclesettings(profileSettingResponse.getVehiclesettings());

        return profileSettingRequest;
    }

    /**
     * Returns the first metadata entry whose element ID equals the given ID, or null for a null or
     * empty list or when nothing matches. Each entry's ID must be non-null, since equals is called
     * on it.
     */
    private static MetaData findMetaData(ArrayList<MetaData> metaDatas, String mMetaDataID) {
        if (metaDatas != null && metaDatas.isEmpty() == false) {
            for (MetaData metaData : metaDatas) {
                if (metaData.getElementID().equals(mMetaDataID)) {
                    return metaData;
                }
            }
        }
        return null;
    }

    /**
     * Searches the values of every entry with the given ID, in list order, and returns the first
     * unit whose value equals selectedValue. A null selectedValue returns the first unit of the
     * first matching entry that has values; the dropdown branch below relies on this to preselect
     * an entry when nothing is stored.
     */
    private static Unit findUnitByValue(ArrayList<MetaData> metaDatas, String mMetaDataID, String selectedValue) {
        if (metaDatas != null && metaDatas.isEmpty() == false) {
            for (MetaData metaData : metaDatas) {
                if (metaData.getElementID().equals(mMetaDataID)) {
                    ArrayList<Unit> values = metaData.getValues();
                    if (values != null) {
                        for (Unit unit : values) {
                            if (selectedValue == null) {
                                return unit;
                            }
                            if (unit.getValue().equals(selectedValue)) {
                                return unit;
                            }
                        }
                    }

                }
            }
        }
        return null;
    }

    /**
     * Same search as findUnitByValue, but it compares unit text ignoring case, so "on" matches a
     * unit whose text is "ON". A null text also returns the first unit.
     */
    public static Unit findUnitByText(ArrayList<MetaData> metaDatas, String mMetaDataID, String selectedTextValue) {
        if (metaDatas != null && metaDatas.isEmpty() == false) {
            for (MetaData metaData : metaDatas) {
                if (metaData.getElementID().equals(mMetaDataID)) {
                    ArrayList<Unit> values = metaData.getValues();
                    if (values != null) {
                        for (Unit unit : values) {
                            if (selectedTextValue == null) {
                                return unit;
                            }
                            if (unit.getText().equalsIgnoreCase(selectedTextValue)) {
                                return unit;
                            }
                        }
                    }

                }
            }
        }
        return null;
    }

    /**
     * Returns the unit list of the first entry with the ID, and that list may itself be null.
     */
    private static ArrayList<Unit> findUnitsForElement(ArrayList<MetaData> metaDatas, String mMetaDataID) {
        if (metaDatas != null && metaDatas.isEmpty() == false) {
            for (MetaData metaData : metaDatas) {
                if (metaData.getElementID().equals(mMetaDataID)) {
                    return metaData.getValues();
                }
            }
        }
        return null;
    }

    // Walks a dotted path; returns the last primitive value seen along the way.
    private static String lookupJsonValue(JsonObject profileSettingResponse, String elementName) {
        if (elementName == null || profileSettingResponse == null) {
            return null;
        }

        String strValue = null;
        JsonElement jsonElement;
        // The dot is escaped because split takes a regex. "a.b" gives two items and a name without
        // dots gives one, so the loop below always runs at least once.
        String[] pathItems = elementName.split("\\.");
        int i=0;
        do {
            elementName = pathItems[i];
            // Reached when the previous step ended on a value that is not an object, meaning the
            // path goes deeper than the data. The last primitive found is returned instead.
            if (profileSettingResponse == null) {
                return strValue;
            }

            // Falls back to the all-lowercase key when the exact key is missing. The setter below
            // uses the same fallback.
            if (profileSettingResponse.get(elementName) == null) {
                elementName = elementName.toLowerCase();
                if (profileSettingResponse.get(elementName) == null) {
                    return strValue;
                }
            }

            // A primitive's string is kept as the result and also parsed, so a string holding JSON
            // text can be descended into. With path "a.b" and a set to the string {"b":"x"}, the
            // result is "x".
            if (profileSettingResponse.get(elementName).isJsonPrimitive()) {
                strValue = profileSettingResponse.get(elementName).getAsString();
                jsonElement = (new JsonParser()).parse(strValue);
            } else {
                jsonElement = profileSettingResponse.getAsJsonObject(elementName).getAsJsonObject();
            }
            // Only an object lets the walk continue; any other value ends the walk at the next
            // step.
            if (jsonElement.isJsonObject()) {
                profileSettingResponse = jsonElement.getAsJsonObject();
            } else {
                profileSettingResponse = null;
            }

            i++;
        } while (i < pathItems.length);

        return strValue;
    }

    /**
     * Resolves the path against the raw base JSON object, so any element name given by a UI item
     * can be looked up.
     */
    private static String lookupResponseValue(ProfileSettingResponse profileSettingResponse, String elementName) {
        if (elementName == null || profileSettingResponse == null) {
            return null;
        }

        String value = null;

        JsonObject baseJSONObject = profileSettingResponse.getBaseJSONObject();
        value = lookupJsonValue(baseJSONObject, elementName);

        return value;
    }

    public static ArrayList<GroupSettingsItem> buildGroupSettings(ProfileSettingResponse profileSettingResponse) {
        ArrayList<GroupSettingsItem> groupSettings = new ArrayList<GroupSettingsItem>();

        if (profileSettingResponse != null && profileSettingResponse.getUiItems() != null) {
            // build list of different groups
            TreeSet<String> sortedGroups = new TreeSet<>();
            for (UIItem uiItem : profileSettingResponse.getUiItems()) {
                sortedGroups.add(uiItem.getGroup());
            }

            for (String groupName : sortedGroups) {
                // find all UIItems for this Group
                ArrayList<UIItem> uiItems = new ArrayList<>();
                // Items keep their original order within a group, which matters because
                // buildGroupItem treats the first one as the group title.
                for (UIItem uiItem : profileSettingResponse.getUiItems()) {
                    if (groupName.equals(uiItem.getGroup())) {
                        uiItems.add(uiItem);
                    }
                }

                // build group settings
                GroupSettingsItem groupItem = buildGroupItem(uiItems, profileSettingResponse.getMetaDatas(), profileSettingResponse);
                groupSettings.add(groupItem);
            }

        }

        return groupSettings;
    }

    private static GroupSettingsItem buildGroupItem(ArrayList<UIItem> uiItemList, ArrayList<MetaData> metaDataList, ProfileSettingResponse profileSettingResponse) {
        GroupSettingsItem group = new GroupSettingsItem();

        if (uiItemList != null && uiItemList.isEmpty() == false) {
            // The first item only supplies the group id and title and never becomes a binder, so a
            // group with one item gets an empty item list.
            UIItem titleItem = uiItemList.get(0);
            group.setId(titleItem.getGroup());
            group.setTitle(titleItem.getLabel());
            ArrayList<BaseBinderItem> items = new ArrayList<>();

            // Runs from index 1 through the last index inclusive, so a group of four items yields
            // three binders.
            for (int i = 1, index = uiItemList.size() - 1; i <= index; i++) {
                UIItem uiItem = uiItemList.get(i);

                BaseBinderItem binderItem;
                if ("TOGGLE".equalsIgnoreCase(uiItem.getElementType())) {
                    String toggleResultValue = lookupResponseValue(profileSettingResponse, uiItem.getElementName());
                    // A missing stored value is looked up as "0", so an unset toggle matches the
                    // unit whose value is "0". The toggle is on only if the matched unit's text is
                    // "ON" in any case. The binder value is then normalised to "1" or "0",
                    // whatever the stored value was.
                    Unit resultUnit = findUnitByValue(metaDataList, uiItem.getElementID(), toggleResultValue != null ? toggleResultValue : "0");
                    boolean isToggleOn = false;
                    if (resultUnit != null) {
                        isToggleOn = "ON".equalsIgnoreCase(resultUnit.getText());
                    }
                    ToggleBinderItem toggleBinderItem = new ToggleBinderItem(uiItem.getElementID(), uiItem.getLabel(), uiItem.getTooltip(), isToggleOn);

                    toggleBinderItem.setPath(uiItem.getElementName());
                    toggleBinderItem.setValue(isToggleOn ? "1" : "0");

                    binderItem = toggleBinderItem;
                } else if ("SEGMENT".equalsIgnoreCase(uiItem.getElementType())) {
                    String segmentResultValue = lookupResponseValue(profileSettingResponse, uiItem.getElementName());
                    // As with toggles, a missing stored value is looked up as "0".
                    Unit originalUnit = findUnitByValue(metaDataList, uiItem.getElementID(), segmentResultValue != null ? segmentResultValue : "0");

                    ArrayList<Unit> units = findUnitsForElement(metaDataList, uiItem.getElementID());

                    ArrayList<Segment> segments = new ArrayList<>();
                    Segment defaultSegment = null;
                    if (units != null && units.isEmpty() == false) {
                        for (Unit unit : units) {

                            boolean isSegmentOn = false;
                            if (originalUnit != null) {
                                // A segment is on when its value equals the matched unit's value.
                                // If no unit matched, no segment is on and the binder value below
                                // stays unset.
                                isSegmentOn = unit.getValue().equals(originalUnit.getValue());
                            }
                            Segment segment = new Segment(unit.getText(), unit.getValue(), isSegmentOn);

                            if (isSegmentOn == true) {
                                defaultSegment = segment;
                            }

                            segments.add(segment);
                        }
                    }

                    SegmentBinderItem segmentBinderItem = new SegmentBinderItem(uiItem.getElementID(), uiItem.getLabel(), uiItem.getTooltip(), segments);

                    segmentBinderItem.setPath(uiItem.getElementName());
                    if (defaultSegment != null) {
                        segmentBinderItem.setValue(defaultSegment.getUnitValue());
                    }

                    binderItem = segmentBinderItem;

                } else if ("SLIDER".equalsIgnoreCase(uiItem.getElementType())) {
                    String progressResultValue = lookupResponseValue(profileSettingResponse, uiItem.getElementName());

                    // Sliders need a metadata entry for their element ID, since its end, start and
                    // increment are read from it directly.
                    MetaData metaData = findMetaData(metaDataList, uiItem.getElementID());

                    int max = metaData.getEndValue();
                    int min = metaData.getStartValue();
                    int progress = 0;

                    if (progressResultValue != null) {
                        // Shifts the stored value by the start value, so progress
                        // counts from zero. For start -5 and stored 2, progress is 7. With no
                        // stored value, progress stays 0.
                        progress = -min;
                        // Integer.valueOf throws NumberFormatException when the stored value is
                        // not an integer string.
                        progress += Integer.valueOf(progressResultValue);
                    }

                    ProgressBinderItem progressBinderItem = new ProgressBinderItem(uiItem.getElementID(), uiItem.getLabel(), uiItem.getTooltip(), progress);

                    binderItem = progressBinderItem;

                    // Min and max are passed unshifted, while progress and the binder value are
                    // the shifted count.
                    progressBinderItem.setMaxValue(max);
                    progressBinderItem.setMinValue(min);
                    progressBinderItem.setStepProgress(metaData.getIncrement());

                    binderItem.setPath(uiItem.getElementName());
                    binderItem.setValue(String.valueOf(progress));
                } else if ("DROPDOWN".equalsIgnoreCase(uiItem.getElementType())) {
                    String listResultValue = lookupResponseValue(profileSettingResponse, uiItem.getElementName());

                    // Unlike toggles and segments, no "0" default is used here. A null stored
                    // value makes findUnitByValue return the first unit, so the first dropdown
                    // entry is preselected.
                    Unit originalUnit = findUnitByValue(metaDataList, uiItem.getElementID(), listResultValue);

                    ArrayList<Unit> units = findUnitsForElement(metaDataList, uiItem.getElementID());

                    ArrayList<ListUnit> listUnits = new ArrayList<>();
                    ListUnit defaultListUnit = null;
                    if (units != null && units.isEmpty() == false) {
                        for (Unit unit : units) {
                            // isSelected and defaultListUnit use the same test. With duplicate
                            // unit values, several entries are selected and the last of them
                            // supplies the binder value.
                            boolean isSelected = originalUnit != null && unit.getValue().equals(originalUnit.getValue());
                            ListUnit listUnit = new ListUnit(unit, isSelected);

                            if (originalUnit != null && unit.getValue().equals(originalUnit.getValue())) {
                                defaultListUnit = listUnit;
                            }
                            listUnits.add(listUnit);
                        }
                    }

                    ListBinderItem listBinderItem = new ListBinderItem(uiItem.getElementID(), uiItem.getLabel(), uiItem.getTooltip(), listUnits);

                    listBinderItem.setPath(uiItem.getElementName());
                    if (defaultListUnit != null) {
                        listBinderItem.setValue(defaultListUnit.getUnit().getValue());
                    }

                    binderItem = listBinderItem;
                }
                else {
                    // Any other element type, including null, becomes a subtitle showing only the
                    // label; it gets a path but no value.
                    binderItem = new SubTitleBinderItem(uiItem.getElementID(), uiItem.getLabel());

                    binderItem.setPath(uiItem.getElementName());
                }

                items.add(binderItem);
            }

            group.setItems(items);
        }
        return group;
    }

    /**
     * Writes value as a JSON integer at the dotted path, using the same key lookup, lowercase
     * fallback and descent into JSON text as lookupJsonValue. A value that does not parse as an
     * integer has its stack trace printed, and 0 is written instead. A missing key, or a path
     * ending early, stops the walk there.
     */
    public static void setJsonIntValue(JsonObject profileSettingResponse, String elementName, String value) {
        if (elementName == null || profileSettingResponse == null) {
            return;
        }

        String originalValue;
        Integer intValue = 0;
        try {
            intValue = Integer.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonElement jsonElement;
        String[] pathItems = elementName.split("\\.");
        int i = 0;
        do {
            elementName = pathItems[i];
            if (profileSettingResponse == null) {
                return;
            }

            if (profileSettingResponse.get(elementName) == null) {
                elementName = elementName.toLowerCase();
                if (profileSettingResponse.get(elementName) == null) {
                    return;
                }
            }


            if (profileSettingResponse.get(elementName).isJsonPrimitive()) {
                originalValue = profileSettingResponse.get(elementName).getAsString();
                jsonElement = (new JsonParser()).parse(originalValue);
                // Every primitive reached on the path is replaced with the integer, under the key
                // actually found, which is the lowercased one after a fallback.
                profileSettingResponse.addProperty(elementName, intValue);
            } else {
                jsonElement = profileSettingResponse.getAsJsonObject(elementName).getAsJsonObject();
            }
            if (jsonElement.isJsonObject()) {
                profileSettingResponse = jsonElement.getAsJsonObject();
            } else {
                profileSettingResponse = null;
            }

            i++;
        } while (i < pathItems.length);
    }
}
