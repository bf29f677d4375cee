/*
 * Reads and edits a list of target state-of-charge items keyed by plugType, with plug types 0 and
 * 1 handled explicitly. The finders return the first item of a plug type, or its level as a
 * string, and return null when the list is null, empty or has no such type. setLevelForPlugType
 * and removeItemForPlugType change the caller's list in place when it has items and then return
 * that same list.
 */
package com.teltara.bluelink.util.features

import com.dalsania.servermodule.model.TargetSOCItem

/**
 * Helper utilities for target SOC (State of Charge) plug type handling.
 */
object TargetSocHelper {

    fun findPlugType1Item(targetSocList: ArrayList<TargetSOCItem>?): TargetSOCItem? {
        if (!targetSocList.isNullOrEmpty()) {
            for (item in targetSocList) {
                if (item.plugType == 1) {
                    return item
                }
            }
        }
        return null
    }

    fun getPlugType1Level(targetSocList: ArrayList<TargetSOCItem>?): String? {
        if (!targetSocList.isNullOrEmpty()) {
            for (item in targetSocList) {
                if (item.plugType == 1) {
                    // For a plugType 1 item with level 80, this returns "80".
                    return item.targetSOClevel.toString()
                }
            }
        }
        return null
    }

    fun findPlugType0Item(targetSocList: ArrayList<TargetSOCItem>?): TargetSOCItem? {
        if (!targetSocList.isNullOrEmpty()) {
            for (item in targetSocList) {
                if (item.plugType == 0) {
                    return item
                }
            }
        }
        return null
    }

    fun getPlugType0Level(targetSocList: ArrayList<TargetSOCItem>?): String? {
        if (!targetSocList.isNullOrEmpty()) {
            for (item in targetSocList) {
                if (item.plugType == 0) {
                    return item.targetSOClevel.toString()
                }
            }
        }
        return null
    }

    fun setLevelForPlugType(
        targetSocList: ArrayList<TargetSOCItem>?,
        level: Int,
        plugType: Int
    ): ArrayList<TargetSOCItem> {
        val mTargetList: ArrayList<TargetSOCItem>
        var item: TargetSOCItem? = null
        // Every item with a matching plugType gets the new level, and a new item is appended only
        // if none matched. For [type 0 at 80], setting level 90 for type 1 gives [type 0 at 80,
        // type 1 at 90].
        if (!targetSocList.isNullOrEmpty()) {
            mTargetList = targetSocList
            for (socItem in mTargetList) {
                if (socItem.plugType == plugType) {
                    socItem.targetSOClevel = level
                    item = socItem
                }
            }
            if (item == null) {
                item = TargetSOCItem()
                item.targetSOClevel = level
                item.plugType = plugType
                mTargetList.add(item)
            }
        } else {
            // A null or empty input is left untouched, and a fresh single-item list is returned
            // instead.
            mTargetList = ArrayList()
            item = TargetSOCItem()
            item.targetSOClevel = level
            item.plugType = plugType
            mTargetList.add(item)
        }
        return mTargetList
    }

    fun removeItemForPlugType(
        targetSocList: ArrayList<TargetSOCItem>?,
        index: Int,
        isDirty: Boolean
    ): ArrayList<TargetSOCItem>? {
        // The index argument is compared with plugType, not used as a position. Nothing is removed
        // unless isDirty is true; otherwise only the last item with that plugType is removed.
        var currentIndex = -1
        if (!targetSocList.isNullOrEmpty()) {
            val size = targetSocList.size
            for (i in 0 until size) {
                val item = targetSocList[i]
                if (item.plugType == index && isDirty) {
                    currentIndex = i
                }
            }

            if (currentIndex != -1) {
                targetSocList.removeAt(currentIndex)
            }
        }

        return targetSocList
    }
}
