/*
 * Gives the phone screens a shared base: a font-wrapped context, a content view set from a layout
 * id, helpers that fill the top and sub-title bars, and alert cards. BaseViewModelObserver turns
 * view model events into progress dialogs, toasts and dialogs. An activity passes it each view
 * model with setupBaseViewModel, and shares the one progress dialog through the show and hide
 * helpers. The activity and each fragment own separate observers, so each keeps its own progress
 * dialog.
 */
package com.teltara.bluelink.kotlin.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.HttpErrorUtil
import com.teltara.bluelink.util.features.UpdateDialogLauncher
import com.teltara.commonlib.alert.DialogHelper
import com.teltara.commonlib.alert.simple.AlertDialog2
import com.teltara.commonlib.dialog.progress.ProgressDialog2
import com.teltara.commonlib.font.FontsUtil
import com.teltara.commonlib.mvvm.EXBaseAppCompatActivity
import com.teltara.commonlib.util.showToast

/**
 * Base of the phone screens. In onCreate the screen's setupViewModelObservers runs (it gets its view
 * models with getViewModel), then the layout given to the constructor becomes the content view
 * (through DataBindingUtil, so a data-binding layout gets its binding on the content's first
 * child); a subclass has both once its own onCreate continues after super.onCreate.
 *
 * The top bar (layout/sdm_top_bar) and the sub-title bar (layout/sdm_sub_title_bar) belong to the
 * screen layouts that include them; the setup calls here fill whichever of them the layout has.
 */
abstract class SDMBaseActivity(@LayoutRes private val layoutId: Int = 0) : EXBaseAppCompatActivity() {

    /**
     * Created on first use. After that, the same observer, and so the same progress dialog, serves
     * every view model this screen registers.
     */
    private val baseViewModelObserver by lazy { BaseViewModelObserver(this) }

