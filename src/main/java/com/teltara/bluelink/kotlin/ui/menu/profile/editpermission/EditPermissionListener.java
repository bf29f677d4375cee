/*
 * Callbacks to dismiss, save, or switch a feature's permission with a PIN.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editpermission;

public interface EditPermissionListener {
    void onDismiss();

    void onPermissionChanged(int feature, boolean enable, String pin);

    void onSaveClicked();
}
