/*
 * Callbacks an alert settings screen raises for alert list actions, by position or toggle state,
 * and for saving or cancelling.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting;

import android.widget.CompoundButton;

public interface AlertSettingListener {
    void onDownloadClicked();

    void onAddAlert();

    void onLoadAlerts();

    void onRefresh();

    void onAlertSelected(int position);

    void onAlertToggled(CompoundButton buttonView, boolean isChecked);

    void onAlertRemoved(int position);

    void onSaveClicked();

    void onCancelClicked();
}