    override fun attachBaseContext(newBase: Context) {
        // The Calligraphy interceptor only sees inflation through the wrapped context.
        super.attachBaseContext(FontsUtil.attachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen's setupViewModelObservers (EXBaseAppCompatActivity's hook) runs in here first;
        // its observers deliver once the screen starts, when the content view below is in place.
        super.onCreate(savedInstanceState)
        // A layout id of 0 sets no content view, so the subclass must set one itself.
        if (layoutId != 0) {
            DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId)
        }
    }

    /**
     * Shows what every SDMBaseViewModel reports (progress, toasts, message dialogs, common errors,
     * demo and force-update dialogs) on this screen, for as long as it lives.
     */
    fun setupBaseViewModel(viewModel: SDMBaseViewModel) {
        // The observers use this activity as their lifecycle owner, so they deliver only while it
        // is started and are removed when it is destroyed. Registering the same view model twice
        // shows each event twice.
        baseViewModelObserver.observe(viewModel, this)
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the activity's window is still
        // attached, so the dialog's window is not leaked.
        baseViewModelObserver.hideProgress()
        super.onDestroy()
    }

    /**
     * Both helpers go through the observer. A manual progress dialog and one driven by a view
     * model are therefore the same dialog, and a hide from either side closes it.
     */
    fun showProgressDialog(title: String?, message: String?) = baseViewModelObserver.showProgress(title, message)
    fun hideProgressDialog() = baseViewModelObserver.hideProgress()

    fun setTitleBarVisible(visible: Boolean) {
        // GONE also gives up the bar's space. A layout without the bar makes this do nothing.
        findViewById<View>(R.id.rv_topbar)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Fills the top bar: the left button (icon, optional text and badge), the middle logo and the
     * right button (icon or text). A click lambda that is null leaves its view without a listener.
     */
    fun setupToolbar(
        @DrawableRes leftIcon: Int,
        @StringRes leftText: Int = 0,
        showLeftText: Boolean = false,
        showBadge: Boolean = false,
        showRightButton: Boolean = false,
        badgeText: String? = null,
        @DrawableRes rightIcon: Int = 0,
        @DrawableRes midIcon: Int = 0,
        rightText: String? = null,
        onLeftClick: (() -> Unit)? = null,
        onRightTextClick: (() -> Unit)? = null,
        onRightClick: (() -> Unit)? = null
    ) {
        findViewById<View>(R.id.rv_topbar)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.sdm_left_img)?.apply {
            // An icon or text id of 0 means none: the view is hidden and keeps whatever it showed
            // before.
            if (leftIcon != 0) setImageResource(leftIcon)
            visibility = if (leftIcon != 0) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.sdm_left_text)?.apply {
            if (leftText != 0) setText(leftText)
            // The left text needs both showLeftText and a nonzero id; either one alone keeps it
            // hidden.
            visibility = if (showLeftText && leftText != 0) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.sdm_left_badge)?.apply {
            // The badge shows whenever showBadge is true, even when badgeText is null, which
            // leaves it empty.
            text = badgeText
            visibility = if (showBadge) View.VISIBLE else View.GONE
        }
        // Clicks go to the whole left group, not just the icon. A null lambda clears any listener
        // that an earlier call set.
        findViewById<View>(R.id.sdm_left_include)?.setOnClickListener(onLeftClick?.let { click -> View.OnClickListener { click() } })
        findViewById<ImageView>(R.id.sdm_mid_img)?.apply {
            if (midIcon != 0) setImageResource(midIcon)
            visibility = if (midIcon != 0) View.VISIBLE else View.GONE
        }
        // The right group shows for either a button or a text. For example, showRightButton false
        // with rightText "Edit" shows the group with only the text and the icon hidden.
        findViewById<View>(R.id.sdm_right_include)?.visibility =
            if (showRightButton || !rightText.isNullOrEmpty()) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.sdm_right_img)?.apply {
            if (rightIcon != 0) setImageResource(rightIcon)
            // The icon needs both showRightButton and a nonzero rightIcon; the text beside it
            // depends only on rightText.
            visibility = if (showRightButton && rightIcon != 0) View.VISIBLE else View.GONE
            setOnClickListener(onRightClick?.let { click -> View.OnClickListener { click() } })
        }
        findViewById<TextView>(R.id.tvRight)?.apply {
            text = rightText
            visibility = if (rightText.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener(onRightTextClick?.let { click -> View.OnClickListener { click() } })
        }
    }

    /**
     * Fills the sub-title bar: icon and title, an optional "updated" line under the title, and on
     * the right either an icon or, when switchChecked is given, a switch.
     */
    fun setupTitle(
        title: String?,
        @DrawableRes icon: Int = 0,
        @DrawableRes rightIcon: Int = 0,
        updatedText: String? = null,
        showLine: Boolean = true,
        onRightClick: (() -> Unit)? = null,
        switchChecked: Boolean? = null,
        onSwitchChanged: ((Boolean) -> Unit)? = null
    ) {
        findViewById<View>(R.id.subTitleLayout)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.subTitleTxt)?.text = title
        findViewById<ImageView>(R.id.subTitleIcon)?.apply {
            if (icon != 0) setImageResource(icon)
            visibility = if (icon != 0) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.subTitleUpdatedTxt)?.apply {
            text = updatedText
            visibility = if (updatedText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<ImageView>(R.id.subTitleRightIcon)?.apply {
            if (rightIcon != 0) setImageResource(rightIcon)
            // A non-null switchChecked hides the right icon even when rightIcon is set, so the
            // icon and the switch never show together.
            visibility = if (rightIcon != 0 && switchChecked == null) View.VISIBLE else View.GONE
            setOnClickListener(onRightClick?.let { click -> View.OnClickListener { click() } })
        }
        findViewById<CompoundButton>(R.id.subTitleRightSwitch)?.apply {
            visibility = if (switchChecked != null) View.VISIBLE else View.GONE
            // The old listener is removed before isChecked is set, so restoring the state does not
            // report a change to it.
            setOnCheckedChangeListener(null)
            // Null counts as unchecked. Both false and null leave the switch off, but only false
            // makes it visible.
            isChecked = switchChecked == true
            setOnCheckedChangeListener(onSwitchChanged?.let { changed ->
                CompoundButton.OnCheckedChangeListener { _, checked -> changed(checked) }
            })
        }
        findViewById<View>(R.id.subTitleLayoutLine)?.visibility = if (showLine) View.VISIBLE else View.GONE
    }

    /**
     * The common alert card; the first button runs onConfirm, the second onDismiss, each after the
     * dialog is gone.
     */
    fun showAlertDialog(
        activity: Activity,
        @DrawableRes icon: Int?,
        title: String?,
        message: String?,
        confirmText: String?,
        dismissText: String? = null,
        onConfirm: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ): AlertDialog2 {
        val dialog = AlertDialog2(activity, icon, title, message, confirmText, dismissText)
        dialog.setOkCallback {
            dialog.dismiss()
            onConfirm?.invoke()
        }.setCancelCallback {
            dialog.dismiss()
            onDismiss?.invoke()
        }
        dialog.show()
        return dialog
    }

    /**
     * The result card of a remote command. Its second button also stores that this vehicle and
     * command should not show the card again (the view models check that before asking for it).
     */
    fun showRemoteAlertDialog(
        activity: Activity,
        @DrawableRes icon: Int?,
        title: String?,
        description: String?,
        confirmText: String?,
        doNotShowText: String?,
        vin: String?,
        action: EnumRemoteAction?,
        onConfirm: (() -> Unit)? = null,
        onDoNotShow: (() -> Unit)? = null
    ): AlertDialog2 {
        val dialog = AlertDialog2(activity, icon, title, description, confirmText, doNotShowText)
        dialog.setOkCallback {
            dialog.dismiss()
            onConfirm?.invoke()
        }.setCancelCallback {
            // The preference is written before the dismissal and the callback, so it is saved even
            // if the callback finishes the activity. vin and action pass through as given, null
            // included.
            PreferenceProvider.getSharePreference().setShowRemoteAlertDialog(vin, action, false)
            dialog.dismiss()
            onDoNotShow?.invoke()
        }
        dialog.show()
        return dialog
    }
}

