/*
 * Replaces the fragment in the container through the child fragment manager; commit only schedules
 * the change.
 */
package com.teltara.commonlib.util

import androidx.fragment.app.Fragment

fun Fragment.replaceChildFragment(containerId: Int, fragment: Fragment, tag: String? = null) {
    val fragmentTransaction = childFragmentManager.beginTransaction()
    fragmentTransaction.replace(containerId, fragment, tag)
    fragmentTransaction.commit()
}
