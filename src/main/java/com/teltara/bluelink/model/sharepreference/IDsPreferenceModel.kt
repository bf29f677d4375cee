/*
 * Stores one UUID string in Hawk. The getter returns null until a value has been put, and again
 * after clearAll.
 */
package com.teltara.bluelink.model.sharepreference

import com.orhanobut.hawk.Hawk

class IDsPreferenceModel {
    companion object {
        private const val UUID_KEY = "UUID"
    }

    fun clearAll() {
        Hawk.delete(UUID_KEY)
    }

    var UUID: String?
        get() = Hawk.get(UUID_KEY)
        set(value) { Hawk.put(UUID_KEY, value) }
}