/**
 * Turns the events of an SDMBaseViewModel into dialogs and toasts on one screen; SDMBaseActivity
 * and SDMBaseFragment share it. It holds that screen's progress dialog.
 */
internal class BaseViewModelObserver(private val activity: FragmentActivity) {

    /**
     * Created on the first show and reused after that. Hiding dismisses the dialog but keeps the
     * instance.
     */
    private var progressDialog: ProgressDialog2? = null

    fun observe(viewModel: SDMBaseViewModel, owner: LifecycleOwner) {
        viewModel.progressDialogLiveData.observe(owner) {
            // A progress event with isShow false hides the dialog, whatever title it carries.
            if (it.isShow) showProgress(it.title, it.msg) else hideProgress()
        }
        viewModel.loadingLiveData.observe(owner) {
            // A plain loading flag shows the same dialog with no title or message. It and the
            // progress events share one dialog, and either can hide it.
            if (it) showProgress(null, null) else hideProgress()
        }
        viewModel.msgToastLiveData.observe(owner) {
            activity.showToast(it.message)
        }
        viewModel.msgDialogLiveData.observe(owner) {
            DialogHelper.showAlertDialog(activity, message = it.message,
                positiveText = activity.getString(R.string.sdm_common_confirm))
        }
        viewModel.dialogLiveData.observe(owner) {
            DialogHelper.showAlertDialog(activity, it.title, it.msg, it.confirm, it.cancel)
        }
        viewModel.commonErrorLiveData.observe(owner) {
            // A failed request ends whatever progress it showed.
            hideProgress()
            HttpErrorUtil.createErrorDialog(activity, it)
        }
        viewModel.demoDialogLiveData.observe(owner) {
            // Only events with isShow true open the demo notice; false events are ignored rather
            // than closing anything.
            if (it.isShow) {
                DialogHelper.showAlertDialog(activity, message = activity.getString(R.string.demo_mode_msg),
                    positiveText = activity.getString(R.string.sdm_common_confirm))
            }
        }
        viewModel.forceUpdateDialogLiveData.observe(owner) {
            UpdateDialogLauncher.showUpdateDialog(activity, it.forceUpdate, it.message)
        }
    }

    fun showProgress(title: String?, message: String?) {
        // A finishing activity gets no new dialog, since its window is about to go.
        if (activity.isFinishing) return
        // If DialogHelper gives no dialog, nothing is stored, and the next show tries again.
        val dialog = progressDialog ?: DialogHelper.createProgressDialog(activity)?.also { progressDialog = it }
        // Title and message are updated even on a dialog that is already showing, so a second show
        // call swaps the text in place.
        dialog?.setTitle(title)?.setMessage(message)
        // Showing only when the dialog is not visible keeps repeated calls from stacking.
        if (dialog?.isShowing == false) dialog.show()
    }

    fun hideProgress() {
        // Does nothing when no dialog was ever created or when it is already hidden.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }
}
