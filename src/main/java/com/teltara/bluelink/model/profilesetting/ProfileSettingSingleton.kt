/*
 * Keeps two copies of the profile settings: an origin snapshot stored by
 * setOriginProfileSettingResponse and a working response that changePOISettings, changeUserImage
 * and changeValue edit in place. The getters do not hand out either copy whole; each builds a new
 * ProfileSettingResponse holding only the part a caller needs, such as POIs, pictures, or user and
 * vehicle sections that differ from the origin. cloneResponse passes each POI entry through copy()
 * into a new list, but assigns every other section by reference. getPhotoProfileSettings and
 * getValuesProfileSettings dereference both copies with !!, so both must be set before either is
 * called.
 */
package com.teltara.bluelink.model.profilesetting

import com.google.gson.JsonObject
import com.dalsania.servermodule.model.response.profilesetting.POISettings
import com.dalsania.servermodule.model.response.profilesetting.Picture
import com.dalsania.servermodule.model.response.profilesetting.ProfileSettingResponse
import com.teltara.bluelink.util.features.ProfileSettingMapper

/**
 * 个人中心设置管理数据中心类
 */
class ProfileSettingSingleton private constructor() {

    /**
     * 原始获取到的全部设置选项数据
     */
    private var originProfileSettingResponse: ProfileSettingResponse? = null
    /**
     * 获取到的全部设置选项数据（随着用户修改而动态变化）
     */
    var profileSettingResponse: ProfileSettingResponse? = null

    companion object {
        /**
         * The holder object is initialised on first access, so the single instance is created
         * lazily, on the first call here.
         */
        fun getInstance() = SingletonHolder.instance

        /**
         * 复制设置数据，POI 设置逐项拷贝；出错时返回空的设置数据
         */
        private fun cloneResponse(oldResponse: ProfileSettingResponse?): ProfileSettingResponse {
            val response = ProfileSettingResponse()
            try {
                if (oldResponse == null) {
                    // Throwing here sends null input into the catch, so the caller gets an empty
                    // response instead of null.
                    throw NullPointerException()
                }
                response.metaDatas = oldResponse.metaDatas
                response.picturesettings = oldResponse.picturesettings
                val pois = ArrayList<POISettings>()
                // When the source has no POI list, the clone gets an empty list rather than null.
                oldResponse.poisettings?.forEach {
                    pois.add(it.copy())
                }
                response.poisettings = pois
                response.uiItems = oldResponse.uiItems
                response.userprofile = oldResponse.userprofile
                response.vehiclesettings = oldResponse.vehiclesettings
            } catch (e: Exception) {
                // If copying fails partway, the sections filled so far are still returned.
                e.printStackTrace()
            }
            return response
        }
    }


    fun changePOISettings(poisettings: ArrayList<POISettings>?) {
        // Replaces the list reference on the working response, and does nothing when no working
        // response exists.
        profileSettingResponse?.poisettings = poisettings
    }

    fun changeUserImage(loginId: String?, binary: String?): ProfileSettingResponse {
        val userPictures = ArrayList<Picture>()
        profileSettingResponse?.picturesettings?.forEach {
            // Matches loginid without regard to case. Matching picture objects are changed in
            // place, so the working response changes too. The same objects are returned in a new
            // response that carries only pictures.
            if (it.loginid.equals(loginId, true)) {
                it.binary = binary
                userPictures.add(it)
            }
        }
        val changeResponse = ProfileSettingResponse()
        changeResponse.picturesettings = userPictures
        return changeResponse
    }

    fun changeValue(paramGroup: String?, paramValue: String?) {
        profileSettingResponse?.let {
            paramGroup?.let { group ->
                val baseJSONObject: JsonObject = it.baseJSONObject
                // Writes the value into the response's JSON tree, then re-parses the response from
                // that tree so its typed fields reflect the change. Nothing happens when the
                // working response or the group is null.
                ProfileSettingMapper.setJsonIntValue(baseJSONObject, group, paramValue)
                it.parseFromBaseJSONObject(baseJSONObject)
            }
        }
    }


    /**
     * 获取原始获取到的全部设置选项数据
     */
    fun getOriginProfileSettingResponse(): ProfileSettingResponse {
        // Returns a fresh clone on each call, so editing its POI list cannot change the stored
        // snapshot.
        return cloneResponse(originProfileSettingResponse)
    }


    /**
     * 获取到的设置数据中的POI部分信息
     */
    fun getPOIProfileSettings(): ProfileSettingResponse {
        val response = ProfileSettingResponse()
        val pois = ArrayList<POISettings>()
        // Each POI entry goes through copy() into a new list, and every other section is left
        // unset on the result.
        profileSettingResponse?.poisettings?.forEach {
            pois.add(it.copy())
        }
        response.poisettings = pois
        return response
    }

    /**
     * 获取原始设置数据，并替换为当前的用户图片信息
     */
    fun getPhotoProfileSettings(): ProfileSettingResponse {
        val order = cloneResponse(originProfileSettingResponse)
        // Everything but the pictures comes from the origin snapshot, and the pictures come from
        // the working response.
        order.picturesettings = profileSettingResponse!!.picturesettings
        return order
    }

    /**
     * 获取到的设置数据中相对原始数据有改动的用户设置和车辆设置部分
     */
    fun getValuesProfileSettings(): ProfileSettingResponse {
        val order = ProfileSettingResponse()
        // Sections are compared by their string form, ignoring case, and are copied over only when
        // both exist and differ. For example, if only the vehicle settings text differs, the
        // result has vehiclesettings set and userprofile null.
        if (originProfileSettingResponse!!.userprofile != null
            && profileSettingResponse!!.userprofile != null
            && "${originProfileSettingResponse!!.userprofile}".equals(
                "${profileSettingResponse!!.userprofile}",
                true
            ).not()
        ) {
            order.userprofile = profileSettingResponse!!.userprofile
        }
        if (originProfileSettingResponse!!.vehiclesettings != null
            && profileSettingResponse!!.vehiclesettings != null
            && "${originProfileSettingResponse!!.vehiclesettings}".equals(
                "${profileSettingResponse!!.vehiclesettings}",
                true
            ).not()
        ) {
            order.vehiclesettings = profileSettingResponse!!.vehiclesettings
        }
        return order
    }


    /**
     * 设置原始获取到的全部设置选项数据
     */
    fun setOriginProfileSettingResponse(profileSettingResponse: ProfileSettingResponse?) {
        // Stores a clone, so later edits to the passed object's POI list do not reach the
        // snapshot.
        originProfileSettingResponse = cloneResponse(profileSettingResponse)
    }

    private object SingletonHolder {
        val instance: ProfileSettingSingleton = ProfileSettingSingleton()
    }
}
