/*
 * Backs Hawk's Storage with a private SharedPreferences file named by the caller, storing each
 * value as its toString() text.
 */
package com.teltara.bluelink.model.sharepreference

import android.content.Context
import android.content.SharedPreferences

import com.orhanobut.hawk.Storage

class SDMSharePreferencesStorage(context: Context, name: String?): Storage {
    private val preferences: SharedPreferences

    init {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    private fun getEditor(): SharedPreferences.Editor {
        return preferences.edit()
    }

    override fun <T> put(key: String, value: T): Boolean {
        // apply() writes asynchronously, so true is returned before the write reaches disk.
        getEditor().putString(key, value.toString()).apply()
        return true
    }

    override fun count(): Long {
        // Counts every entry in the preferences file, including any entries not written through
        // this class.
        return preferences.all.size.toLong()
    }

    override fun delete(key: String): Boolean {
        getEditor().remove(key).apply()
        return true
    }

    override fun deleteAll(): Boolean {
        getEditor().clear().apply()
        return true
    }

    override fun contains(key: String): Boolean {
        return preferences.contains(key)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String): T {
        // A missing key returns null. A key holding a value that is not a String makes getString
        // throw ClassCastException.
        return preferences.getString(key, null) as T
    }
}
