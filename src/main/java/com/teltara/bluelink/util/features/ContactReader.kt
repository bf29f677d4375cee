/*
 * Turns a picked-contact intent into a ContactInfo by running several content-provider queries
 * that all use one contact id. readContact first reads the _ID from the picked URI. It then takes
 * the display name and number from the first phone row and the address from the first email row.
 * It passes that display name to fillNameFromContacts and asks findContactPhotoUri for a photo
 * URI, which FileUtils turns into a path. The phone query must run before the name lookup because
 * the display name is the only link between them. Any field with no matching row keeps
 * ContactInfo's default.
 */
package com.teltara.bluelink.util.features

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import com.teltara.bluelink.model.profilesetting.ContactInfo
import com.teltara.bluelink.util.common.FileUtils
import com.teltara.commonlib.CommonLog

/**
 * Reads a contact picked from the contacts picker (via a content intent) into
 * a [ContactInfo] — resolving the phone number/name, name parts, email, and
 * an optional contact photo URI.
 */
object ContactReader {

    /**
     * Reads a contact picked from the contacts picker (via a content intent)
     * into a [ContactInfo].
     */
    fun readContact(context: Context, data: Intent?): ContactInfo {
        val contactInfo = ContactInfo()

        // A null intent, or an intent with no data URI, throws NullPointerException instead of
        // returning an empty ContactInfo.
        val contactData = data?.data
            ?: throw NullPointerException()

        val cursor = context.contentResolver.query(contactData, null, null, null, null)

        val emailAddress: String?
        var number = ""
        var name = ""

        // If the picked URI yields no row, every lookup is skipped and the ContactInfo is returned
        // as constructed.
        if (cursor != null && cursor.moveToFirst()) {
            // This _ID is the key for the phone, email and photo queries below.
            val id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))

            // Reading user name and phone no
            val pCur: Cursor? = context.contentResolver
                .query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(id), null
                )
            // Only the first phone row is read, in the provider's default order because no sort
            // order is given. With no phone row, name stays "" and that empty string is what the
            // name lookup matches against.
            if (pCur != null && pCur.moveToFirst()) {
                name = pCur.getString(
                    pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                )
                number = pCur.getString(
                    pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                )
                pCur.close()
            }
            CommonLog.debug("Phone no & name :***: ", "$name : $number")

            // Reading email address
            val pCur2 = context.contentResolver
                .query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                    arrayOf(id), null
                )
            // Only the first email row is used; with none, email is left unset.
            if (pCur2 != null && pCur2.moveToFirst()) {
                emailAddress = pCur2.getString(
                    pCur2.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                )
                CommonLog.debug("emailAddress : ", emailAddress)
                contactInfo.email = emailAddress
            }
            pCur2?.close()

            // Reading name, firstname, lastname
            fillNameFromContacts(context, contactInfo, name)

            // For reading the contact picture
            val mUri = findContactPhotoUri(context, id)
            if (mUri != null) {
                val logoPath = FileUtils.getFilePathFromUri(context, mUri)
                CommonLog.debug("Logo", "Logo path: $logoPath")
                contactInfo.logoUri = logoPath
            }
        }
        // Closes the main cursor on both paths, including when moveToFirst found no row.
        cursor?.close()
        return contactInfo
    }

    /**
     * Fills the first/last name into [contactInfo] from the row whose display
     * name matches [name].
     */
    private fun fillNameFromContacts(context: Context, contactInfo: ContactInfo, name: String?) {
        // Selects structured-name rows of every contact, sorted by given name, so the match to the
        // picked contact happens in the loop below by display name.
        val selection = ContactsContract.Data.MIMETYPE + " = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
        val sortOrder = ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME

        // A null cursor throws NullPointerException, which propagates out of readContact.
        val people = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            selection,
            selectionArgs,
            sortOrder
        ) ?: throw NullPointerException()

        while (people.moveToNext()) {
            val indexGivenName = people.getString(
                people.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
            )
            val indexFamilyName = people.getString(
                people.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
            )
            val displayName = people.getString(
                people.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME)
            )
            val displayName2 = name

            // TextUtils.equals is case-sensitive and treats two nulls as equal, so "Ann Lee" does
            // not match "ann lee" and both name parts stay unset.
            if (!TextUtils.equals(displayName, displayName2)) {
                continue
            }
            CommonLog.debug("indexGivenName : ", indexGivenName)
            CommonLog.debug("indexFamilyName : ", indexFamilyName)
            CommonLog.debug("displayName2 : ", displayName)
            CommonLog.debug("displayName3 : ", "-----OK----")
            contactInfo.firstName = indexGivenName
            contactInfo.lastName = indexFamilyName
            // The first match in given-name order wins, so two contacts that share a display name
            // resolve to whichever sorts first.
            break
        }
        people.close()
    }

    /**
     * Returns the contact photo URI for [contactId], if the contact has one.
     */
    private fun findContactPhotoUri(context: Context, contactId: String): Uri? {
        // Only the existence of a photo data row is checked; the row's contents are never read.
        try {
            val photoCursor: Cursor = context.contentResolver
                .query(
                    ContactsContract.Data.CONTENT_URI, null,
                    ContactsContract.Data.CONTACT_ID + " = ? AND "
                        + ContactsContract.Data.MIMETYPE + " = ?",
                    arrayOf(contactId, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE), null
                )
                ?: return null // No photo uri found

            if (!photoCursor.moveToFirst()) {
                photoCursor.close()
                return null
            }
            photoCursor.close()
        } catch (e: Exception) {
            // Any failure in the query is logged and treated as no photo.
            e.printStackTrace()
            return null
        }
        // Builds the photo path under the contact's URI; for example, id 42 gives
        // Contacts.CONTENT_URI/42/photo.
        return Uri.withAppendedPath(
            ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, contactId.toLong()
            ),
            "photo"
        )
    }
}
