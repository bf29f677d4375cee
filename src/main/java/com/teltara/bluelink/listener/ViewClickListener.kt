/*
 * Forwards each onClick unchanged to onViewClick, so a null view reaches the subclass as well.
 */
package com.teltara.bluelink.listener

import android.view.View

/**
 * A click listener whose subclasses implement onViewClick; each click is passed on with its view.
 */
abstract class ViewClickListener : View.OnClickListener {
    abstract fun onViewClick(v: View?)

    override fun onClick(v: View?) {
        onViewClick(v)
    }
}
