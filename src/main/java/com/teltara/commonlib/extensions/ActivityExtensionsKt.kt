/*
 * Activity helpers that get the data binding of the content view's first child, show a simple
 * message dialog, and replace or remove fragments through the support fragment manager. Each
 * fragment helper builds one transaction and commits it at once.
 */
package com.teltara.commonlib.extensions

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.teltara.commonlib.dialog.DialogUtil

/**
 * Get ViewDataBinding object of the first child of the activity's content view
 */
fun <VB : ViewDataBinding> Activity.viewDataBindingOf(): VB? = DataBindingUtil.findBinding(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

/**
 * A null message shows nothing; otherwise DialogUtil.showDialog gets this activity, the message
 * and "Ok", with the other arguments null.
 */
fun Activity.showCustomDialog(msg: String?) {
    if (msg != null) {
        DialogUtil.showDialog(this, null, msg, "Ok", null, null)
    }
}

fun FragmentActivity.replaceFragment(@IdRes id: Int, fragment: Fragment, tag: String? = null) {
    val fm = supportFragmentManager
    val transaction = fm.beginTransaction()
    transaction.replace(id, fragment, tag)
    // commit() schedules the change instead of running it at once; calling it after the activity
    // has saved its state throws IllegalStateException.
    transaction.commit()
}

fun FragmentActivity.removeFragment(tag: String) {
    val fm = supportFragmentManager
    val fragment = fm.findFragmentByTag(tag)
    val transaction = fm.beginTransaction()
    // The transaction is committed only when a fragment with this tag exists, so an unknown tag
    // does nothing.
    if (fragment != null) {
        transaction.remove(fragment)
        transaction.commit()
    }
}
