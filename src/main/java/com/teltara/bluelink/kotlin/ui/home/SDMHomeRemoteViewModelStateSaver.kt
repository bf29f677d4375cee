/*
 * Writes the view model's mRemoteAction and mTid into a Bundle and reads them back under the same
 * keys, through an InjectionHelper bound to this class's name.
 */
package com.teltara.bluelink.kotlin.ui.home

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.teltara.bluelink.model.remote.EnumRemoteAction

/**
 * Saves and restores the @State fields of SDMHomeRemoteViewModel.
 */
open class `SDMHomeRemoteViewModel$$StateSaver`<T : SDMHomeRemoteViewModel> : Injector.Object<T>() {

    override fun save(model: T, bundle: Bundle) {
        HELPER.putSerializable(bundle, "MRemoteAction", model.mRemoteAction)
        HELPER.putString(bundle, "", model.mTid)
    }

    override fun restore(model: T, bundle: Bundle) {
        model.mRemoteAction = HELPER.getSerializable(bundle, "MRemoteAction") as EnumRemoteAction?
        model.mTid = HELPER.getString(bundle, "")
    }

    companion object {
        /**
         * No custom bundlers are registered, so the map stays empty.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(
            "com.teltara.bluelink.kotlin.ui.home.SDMHomeRemoteViewModel$\$StateSaver",
            BUNDLERS
        )
    }
}
