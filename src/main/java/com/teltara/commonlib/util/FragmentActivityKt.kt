/*
 * Activity helpers that swap the fragment in a container through the support fragment manager, and
 * show an alert with an Ok button. The alert is skipped when the message is null.
 */
package com.teltara.commonlib.util

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.teltara.commonlib.alert.DialogHelper

fun FragmentActivity.replaceFragment(containerId: Int, fragment: Fragment, tag: String? = null) {
    val fragmentTransaction = supportFragmentManager.beginTransaction()
    fragmentTransaction.replace(containerId, fragment, tag)
    fragmentTransaction.commit()
}
fun Activity.showCustomDialog(message: String?){
    message?.let {
        DialogHelper.showAlertDialog(this, title = null, message = it, positiveText = "Ok", onPositive = null)
    }
}
