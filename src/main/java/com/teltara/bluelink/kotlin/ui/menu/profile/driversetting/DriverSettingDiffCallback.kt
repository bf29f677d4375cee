/*
 * Tells DiffUtil how two lists of GroupSettingsItem differ, so an adapter can update only the rows
 * that changed. Either list may be null, in which case it counts as empty.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.Gson
import com.teltara.bluelink.model.profilesetting.GroupSettingsItem

import java.util.ArrayList

class DriverSettingDiffCallback constructor(
    private val oldList: ArrayList<GroupSettingsItem>?,
    private val newList: ArrayList<GroupSettingsItem>?,
    private val mGson: Gson
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList?.size ?: 0

    override fun getNewListSize(): Int = newList?.size ?: 0

    /**
     * Rows match only by a non-null id that is equal. An old item with a null id never matches, so
     * DiffUtil treats it as removed and reinserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val id = oldList?.getOrNull(oldItemPosition)?.id
        if (id != null) {
            return id.equals(newList?.getOrNull(newItemPosition)?.id)
        }
        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList?.getOrNull(oldItemPosition)
        val newItem = newList?.getOrNull(newItemPosition)
        // Content equality compares the Gson JSON of both items. This checks every serialized
        // field without needing equals() on the model.
        return mGson.toJson(oldItem) == mGson.toJson(newItem)
    }
}
