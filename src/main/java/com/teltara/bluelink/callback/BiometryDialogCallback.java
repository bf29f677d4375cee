/*
 * Adds the single method onNeutral, so implementers handle three dialog answers instead of two.
 */
package com.teltara.bluelink.callback;

/**
 * The biometry dialog (Utils.showBiometryDialog) has a third, neutral button on top of the two of
 * DialogCallback.
 */
public interface BiometryDialogCallback extends DialogCallback {
    void onNeutral();
}
