/*
 * Dialog that can be switched to ignore all touch input. While setSwipEnable(false) is in effect,
 * dispatchTouchEvent returns false without passing the event on, so neither the dialog's views nor
 * its own touch handling see it.
 */
package com.teltara.bluelink.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;

public class BlockDialog extends Dialog {

    private boolean isSwipEnable = true;

    public BlockDialog(Context context) {
        super(context);
    }

    public BlockDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BlockDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false reports the touch as unhandled; touches pass through by default because
        // isSwipEnable starts true.
        if (!isSwipEnable) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }


    public void setSwipEnable(boolean isSwipEnable) {
        this.isSwipEnable = isSwipEnable;
    }

}
