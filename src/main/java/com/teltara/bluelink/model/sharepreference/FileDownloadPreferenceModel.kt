/*
 * Stores five Long values in Hawk, each under a key string equal to its property name. When
 * nothing has been stored, each getter returns 0. Every property follows the same pattern: the
 * getter reads with a default of 0L, and the setter writes the new value straight through.
 */
package com.teltara.bluelink.model.sharepreference

import com.orhanobut.hawk.Hawk

class FileDownloadPreferenceModel {
    companion object {
        /**
         * These strings are persisted storage keys. Changing one leaves values saved under the old
         * key unreachable through this class.
         */
        private const val DM_STATUS_VMS = "DM_STATUS_VMS"
        private const val DM_STATUS_WAR = "DM_STATUS_WAR"
        private const val DM_STATUS_IND = "DM_STATUS_IND"
        private const val DM_STATUS_OM = "DM_STATUS_OM"
        private const val DM_STATUS_QRG = "DM_STATUS_QRG"
    }

    // Keys are qualified with Companion because the properties share their names
    var DM_STATUS_VMS: Long
        get() = Hawk.get(Companion.DM_STATUS_VMS, 0L)
        set(long) { Hawk.put(Companion.DM_STATUS_VMS, long) }

    var DM_STATUS_WAR: Long
        get() = Hawk.get(Companion.DM_STATUS_WAR, 0L)
        set(long) { Hawk.put(Companion.DM_STATUS_WAR, long) }

    var DM_STATUS_IND: Long
        get() = Hawk.get(Companion.DM_STATUS_IND, 0L)
        set(long) { Hawk.put(Companion.DM_STATUS_IND, long) }

    var DM_STATUS_OM: Long
        get() = Hawk.get(Companion.DM_STATUS_OM, 0L)
        set(long) { Hawk.put(Companion.DM_STATUS_OM, long) }

    var DM_STATUS_QRG: Long
        get() = Hawk.get(Companion.DM_STATUS_QRG, 0L)
        set(long) { Hawk.put(Companion.DM_STATUS_QRG, long) }
}
