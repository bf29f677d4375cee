/*
 * Stores working data and result strings for each job in Hawk. Each key is a fixed prefix followed
 * by the UUID's text, so data for many jobs can exist at once.
 */
package com.teltara.bluelink.model.sharepreference

import com.orhanobut.hawk.Hawk

import java.util.UUID

class WorkerPreferenceModel {
    companion object {
        private const val WEAR_WORKING_DATA = "WearWorkingData"
        private const val WEAR_RESULT_DATA = "WearResultData"
    }

    fun setWearWorkingData(id: UUID, data: String) {
        // For example, a UUID gives the key WearWorkingData followed by its 36-character dashed
        // form.
        Hawk.put(WEAR_WORKING_DATA + id.toString(), data)
    }

    /**
     * Returns null when nothing was put for this id, or after deleteWearWorkingData.
     */
    fun getWearWorkingData(id: UUID): String? {
        return Hawk.get(WEAR_WORKING_DATA + id.toString())
    }

    fun deleteWearWorkingData(id: UUID) {
        Hawk.delete(WEAR_WORKING_DATA + id.toString())
    }

    fun setWearResultData(id: UUID, data: String) {
        Hawk.put(WEAR_RESULT_DATA + id.toString(), data)
    }

    fun getWearResultData(id: UUID): String? {
        return Hawk.get(WEAR_RESULT_DATA + id.toString())
    }

    fun deleteWearResultData(id: UUID) {
        Hawk.delete(WEAR_RESULT_DATA + id.toString())
    }
}
