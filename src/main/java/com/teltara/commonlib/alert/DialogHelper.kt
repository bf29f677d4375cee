/*
 * Builds the library's dialogs and, except for the progress dialog, shows them as soon as they are
 * built. Each method hands the instance back so the caller can dismiss it or keep a reference. The
 * custom dialog classes get their arguments passed straight through. The plain alert is assembled
 * here with AlertDialog.Builder. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.teltara.commonlib.alert

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.teltara.commonlib.alert.threebutton.ThreeButtonDialog2
import com.teltara.commonlib.alert.action.ContentDialog
import com.teltara.commonlib.alert.action.TripleActionDialog
import com.teltara.commonlib.dialog.progress.ProgressDialog2

object DialogHelper {

    /**
     * Returns null when activity is null. Otherwise it returns a progress dialog that cannot be
     * cancelled, left unshown for the caller to show.
     */
    fun createProgressDialog(activity:Activity?): ProgressDialog2? {
        activity?.let {
            return ProgressDialog2(it).apply { setCancelable(false) }
        }
        return null
    }

    /**
     * Shows the dialog immediately and returns it so the caller can dismiss it later. firstAction
     * runs from the first button, secondAction from the second (ContentDialog takes them the other
     * way round).
     */
    fun showTextDialog(activity: Activity,
                       firstAction : (() -> Unit)?,
                       secondAction : (() -> Unit)?,
                       contentTxt : String): ContentDialog {
        return ContentDialog(activity,secondAction,firstAction,contentTxt).apply {
            show()
        }
    }

    fun showCustomDialog(
        context:Activity,
        imageRes1 : Int?,
        txt1 : String?,
        imageRes2 : Int?,
        input1Txt : String?,
        btnPositive : String?,
        btnMiddle : String?,
        btnNegative : String?,
        callback : ThreeButtonDialog2.ThreeButtonListener?
    ): ThreeButtonDialog2 {
        return ThreeButtonDialog2(
            context,
            imageRes1,
            txt1,
            imageRes2,
            input1Txt,
            btnPositive,
            btnMiddle,
            btnNegative,
            callback
        ).apply {
            show()
        }
    }

    fun showAlertDialog(
        context: Context,
        title : String? = null,
        message: String? = null,
        positiveText: String? = null,
        negativeText: String? = null,
        cancelable: Boolean? = null,
        onPositive: (() -> (Unit))? = null,
        onNegative: (() -> (Unit))? = null
    ): AlertDialog {

        val builder = AlertDialog.Builder(context)
        title?.let {
            builder.setTitle(title)
        }

        // Builder-level cancelability is fixed to false here, but the value that takes effect is
        // the one set on the created dialog further down.
        builder.setCancelable(false)

        builder.run {

            // The message is set even when it is null, whereas the title above is only set when
            // one is given.
            setMessage(message)

            setPositiveButton(positiveText) { _, _ ->
                onPositive?.invoke()
            }

            setNegativeButton(negativeText) { _, _ ->
                onNegative?.invoke()
            }
        }
        // Get the AlertDialog from create()
        return builder.create().apply {
            // A null cancelable becomes false, so with the defaults the dialog can only be closed
            // from its buttons. Passing true lets the back key cancel it.
            setCancelable(cancelable ?: false)
            show()
        }
    }

    fun showTripleChoiceDialog(
        activity: Activity,
        firstAction : (() -> Unit)?,
        secondAction : (() -> Unit)?,
        thirdAction: (() -> Unit)?
    ): TripleActionDialog {
        return TripleActionDialog(
            activity,
            firstAction,
            secondAction,
            thirdAction
        ).apply { show() }
    }
}
