/*
 * Function object that returns whether the save-skip flag is stored in shared preferences.
 */
package com.teltara.bluelink.kotlin.ui

import com.teltara.bluelink.helper.PreferenceProvider

private object IsSkipSavedLookup : () -> Boolean {
    override fun invoke(): Boolean {
        return PreferenceProvider.getSharePreference().isSaveSkip
    }
}
