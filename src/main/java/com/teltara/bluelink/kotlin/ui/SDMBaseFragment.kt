/*
 * Gives phone fragments a view inflated from a layout id and their own BaseViewModelObserver, with
 * dialogs tied to the fragment's view lifecycle.
 */
package com.teltara.bluelink.kotlin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.teltara.commonlib.mvvm.EXBaseFragment

/**
 * Base of the phone fragments: inflates the layout given to the constructor; once the activity is
 * created EXBaseFragment runs the fragment's setupViewModelObservers, where it gets its view models
 * with getViewModel(cls, activityScope).
 */
abstract class SDMBaseFragment(@LayoutRes private val layoutId: Int) : EXBaseFragment() {

    /**
     * Built on first use, which must come after the fragment is attached, because requireActivity
     * throws before that.
     */
    private val baseViewModelObserver by lazy { BaseViewModelObserver(requireActivity()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    // A fragment without view models (the map list) has nothing to set up.
    override fun setupViewModelObservers() {}

    /**
     * Shows the view model's progress, toasts, dialogs and common errors over the host activity
     * while this fragment's view exists.
     */
    fun setupBaseViewModel(viewModel: SDMBaseViewModel) {
        // viewLifecycleOwner exists only between onCreateView and onDestroyView, so this must be
        // called within that span.
        baseViewModelObserver.observe(viewModel, viewLifecycleOwner)
    }

    /**
     * Only this fragment's own progress dialog is hidden; the host activity's observer keeps its
     * own.
     */
    override fun onDestroyView() {
        baseViewModelObserver.hideProgress()
        super.onDestroyView()
    }
}
