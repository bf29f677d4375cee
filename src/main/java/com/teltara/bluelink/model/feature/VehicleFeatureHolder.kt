/*
 * Collects VehicleFeature objects keyed by their feature's numeric code, so a second feature with
 * the same code replaces the first.
 */
package com.teltara.bluelink.model.feature

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class VehicleFeatureHolder(private val featureMaps: MutableMap<Int, VehicleFeature> = hashMapOf()): Parcelable {
    /**
     * Returns the live backing map under a read-only type rather than a copy, so later add or
     * clear calls show through.
     */
    val featureMapping: Map<Int, VehicleFeature>
        get() = featureMaps
    fun add(feature: VehicleFeature) {
        featureMaps[feature.feature.code] = feature
    }
    fun clear() { featureMaps.clear() }

    fun getFeature(key: VehicleFeature.EnumFeature): VehicleFeature? {
        return featureMaps[key.code]
    }

    fun getFeatureFromId(id: Int): VehicleFeature? {
        return featureMaps[id]
    }

    /**
     * The order follows the map's key iteration, which for the default HashMap is not insertion
     * order.
     */
    fun getFeatureArray(): ArrayList<VehicleFeature?> {
        val keys = featureMaps.keys
        val arrays = arrayListOf<VehicleFeature?>()
        keys.forEach { key ->
            arrays.add(featureMaps[key])
        }
        return arrays
    }
}
