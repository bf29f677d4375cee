/*
 * Describes a map marker whose id, unless set, is derived on first read.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import android.util.Base64

import java.nio.charset.StandardCharsets

import com.teltara.bluelink.R

import multiplemaps.core.LatLng
import multiplemaps.core.here.c_2

class MapMarkerItem(
        var position: LatLng, var title: String? = null, var snippet: String? = null,
        val icon: Int = R.drawable.ic_marker, var tag: String? = null, var anchorX: Float = 0.5f,
        var ancharY: Float = 0.5f) {

    var id: String? = null
        get() {
            // Concatenates c_2's simple name, the title ("null" when unset) and the position
            // string, then Base64-encodes the UTF-8 bytes without padding; the result is cached.
            if (field == null) {
                val temp = c_2::class.java.simpleName + title + MapMarkerItemKt.getString(position)
                field = Base64.encodeToString(temp.toByteArray(StandardCharsets.UTF_8), Base64.NO_PADDING)
            }
            return field
        }
}
