/*
 * Implementers must handle both answers, since neither method has a default body.
 */
package com.teltara.bluelink.callback;

/**
 * Answers for a two-button dialog: Utils.showCancelableDialog calls onConfirm from the positive
 * button and onCancel from the negative one.
 */
public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
