/*
 * Full-screen, data-bound dialog that cannot be cancelled, with three buttons reported through
 * ThreeButtonListener. init copies the constructor values into a ThreeButtonDialogUIItem. onCreate
 * binds that item to the inflated DialogThreeButtonBinding and registers the dialog itself as the
 * click listener for all three buttons. onClick routes each click by view id. The listener is
 * nullable; with none set, a button only dismisses the dialog.
 */
package com.teltara.commonlib.alert.threebutton

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.databinding.DataBindingUtil
import com.teltara.commonlib.IdRes2
import com.teltara.commonlib.LayoutRes
import com.teltara.commonlib.StyleIds
import com.teltara.commonlib.databinding.DialogThreeButtonBinding
import com.teltara.commonlib.model.dialog.ThreeButtonDialogUIItem

class ThreeButtonDialog2(context: Context, icon: Int?, title: String?, titleGravity: Int?, content: String?,
                         btn1: String?, btn2: String?, btn3: String?,
                         private var listener: ThreeButtonListener?) : Dialog(context, StyleIds.styleFirst), View.OnClickListener  {

    /**
     * Callbacks for the three buttons, each called from onClick after the dialog has been
     * dismissed.
     */
    interface ThreeButtonListener {
        fun onFirstButtonClick()
        fun onSecondButtonClick()
        fun onThirdButtonClick()
    }

    private val uiItem= ThreeButtonDialogUIItem()

    override fun onClick(v: View?) {
        dismiss()
        // A null view, or an id other than the three buttons, matches no branch, so no callback
        // runs, but the dismiss above has already happened.
        when (v?.id) {
            IdRes2.threeFirstButton -> listener?.onFirstButtonClick()
            IdRes2.threeSecondButton -> listener?.onSecondButtonClick()
            IdRes2.threeThirdButton -> listener?.onThirdButtonClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setCancelable(false)
        val inflater = LayoutInflater.from(context)
        val binding: DialogThreeButtonBinding = DataBindingUtil.inflate(inflater, LayoutRes.dialogThreeButton, null, false)
        setContentView(binding.root)
        binding.setItem(uiItem)
        val layoutParams: WindowManager.LayoutParams? = this.window?.attributes
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<Button>(IdRes2.threeFirstButton).setOnClickListener(this)
        findViewById<Button>(IdRes2.threeSecondButton).setOnClickListener(this)
        findViewById<Button>(IdRes2.threeThirdButton).setOnClickListener(this)
    }

    /**
     * Runs after uiItem is created because it follows that declaration. Only icon and titleGravity
     * get defaults, 0 and Gravity.CENTER_HORIZONTAL. Title, content and button texts are stored as
     * given, nulls included.
     */
    init {
        uiItem.icon.set(icon ?: 0)
        uiItem.title.set(title)
        uiItem.titleGravity.set(titleGravity ?: Gravity.CENTER_HORIZONTAL)
        uiItem.content.set(content)
        uiItem.btn1.set(btn1)
        uiItem.btn2.set(btn2)
        uiItem.btn3.set(btn3)
    }
}
