/*
 * Holds a vehicle list response (address details, enrolled vehicles, non-connected vehicles,
 * emergency contacts and a user), which Gson fills from JSON and which can be passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel use one shared
 * layout. For each field, in a fixed order, they use a 1/0 presence int; lists then carry a size
 * and each element, so the two methods must change together. The enrolledVehicleDetails getter
 * merges non-connected vehicles into the enrolled list by VIN and stores the result back in
 * enrolledVehicles, which isIncludeGenesis then scans.
 */
package com.dalsania.servermodule.model.response

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray

import com.google.gson.annotations.SerializedName
import com.dalsania.servermodule.model.AddressDetail
import com.dalsania.servermodule.model.EmergencyContact
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.User
import com.dalsania.servermodule.model.VehicleDetails

/**
 * The private enrolledVehicles is filled from the JSON key enrolledVehicleDetails, and callers
 * outside the class read it through the merging getter of that name.
 */
class VehicleResponse(
    var addressDetails: ArrayList<AddressDetail>? = null, @SerializedName(
        "enrolledVehicleDetails"
    ) private var enrolledVehicles: ArrayList<EnrolledVehicleDetail>? = null, var nonConnectedvehicles: ArrayList<VehicleDetails>? = null,
    var emergencyContacts: ArrayList<EmergencyContact>? = null, var user: User? = null) :
    Parcelable {
    /**
     * The write order is addresses, enrolled vehicles, non-connected vehicles, contacts, then
     * user, and createFromParcel reads in the same order, so reordering either side misaligns
     * every later field. A null list writes only 0, while an empty list writes 1 and then size 0,
     * so null and empty stay distinct after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (addressDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(addressDetails!!.size)
            for (addressDetails in addressDetails!!) {
                addressDetails.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
        if (enrolledVehicles != null) {
            parcel.writeInt(1)
            parcel.writeInt(enrolledVehicles!!.size)
            for (enrolledVehicle in enrolledVehicles!!) enrolledVehicle.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        if (nonConnectedvehicles != null) {
            parcel.writeInt(1)
            parcel.writeInt(nonConnectedvehicles!!.size)
            for (nonConnectedvehicles in nonConnectedvehicles!!) nonConnectedvehicles.writeToParcel(
                parcel,
                0
            )
        } else parcel.writeInt(0)
        if (emergencyContacts != null) {
            parcel.writeInt(1)
            parcel.writeInt(emergencyContacts!!.size)
            for (emergencyContacts in emergencyContacts!!) emergencyContacts.writeToParcel(
                parcel,
                0
            )
        } else parcel.writeInt(0)
        // The user is a single object, so only the presence flag comes before it, with no size.
        if (user != null) {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each read rebuilds enrolledVehicles in place. Entries keep their first-seen VIN order, and a
     * non-connected vehicle that shares a VIN with an enrolled one replaces it at that position.
     * For example, enrolled [A, B] and non-connected [B, C] give [A, B marked non-connected, C].
     */
    val enrolledVehicleDetails: ArrayList<EnrolledVehicleDetail>
        get() {
            if (enrolledVehicles == null) enrolledVehicles = ArrayList<EnrolledVehicleDetail>()
            // With no non-connected vehicles the list is returned unchanged, or as a new empty
            // list if it was null.
            if (nonConnectedvehicles != null && !nonConnectedvehicles!!.isEmpty()) {
                val map: MutableMap<String, EnrolledVehicleDetail> = HashMap()
                // The SparseArray is keyed 0, 1, 2 in order, so it works as an ordered list of
                // VINs that drives the rebuild below.
                val vins = SparseArray<String>()
                var index = 0
                for (enrolledVehicleDetail in enrolledVehicles!!) {
                    map[enrolledVehicleDetail.vehicleDetails!!.vin ?: ""] =
                        enrolledVehicleDetail
                    vins.put(index, enrolledVehicleDetail.vehicleDetails!!.vin)
                    index++
                }
                for (nonConnectedVehicle in nonConnectedvehicles!!) {
                    val enrolledVehicleDetail = EnrolledVehicleDetail()
                    enrolledVehicleDetail.isIsNonConnectedVehicle = true
                    enrolledVehicleDetail.vehicleDetails = nonConnectedVehicle
                    // A VIN is added to the order only when first seen, so a replacement keeps the
                    // enrolled vehicle's slot instead of moving to the end.
                    if (!map.containsKey(nonConnectedVehicle.vin)) {
                        vins.put(index, nonConnectedVehicle.vin)
                        index++
                    }
                    map[nonConnectedVehicle.vin ?: ""] = enrolledVehicleDetail
                }
                // Rebuild the list in the order the VINs were collected
                enrolledVehicles!!.clear()
                for (i in 0 until vins.size()) {
                    val enrolledVehicleDetail = map[vins[i]]
                    enrolledVehicles!!.add(enrolledVehicleDetail!!)
                }
            }
            return enrolledVehicles!!
        }

    /**
     * Returns false at the first vehicle whose brandIndicator is not "G" (ignoring case), and true
     * otherwise, including for an empty list. It reads the field directly rather than the getter,
     * so it sees non-connected vehicles only after enrolledVehicleDetails has been read.
     * enrolledVehicles must be non-null, and every entry needs vehicleDetails.
     */
    fun isIncludeGenesis(): Boolean {
        var isGenesis: Boolean
        for (enrolledVehicleDetail in enrolledVehicles!!) {
            isGenesis =
                "G".equals(enrolledVehicleDetail.vehicleDetails!!.brandIndicator, ignoreCase = true)
            if (!isGenesis) {
                return false
            }
        }
        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleResponse?> =
            object : Parcelable.Creator<VehicleResponse?> {
                // Reads each field's presence flag, count and elements in the order writeToParcel
                // wrote them, presizing each list to the count it reads.
                override fun createFromParcel(`in`: Parcel): VehicleResponse {
                    var addressDetails: ArrayList<AddressDetail>? = null
                    var vehicles: ArrayList<EnrolledVehicleDetail>? = null
                    var nonConnectedVehicles: ArrayList<VehicleDetails>? = null
                    var emergencyContacts: ArrayList<EmergencyContact>? = null
                    var user: User? = null
                    if (`in`.readInt() != 0) {
                        val `val`: Int = `in`.readInt()
                        addressDetails = ArrayList(`val`)
                        repeat(`val`) {
                            addressDetails.add(AddressDetail.CREATOR.createFromParcel(`in`))
                        }
                    }
                    if (`in`.readInt() != 0) {
                        val `val`: Int = `in`.readInt()
                        vehicles = ArrayList(`val`)
                        repeat(`val`) {
                            vehicles.add(EnrolledVehicleDetail.CREATOR.createFromParcel(`in`))
                        }
                    }
                    if (`in`.readInt() != 0) {
                        val `val`: Int = `in`.readInt()
                        nonConnectedVehicles = ArrayList(`val`)
                        repeat(`val`) {
                            nonConnectedVehicles.add(VehicleDetails.CREATOR.createFromParcel(`in`))
                        }
                    }
                    if (`in`.readInt() != 0) {
                        val `val`: Int = `in`.readInt()
                        emergencyContacts = ArrayList(`val`)
                        repeat(`val`) {
                            emergencyContacts.add(EmergencyContact.CREATOR.createFromParcel(`in`))
                        }
                    }
                    if (`in`.readInt() != 0) {
                        user = User.CREATOR.createFromParcel(`in`)
                    }
                    return VehicleResponse(
                        addressDetails,
                        vehicles,
                        nonConnectedVehicles,
                        emergencyContacts,
                        user
                    )
                }

                override fun newArray(size: Int): Array<VehicleResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
