/*
 * Holds a user's account, name, contact, address and security data, filled either by Gson (two
 * JSON keys map onto the raw name fields) or rebuilt from an Android Parcel. Formatted names are
 * derived on read from the raw name fields, and copyFrom overwrites a chosen subset of fields.
 * writeToParcel and CREATOR.createFromParcel share one fixed field order, in which each nullable
 * list or nested object is preceded by a 1/0 presence flag, so the two must always change
 * together.
 */
package com.dalsania.servermodule.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.util.Locale

@SuppressLint("ParcelCreator")
class User : Parcelable {

    var accountId: String? = null

    /**
     * Gson maps the JSON key firstName to this raw field; the firstName property below is only a
     * formatted read-only view of it.
     */
    @SerializedName("firstName")
    var originalFirstName: String? = null

    /**
     * Returns 0 because no field holds a file descriptor, the only content flag Parcelable
     * defines.
     */
    override fun describeContents(): Int {
        return 0
    }

    @SerializedName("lastName")
    var originalLastName: String? = null

    var middleInitial: String? = null

    var prefix: String? = null

    var suffix: String? = null

    var phones: Array<Phone>? = null

    var phonesOptIn: ArrayList<PhonesOptIn>? = null

    var state: String? = null

    var email: String? = null

    var notificationEmail: String? = null

    var userId: String? = null

    var pin: String? = null

    /**
     * Elements may be null; the array is written with writeStringArray, which also records a null
     * array, so no presence flag is needed.
     */
    var securityAnswers: Array<String?>? = null

    var address: ArrayList<AddressDetail>? = null

    var contact: Contact? = null

    var tncFlag: String? = null

    var additionalUserDetails: AdditionalUserDetails? = null

    var loginId: String? = null

    var idmId: String? = null

    /**
     * Recomputed on every access, so a change to originalFirstName shows up at once; null and
     * empty values pass through unchanged.
     */
    val firstName: String?
        get() = captureName(originalFirstName)

    val lastName: String?
        get() = captureName(originalLastName)

    constructor() : super()

    /**
     * Parameter order follows the parcel layout (idmId third, loginId fifth) rather than the
     * declaration order, so CREATOR can pass values in the order it reads them.
     */
    constructor(
        accountId: String?, originalFirstName: String?, idmId: String?, originalLastName: String?,
        loginId: String?, middleInitial: String?, prefix: String?, suffix: String?,
        phones: Array<Phone>?, phonesOptIn: ArrayList<PhonesOptIn>?, state: String?, email: String?,
        notificationEmail: String?, userId: String?, pin: String?, securityAnswers: Array<String?>?,
        address: ArrayList<AddressDetail>?, contact: Contact?, tncFlag: String?,
        additionalUserDetails: AdditionalUserDetails?
    ) : super() {
        this.accountId = accountId
        this.originalFirstName = originalFirstName
        this.idmId = idmId
        this.originalLastName = originalLastName
        this.loginId = loginId
        this.middleInitial = middleInitial
        this.prefix = prefix
        this.suffix = suffix
        this.phones = phones
        this.phonesOptIn = phonesOptIn
        this.state = state
        this.email = email
        this.notificationEmail = notificationEmail
        this.userId = userId
        this.pin = pin
        this.securityAnswers = securityAnswers
        this.address = address
        this.contact = contact
        this.tncFlag = tncFlag
        this.additionalUserDetails = additionalUserDetails
    }

    // Lowercases the name and capitalizes its first letter
    fun captureName(name: String?): String? {
        var newString = name
        // Null or empty input is returned as is, which also keeps setCharAt(0) from running on an
        // empty builder. Example: "mARY-ann" becomes "mary-ann", then "Mary-ann"; only the first
        // character is raised. Locale.ENGLISH keeps the lowercasing independent of the device
        // locale.
        if (!TextUtils.isEmpty(name)) {
            newString = name!!.lowercase(Locale.ENGLISH)
            val x = StringBuilder(newString)
            x.setCharAt(0, Character.toUpperCase(x[0]))
            newString = x.toString()
        }
        return newString
    }

    fun copyFrom(
        user: User, addDetailList: ArrayList<AddressDetail>?,
        optinList: ArrayList<PhonesOptIn>?
    ) {

        // Only identity and name fields are copied; accountId, email, phones, phonesOptIn, state,
        // loginId, idmId, securityAnswers, tncFlag and additionalUserDetails keep this object's
        // own values.
        userId = user.userId
        pin = user.pin
        originalFirstName = user.originalFirstName
        originalLastName = user.originalLastName
        prefix = user.prefix
        suffix = user.suffix
        middleInitial = user.middleInitial
        notificationEmail = user.notificationEmail

        // The lists are stored by reference, so later changes to the caller's lists show up here;
        // any existing contact is replaced by a new one whose phones are optinList.
        address = addDetailList
        contact = Contact()
        contact?.phones = optinList
    }


