/*
 * Holds the profile settings reply: lists of POI, picture, UI, config and calendar entries, with
 * vehicle and user profile settings kept as raw JsonObject trees. baseJSONObject and
 * parseFromBaseJSONObject convert the whole object to and from a JsonObject using Gson.
 */
package com.dalsania.servermodule.model.response.profilesetting

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProfileSettingResponse {
    var poisettings: ArrayList<POISettings>? = null
    var vehiclesettings: JsonObject? = null
    @SerializedName("userprofilesettings")
    var userprofile: JsonObject? = null
    @SerializedName("ui")
    var uiItems: ArrayList<UIItem>? = null
    var picturesettings: ArrayList<Picture>? = null
    @SerializedName("config")
    var metaDatas: ArrayList<MetaData>? = null
    var calendarSetting: ArrayList<CalendarItem>? = null

    val baseJSONObject: JsonObject
        get() {
            // Serializes to a JSON string and parses it back, so each call builds a fresh tree;
            // transient fields such as POISettings.isExist are left out.
            val json = Gson().toJson(this)
            val parser = JsonParser()
            val element = parser.parse(json)
            return element.asJsonObject
        }

    fun parseFromBaseJSONObject(`object`: JsonObject) {
        val settings = Gson().fromJson(`object`, ProfileSettingResponse::class.java)
        // Only poisettings keeps its current value when the input lacks it; every other field is
        // overwritten, with null when the key is missing.
        if (settings.poisettings != null) this.poisettings = settings.poisettings
        this.vehiclesettings = settings.vehiclesettings
        this.userprofile = settings.userprofile
        this.uiItems = settings.uiItems
        this.picturesettings = settings.picturesettings
        this.metaDatas = settings.metaDatas
        this.calendarSetting = settings.calendarSetting
    }
}
