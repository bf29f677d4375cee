package com.teltara.bluelink.util.features

import android.app.Activity
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.Utils

/**
 * Validates form inputs, showing an error dialog and returning false when
 * invalid.
 */
object InputValidator {

    /**
     * Validates that [emailList] holds at least one item.
     */
    fun validateList(m_instance: Activity, emailList: ArrayList<String>?): Boolean {
        // Null and empty are treated alike. Both show the invalid-email dialog.
        if (emailList == null || emailList.isEmpty()) {
            Utils.showDialog(
                m_instance,
                null, m_instance.getString(R.string.invalid_email_address),
                m_instance.getString(R.string.ok), null, null
            )
            return false
        }
        return true
    }

    /**
     * Validates a form where both [emailList] and [ccList] are required and
     * must be non-empty.
     */
    fun validateLists(
        m_instance: Activity, emailList: ArrayList<String>?,
        ccList: ArrayList<String>?
    ): Boolean {
        // If either list is null or empty, the whole form fails with the invalid-email message,
        // which does not say which list was missing.
        if (emailList == null || emailList.isEmpty() ||
            ccList == null || ccList.isEmpty()
        ) {
            Utils.showDialog(
                m_instance,
                null, m_instance.getString(R.string.invalid_email_address),
                m_instance.getString(R.string.ok), null, null
            )
            return false
        }
        return true
    }
}
