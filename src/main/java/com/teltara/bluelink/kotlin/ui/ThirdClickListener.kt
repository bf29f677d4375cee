/*
 * Click listener that calls the stored action on every click.
 */
package com.teltara.bluelink.kotlin.ui

import android.view.View

private class ThirdClickListener(val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        action.invoke()
    }
}
