/*
 * Holds a destination's details and parcels all seventeen fields: source, language and waypoint
 * numbers, contact and address text, coordinates, place identifiers and flags. Nullable Ints and
 * the nested Coord are each preceded by a presence flag, while strings go straight through
 * writeString. CREATOR reads everything back in the exact write order. isListSelected is kept as
 * text that its Boolean accessors convert, and isChargeMode derives its answer from placeid.
 * commitDealerAddr uses calculateAddNumber to pack a Dealer's address parts into the single addr
 * string.
 */
package com.dalsania.servermodule.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class DestinationInfo(
    markId: String? = null,
    isListSelected: String? = null,
    src: String? = null,
    lang: Int? = 0,
    waypointID: Int? = 0,
    phone: String? = null,
    addr: String? = null,
    zip: String? = null,
    name: String? = null,
    note: String? = null,
    coord: Coord? = Coord(),
    poiId: String? = null,
    googleRefId: String? = null,
    placeid: String? = null,
    isFavorite: String? = null,
    sendToCarDateTime: String? = null,
    attrib: String? = null
) : Parcelable {
    @Transient
    private var markId: String? = markId
    @Transient
    var isListSelected: String? = isListSelected
    @JvmField var src: String? = src
    @JvmField var lang: Int? = lang
    @JvmField var waypointID: Int? = waypointID
    @JvmField var phone: String? = phone
    var addr: String? = addr
    @JvmField var zip: String? = zip
    @JvmField var name: String? = name
    @JvmField var note: String? = note
    @JvmField var coord: Coord? = coord
    @JvmField var poiId: String? = poiId
    @JvmField var googleRefId: String? = googleRefId
    @JvmField var placeid: String? = placeid
    var isFavorite: String? = isFavorite
    @JvmField var sendToCarDateTime: String? = sendToCarDateTime
    @JvmField var attrib: String? = attrib

    fun isListSelected(): Boolean {
        // True only for a non-empty string that Boolean.valueOf parses as true, ignoring case.
        // "true" or "TRUE" gives true, while null, "", "yes" or "1" gives false.
        return !android.text.TextUtils.isEmpty(this.isListSelected) && java.lang.Boolean.valueOf(this.isListSelected)
    }

    fun setListSelected(isListSelected: Boolean) {
        // Stores the Boolean as its text, "true" or "false", which isListSelected() parses back.
        this.isListSelected = isListSelected.toString()
    }

    fun setListSelectedNull() {
        this.isListSelected = null
    }

    fun getIsFavorite(): String? {
        return this.isFavorite
    }

    fun setIsFavorite(isFavorite: String?) {
        this.isFavorite = isFavorite
    }

    fun isChargeMode(): Boolean {
        // A placeid such as "EV_42" makes this true. A null placeid or any other prefix, including
        // lowercase "ev_", gives false.
        return if (this.placeid != null) {
            placeid!!.startsWith("EV_")
        } else false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields go out in declaration order, and createFromParcel below must read them in exactly
        // this order, since a Parcel holds no field names.
        dest.writeString(markId)
        dest.writeString(isListSelected)
        dest.writeString(src)
        // Nullable Ints use a flag: 0 alone for null, or 1 followed by the value, so lang = 5
        // writes 1 then 5.
        if (lang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lang!!)
        }
        if (waypointID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(waypointID!!)
        }
        dest.writeString(phone)
        dest.writeString(addr)
        dest.writeString(zip)
        dest.writeString(name)
        dest.writeString(note)
        // Coord writes its own data after a 1 flag, and Coord.CREATOR must consume exactly what it
        // writes for the fields after it to line up.
        if (coord != null) {
            dest.writeInt(1)
            coord!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(poiId)
        dest.writeString(googleRefId)
        dest.writeString(placeid)
        dest.writeString(isFavorite)
        dest.writeString(sendToCarDateTime)
        dest.writeString(attrib)
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<DestinationInfo> = object : Parcelable.Creator<DestinationInfo> {
            override fun createFromParcel(`in`: Parcel): DestinationInfo {
                // The default instance starts with lang and waypointID at 0 and a fresh Coord.
                // Every field is overwritten here, so a parcel that wrote null yields null.
                val instance = DestinationInfo()
                instance.markId = `in`.readString()
                instance.isListSelected = `in`.readString()
                instance.src = `in`.readString()
                if (`in`.readInt() == 0) {
                    instance.lang = null
                } else {
                    instance.lang = `in`.readInt()
                }
                if (`in`.readInt() == 0) {
                    instance.waypointID = null
                } else {
                    instance.waypointID = `in`.readInt()
                }
                instance.phone = `in`.readString()
                instance.addr = `in`.readString()
                instance.zip = `in`.readString()
                instance.name = `in`.readString()
                instance.note = `in`.readString()
                if (`in`.readInt() == 0) {
                    instance.coord = null
                } else {
                    instance.coord = Coord.CREATOR.createFromParcel(`in`)
                }
                instance.poiId = `in`.readString()
                instance.googleRefId = `in`.readString()
                instance.placeid = `in`.readString()
                instance.isFavorite = `in`.readString()
                instance.sendToCarDateTime = `in`.readString()
                instance.attrib = `in`.readString()
                return instance
            }

            override fun newArray(size: Int): Array<DestinationInfo?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * @return The markId
     */
    fun getMarkId(): String? {
        return markId
    }

    fun setMarkId(markId: String?) {
        this.markId = markId
    }

    /**
     * @return The src
     */
    fun getSrc(): String? {
        return src
    }

    fun setSrc(src: String?) {
        this.src = src
    }

    /**
     * @return The lang
     */
    fun getLang(): Int? {
        return lang
    }

    fun setLang(lang: Int?) {
        this.lang = lang
    }

    /**
     * @return The waypointID
     */
    fun getWaypointID(): Int? {
        return waypointID
    }

    fun setWaypointID(waypointID: Int?) {
        this.waypointID = waypointID
    }

    /**
     * @return The phone
     */
    fun getPhone(): String? {
        return phone
    }

    fun setPhone(phone: String?) {
        this.phone = phone
    }

    /**
     * @return The zipcode
     */
    fun getZip(): String? {
        return zip
    }

    fun setZip(zip: String?) {
        this.zip = zip
    }

    /**
     * @return The name
     */
    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    /**
     * @return The note
     */
    fun getNote(): String? {
        return note
    }

    fun setNote(note: String?) {
        this.note = note
    }

    /**
     * @return The coord
     */
    fun getCoord(): Coord? {
        return coord
    }

    fun setCoord(coord: Coord?) {
        this.coord = coord
    }

    /**
     * @return The poiId
     */
    fun getPoiId(): String? {
        return poiId
    }

    fun setPoiId(poiId: String?) {
        this.poiId = poiId
    }

    /**
     * @return The googleRefId
     */
    fun getGoogleRefId(): String? {
        return googleRefId
    }

    fun setGoogleRefId(googleRefId: String?) {
        this.googleRefId = googleRefId
    }

    /**
     * @return The placeid
     */
    fun getPlaceid(): String? {
        return placeid
    }

    fun setPlaceid(placeid: String?) {
        this.placeid = placeid
    }

    /**
     * @return The sendToCarDateTime
     */
    fun getSendToCarDateTime(): String? {
        return sendToCarDateTime
    }

    fun setSendToCarDateTime(sendToCarDateTime: String?) {
        this.sendToCarDateTime = sendToCarDateTime
    }

    /**
     * @return The attrib
     */
    fun getAttrib(): String? {
        return attrib
    }

    fun setAttrib(attrib: String?) {
        this.attrib = attrib
    }

    // Leading digits of the address (the house number)
    fun calculateAddNumber(address1: String?): String {
        // Walks address1 one character at a time and stops at the first non-digit, testing each
        // single character with TextUtils.isDigitsOnly. "123 Main St" gives "123", "Main St" gives
        // "", and null or empty input gives "".
        var addnumber = ""
        if (!android.text.TextUtils.isEmpty(address1)) {
            for (i in 0 until address1!!.length) {
                if (android.text.TextUtils.isDigitsOnly("" + address1[i])) {
                    addnumber += address1[i]
                } else {
                    break
                }
            }
        }
        return addnumber
    }

    // Builds addr as number||street||address2||city||state||zip
    fun commitDealerAddr(dealer: Dealer) {

        // Example: address1 "123 Main St", address2 null, city "Springfield", state "IL" and zip
        // "62701" yield "123||Main St||||Springfield||IL||62701". Null parts become empty and the
        // five separators are always appended, so each part keeps its place. Any previous addr is
        // replaced.
        val addnumber = calculateAddNumber(dealer.address1)

        var newAddress1 = addnumber
        newAddress1 += "||"
        // Strips the leading number from address1 and trims characters at or below space, so "123
        // Main St" leaves "Main St". With no number, removePrefix("") leaves the text unchanged.
        val street = (if (dealer.address1 != null) dealer.address1!!.removePrefix(addnumber) else "").trim { it <= ' ' }
        newAddress1 += street
        newAddress1 += "||"
        newAddress1 += if (dealer.address2 != null) dealer.address2 else ""
        newAddress1 += "||"
        newAddress1 += if (dealer.city != null) dealer.city else ""
        newAddress1 += "||"
        newAddress1 += if (dealer.state != null) dealer.state else ""
        newAddress1 += "||"
        newAddress1 += if (dealer.zip != null) dealer.zip else ""

        this.addr = newAddress1

    }
}
