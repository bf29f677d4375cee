/*
 * Copies SDMParkingMeterActivity's @State field mNotesString into and out of a Bundle under the
 * key "MNotesString", so notes survive activity recreation. The companion's InjectionHelper does
 * the actual String reads and writes.
 */
package com.teltara.bluelink.kotlin.ui.parking

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

class `SDMParkingMeterActivity$$StateSaver`<T : SDMParkingMeterActivity> : Injector.Object<T>() {

    override fun restore(activity: T, bundle: Bundle) {
        // activity.mNotesString is annotated with @State
        activity.mNotesString = `SDMParkingMeterActivity$$StateSaver`.HELPER.getString(bundle, "MNotesString")
    }

    override fun save(activity: T, bundle: Bundle) {
        // activity.mNotesString is annotated with @State
        `SDMParkingMeterActivity$$StateSaver`.HELPER.putString(bundle, "MNotesString", activity.mNotesString)
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The name string must match this class's binary name, including the $$ part.
         */
        private val HELPER = InjectionHelper("com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterActivity\$\$StateSaver", BUNDLERS)
    }
}
