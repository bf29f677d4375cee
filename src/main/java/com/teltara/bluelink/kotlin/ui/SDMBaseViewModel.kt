/*
 * Base view model that screens observe for UI requests: progress dialog, toast, message dialog,
 * common error, generic dialog, demo dialog, loading flag and force-update dialog. Each request is
 * a private MutableLiveData exposed read-only, and the show/post methods write to it. A screen
 * observes the LiveData and passes its lifecycle owner to removeObservers when done. It also keeps
 * a saved-state bundle set through initBundle, and reads the demo flag and VIN from shared
 * singletons. saveState and restoreState hand this object to StateSaver.
 */
package com.teltara.bluelink.kotlin.ui

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evernote.android.state.StateSaver
import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.base.DemoDialogModel
import com.teltara.bluelink.kotlin.model.entity.base.DialogModel
import com.teltara.bluelink.kotlin.model.entity.base.ForceUpdateMsgDialogModel
import com.teltara.bluelink.kotlin.model.entity.base.MsgDialogModel
import com.teltara.bluelink.kotlin.model.entity.base.MsgToastModel
import com.teltara.bluelink.kotlin.model.entity.base.ProgressDialogModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.commonlib.mvvm.EXBaseViewModel

open class SDMBaseViewModel : EXBaseViewModel() {
    var savedState = Bundle()
        private set
    /**
     * Uses contextBase when it is non-null, otherwise the application instance, so string lookups
     * below always have a context.
     */
    val context: Context = contextBase ?: SDMApplication.getInstance()

    private val progressDialog = MutableLiveData<ProgressDialogModel>()
    private val msgToast = MutableLiveData<MsgToastModel>()
    private val msgDialog = MutableLiveData<MsgDialogModel>()
    private val commonError = MutableLiveData<CommonError>()
    private val dialog = MutableLiveData<DialogModel>()
    private val demoDialog = MutableLiveData<DemoDialogModel>()
    private val loading = MutableLiveData<Boolean>()
    private val forceUpdateDialog = MutableLiveData<ForceUpdateMsgDialogModel>()
    val demoMode = PreferenceProvider.getSharePreference().isDemoMode

    /** The stored demo flag itself, read and written at the time of use (unlike demoMode). */
    var isDemoMode: Boolean
        get() = PreferenceProvider.getSharePreference().isDemoMode
        set(value) {
            PreferenceProvider.getSharePreference().isDemoMode = value
        }
    /**
     * Read once when the view model is built; a null VIN becomes an empty string, so later changes
     * to UserInfo are not seen here.
     */
    val vin = UserInfo.getInstance().vin ?: ""

    val progressDialogLiveData: LiveData<ProgressDialogModel> get() = progressDialog
    val msgToastLiveData: LiveData<MsgToastModel> get() = msgToast
    val msgDialogLiveData: LiveData<MsgDialogModel> get() = msgDialog
    val commonErrorLiveData: LiveData<CommonError> get() = commonError
    val dialogLiveData: LiveData<DialogModel> get() = dialog
    val demoDialogLiveData: LiveData<DemoDialogModel> get() = demoDialog
    val loadingLiveData: LiveData<Boolean> get() = loading
    val forceUpdateDialogLiveData: LiveData<ForceUpdateMsgDialogModel> get() = forceUpdateDialog

    /**
     * These setters assign value directly, so, as LiveData requires, they must be called on the
     * main thread.
     */
    fun showProgressDialog(title: String? = null, message: String? = null) {
        progressDialog.value = ProgressDialogModel(title, message, true)
    }

    fun hideProgressDialog() {
        // Hiding is also posted as a model, with isShow false, rather than by clearing the
        // LiveData, so observers get an explicit hide event.
        progressDialog.value = ProgressDialogModel(isShow = false)
    }

    open fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    /**
     * A null model is dropped and observers see nothing new.
     */
    fun showDialog(message: DialogModel?) {
        message?.let {
            dialog.value = message
        }
    }

    /**
     * Nothing is posted when forceUpdate is null; a true or false value is carried into the model.
     */
    fun showForceUpdateDialog(message: String, forceUpdate: Boolean?) {
        forceUpdate?.let {
            forceUpdateDialog.value = ForceUpdateMsgDialogModel(message, it)
        }
    }

    fun showToast(message: String) {
        msgToast.value = MsgToastModel(message)
    }

    fun showDemoDialog() {
        demoDialog.value = DemoDialogModel(true)
    }

    /**
     * Null errors are ignored, so observers only ever get a real CommonError.
     */
    fun postCommonError(error: CommonError?) {
        error?.let {
            commonError.value = it
        }
    }

    fun getString(@StringRes res: Int): String {
        return context.getString(res)
    }

    /**
     * Falls back to the application resources when the context has none
     */
    fun getStringArray(@ArrayRes res: Int): Array<String> {
        val resources: Resources? = context.resources
        return resources?.getStringArray(res)
            ?: SDMApplication.getInstance().resources.getStringArray(res)
    }

    /**
     * Empty lifecycle hooks; as overrides they stay open, so subclasses may fill them in.
     */
    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun onCreate() {

    }

    override fun initBundle(bundle: Bundle?) {
        // A null bundle is replaced by an empty one, so savedState is never null after this call.
        savedState = bundle ?: Bundle()
    }

    /**
     * Remove all observes from binding livedata
     */
    open fun removeObservers(owner: LifecycleOwner) {
        // Only observers registered with this owner are detached, across all eight LiveData
        // fields; a subclass that overrides this should call super to keep them cleared.
        progressDialog.removeObservers(owner)
        msgToast.removeObservers(owner)
        msgDialog.removeObservers(owner)
        commonError.removeObservers(owner)
        dialog.removeObservers(owner)
        demoDialog.removeObservers(owner)
        loading.removeObservers(owner)
        forceUpdateDialog.removeObservers(owner)
    }

    /**
     * Restore saved state
     */
    fun restoreState(savedInstanceState: Bundle?) {
        // StateSaver writes its tracked fields of this instance back from the bundle; it is meant
        // to pair with saveState on the same bundle.
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    /**
     *  Save state
     */
    fun saveState(outState: Bundle) {
        StateSaver.saveInstanceState(this, outState)
    }
}
