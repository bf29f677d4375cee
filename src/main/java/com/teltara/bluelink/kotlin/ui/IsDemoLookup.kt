/*
 * Function object that returns whether demo mode is stored in shared preferences.
 */
package com.teltara.bluelink.kotlin.ui

import com.teltara.bluelink.helper.PreferenceProvider

private object IsDemoLookup : () -> Boolean {
    override fun invoke(): Boolean {
        return PreferenceProvider.getSharePreference().isDemoMode
    }
}