    // Upper-case initials: first name, then last name
    fun getNameSimple(): String {
        // Works on the raw names, not the formatted ones. Example: first "ann" and last null gives
        // "A"; "ann" and "lee" gives "AL"; both empty gives an empty string.
        val lastInitial = if (!originalLastName.isNullOrEmpty()) originalLastName?.substring(0, 1) else ""
        val firstInitial = if (!originalFirstName.isNullOrEmpty()) originalFirstName?.substring(0, 1) else ""
        val stringBuilder = StringBuilder()
        firstInitial?.uppercase(Locale.ENGLISH)?.let { stringBuilder.append(it) }
        lastInitial?.uppercase(Locale.ENGLISH)?.let { stringBuilder.append(it) }
        return stringBuilder.toString()
    }


    /**
     * Write order here is the read order in CREATOR; a field added, removed or moved in one place
     * must be mirrored in the other, or every later field is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountId)
        dest.writeString(originalFirstName)
        dest.writeString(idmId)
        dest.writeString(originalLastName)
        dest.writeString(loginId)
        dest.writeString(middleInitial)
        dest.writeString(prefix)
        dest.writeString(suffix)
        // Lists are written as flag 1, element count, then each element inline through its own
        // writeToParcel with no class name; a null list is just flag 0. An empty list writes 1
        // then 0, so it comes back as empty rather than null.
        if (phones != null) {
            dest.writeInt(1)
            dest.writeInt(phones!!.size)
            for (phone in phones!!) {
                phone.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        if (phonesOptIn != null) {
            dest.writeInt(1)
            dest.writeInt(phonesOptIn!!.size)
            for (optIn in phonesOptIn!!) {
                optIn.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(state)
        dest.writeString(email)
        dest.writeString(notificationEmail)
        dest.writeString(userId)
        dest.writeString(pin)
        dest.writeStringArray(securityAnswers)
        if (address != null) {
            dest.writeInt(1)
            dest.writeInt(address!!.size)
            for (detail in address!!) {
                detail.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        // Single nested objects use the same 1/0 flag but no count.
        if (contact != null) {
            dest.writeInt(1)
            contact!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(tncFlag)
        if (additionalUserDetails != null) {
            dest.writeInt(1)
            additionalUserDetails!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User {
                val accountId = source.readString()
                val originalFirstName = source.readString()
                val idmId = source.readString()
                val originalLastName = source.readString()
                val loginId = source.readString()
                val middleInitial = source.readString()
                val prefix = source.readString()
                val suffix = source.readString()
                var phones: Array<Phone>? = null
                // A nonzero flag means a count and that many Phone records follow; each
                // Phone.CREATOR call must consume exactly the data its writeToParcel produced.
                if (source.readInt() != 0) {
                    val count = source.readInt()
                    phones = Array(count) { Phone.CREATOR.createFromParcel(source) as Phone }
                }
                var phonesOptIn: ArrayList<PhonesOptIn>? = null
                if (source.readInt() != 0) {
                    val count = source.readInt()
                    val list = ArrayList<PhonesOptIn>(count)
                    for (i in 0 until count) {
                        list.add(PhonesOptIn.CREATOR.createFromParcel(source) as PhonesOptIn)
                    }
                    phonesOptIn = list
                }
                val state = source.readString()
                val email = source.readString()
                val notificationEmail = source.readString()
                val userId = source.readString()
                val pin = source.readString()
                // createStringArray reads back what writeStringArray wrote, including a null
                // array.
                val securityAnswers = source.createStringArray()
                var address: ArrayList<AddressDetail>? = null
                if (source.readInt() != 0) {
                    val count = source.readInt()
                    val list = ArrayList<AddressDetail>(count)
                    for (i in 0 until count) {
                        list.add(AddressDetail.CREATOR.createFromParcel(source) as AddressDetail)
                    }
                    address = list
                }
                val contact = if (source.readInt() != 0) {
                    Contact.CREATOR.createFromParcel(source) as Contact
                } else {
                    null
                }
                val tncFlag = source.readString()
                val additionalUserDetails = if (source.readInt() != 0) {
                    AdditionalUserDetails.CREATOR.createFromParcel(source) as AdditionalUserDetails
                } else {
                    null
                }
                // Values are passed in the parcel order that the secondary constructor expects.
                return User(
                    accountId, originalFirstName, idmId, originalLastName, loginId, middleInitial,
                    prefix, suffix, phones, phonesOptIn, state, email, notificationEmail, userId, pin,
                    securityAnswers, address, contact, tncFlag, additionalUserDetails
                )
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
