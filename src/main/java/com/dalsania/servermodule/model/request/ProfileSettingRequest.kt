/*
 * Groups the profile settings to send. User and vehicle settings are held as raw Gson JsonObject
 * trees, while POI, picture and calendar settings are typed lists. Every group is nullable and
 * defaults to null, so a request can carry only some of them.
 */
package com.dalsania.servermodule.model.request

import com.google.gson.JsonObject
import com.dalsania.servermodule.model.response.profilesetting.CalendarItem
import com.dalsania.servermodule.model.response.profilesetting.POISettings
import com.dalsania.servermodule.model.response.profilesetting.Picture
import java.util.ArrayList

class ProfileSettingRequest(var userprofilesettings: JsonObject? = null,
                            var vehiclesettings : JsonObject? = null,
                            var poisettings : ArrayList<POISettings>? = null,
                            var picturesettings : ArrayList<Picture>? = null,
                            var calendarSetting : ArrayList<CalendarItem>? = null)
