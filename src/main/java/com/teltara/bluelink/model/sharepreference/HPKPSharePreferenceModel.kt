/*
 * Persists a list of CertificatePIN entries in Hawk under one key, which clearAll removes.
 */
package com.teltara.bluelink.model.sharepreference

import com.orhanobut.hawk.Hawk
import com.dalsania.servermodule.model.request.CertificatePIN

import java.util.ArrayList

class HPKPSharePreferenceModel {
    companion object {
        private const val HTTP_PINS = "HttpPINs"
    }

    fun clearAll() {
        Hawk.delete(HTTP_PINS)
    }

    /**
     * When nothing is stored, a read gives a new empty list.
     */
    var HttpPINs: List<CertificatePIN>
        get() = Hawk.get(HTTP_PINS, ArrayList())
        set(list) { Hawk.put(HTTP_PINS, list) }

}
