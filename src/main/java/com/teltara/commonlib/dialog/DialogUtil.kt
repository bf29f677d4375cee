/*
 * Factory helpers that build, configure and usually show the library's dialogs. Each helper
 * returns the dialog it made, so the caller can dismiss or update it later. The two progress
 * helpers return null when no Activity is given. Only createProgressDialog returns a dialog that
 * is not yet shown, and the caller must call show() on it. Button callbacks are passed in as
 * optional lambdas or a listener, and a null callback leaves the button with no action.
 */
package com.teltara.commonlib.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.teltara.commonlib.dialog.progress.ProgressDialog
import com.teltara.commonlib.dialog.rate.RateDialog
import com.teltara.commonlib.dialog.threebutton.ThreeButtonDialog
import com.teltara.commonlib.dialog.warning.ConnectedWarningDialog
import com.teltara.commonlib.dialog.warning.LockStartTipsDialog

object DialogUtil {

    fun createProgressDialog(context: Activity?): ProgressDialog? {
        context?.let {
            return ProgressDialog(it).apply {
                // Back press or an outside touch cannot dismiss it, so it stays up until code
                // dismisses it.
                setCancelable(false)
            }
        }
        return null
    }

    fun createProgressDialogWithMsg(context: Activity?, title: String?, subtitle: String?): Dialog? {
        context?.let {
            return ProgressDialog(it, title, subtitle).apply {
                setCancelable(false)
                // Unlike createProgressDialog, this dialog is already on screen when it is
                // returned.
                show()
            }
        }
        return null
    }

    fun showDialog(
        context: Context, title: String? = null, msg: String? = null,
        confirmText: String? = null, cancelText: String? = null, isCancelable: Boolean? = null,
        onConfirm: (() -> Unit)? = null, onCancel: (() -> Unit)? = null): AlertDialog {
        val builder = AlertDialog.Builder(context).apply {
            title?.let { setTitle(it) }
            // The dialog created below gets its own cancelable value, which replaces this one.
            setCancelable(false)
            // A null message leaves the dialog with only a title and buttons.
            setMessage(msg)

            // AlertDialog hides a button whose label is null or empty, so leaving confirmText or
            // cancelText out drops that button.
            setPositiveButton(confirmText) { _, _ ->
                onConfirm?.invoke()
            }

            setNegativeButton(cancelText) { _, _ ->
                onCancel?.invoke()
            }
        }

        val dialog = builder.create()
        // Only an explicit true makes the dialog cancelable; false and the null default both keep
        // it modal.
        dialog.setCancelable(isCancelable == true)
        dialog.show()
        return dialog
    }

    fun showAlertDialog(
        activity: Activity,
        imgId: Int? = null, title: String? = null, description: String? = null,
        btStr1: String? = null, btStr2: String? = null,
        bt1Action: (() -> Unit)? = null, bt2Action: (() -> Unit)? = null
    ): com.teltara.commonlib.dialog.alert.AlertDialog {
        // The full package name keeps this library dialog apart from the imported androidx
        // AlertDialog.
        val alertDialog = com.teltara.commonlib.dialog.alert.AlertDialog(activity, imgId, title, description, btStr1, btStr2)
        // The two actions are attached before show(), so they are in place before the user can tap
        // either button.
        alertDialog.setBtn1Action(bt1Action)
            .setBtn2Action(bt2Action)
            .show()
        return alertDialog
    }

    fun showRateDialog(
        activity: Activity,
        onNowButtonClick: (() -> Unit)? = null,
        onLaterButtonClick: (() -> Unit)? = null,
        onNoButtonClick: (() -> Unit)? = null,
        onReportButtonClick: (() -> Unit)? = null) : RateDialog {
        val rateDialog = RateDialog(
						activity,
						onNowButtonClick,
						onLaterButtonClick,
						onNoButtonClick,
						onReportButtonClick
        )
        // The dialog is shown before it is returned, so callers only keep it to dismiss it or
        // query it.
        rateDialog.show()
        return rateDialog
    }

    fun showCustomThreeButtonDialog(
        context: Activity,
        icon: Int?,
        title: String?,
        titleGravity: Int?,
        content: String?,
        btn1: String?,
        btn2: String?,
        btn3: String?,
        listener: ThreeButtonDialog.OnDialogButtonClickListener?
    ) : ThreeButtonDialog {
        val threeButtonDialog = ThreeButtonDialog(
            context, icon, title, titleGravity, content, btn1, btn2, btn3, listener
        )
        // Click handling goes through the listener, and a null listener gives buttons with no
        // action.
        threeButtonDialog.show()
        return threeButtonDialog
    }

    fun showConnectedWarningDialog(
        activity: Activity, click: (() -> Unit)? = null, dismiss: (() -> Unit)? = null, contentTxt: String) : ConnectedWarningDialog {
        // contentTxt is required and comes last, so callers that leave out click or dismiss must
        // pass it by name.
        val warningDialog = ConnectedWarningDialog(activity, click, dismiss, contentTxt)
        warningDialog.show()
        return warningDialog
    }

    fun showLockStartTipsDialog(
        activity: Activity,
        closeClick: (() -> Unit)? = null,
        enableClick: (() -> Unit)? = null,
        notNowClick: (() -> Unit)? = null
    ) : LockStartTipsDialog {
        // The three callbacks reach the dialog in the same order as this method's parameters:
        // close, enable, then not now.
        val tipsDialog = LockStartTipsDialog(activity, closeClick, enableClick, notNowClick)
        tipsDialog.show()
        return tipsDialog
    }
}
