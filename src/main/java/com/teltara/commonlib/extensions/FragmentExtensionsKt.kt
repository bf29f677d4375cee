/*
 * Fragment helpers that read the data binding of the fragment's root view and replace a fragment
 * nested inside this fragment. The binding helper throws if the view isn't created yet or isn't a
 * data-binding layout.
 */
package com.teltara.commonlib.extensions

import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Get ViewDataBinding object of the fragment's view
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewDataBinding> Fragment.viewDataBindingOf(): VB =
    DataBindingUtil.bind<VB>(view!!)!!

/**
 * Uses childFragmentManager, so id must be a container inside this fragment's own view.
 */
fun Fragment.replaceFragment(@IdRes id: Int, fragment: Fragment, tag: String? = null) {
    val fm = childFragmentManager
    val transaction = fm.beginTransaction()
    transaction.replace(id, fragment, tag)
    transaction.commit()
}
