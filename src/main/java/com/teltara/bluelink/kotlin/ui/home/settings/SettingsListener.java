/*
 * Callbacks that report a settings item's position when it is changed or selected.
 */
package com.teltara.bluelink.kotlin.ui.home.settings;

public interface SettingsListener {
    void onItemChanged(int position);

    void onItemSelected(int position);
}
