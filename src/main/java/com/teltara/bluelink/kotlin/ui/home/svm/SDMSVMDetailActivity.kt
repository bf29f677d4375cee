/*
 * Shows surround-view monitor images for a vehicle. A wheel of capture times and a bottom menu of
 * camera positions both pass selections into SDMSVMDetailViewModel, and its LiveData streams drive
 * the wheel contents, alerts and screen changes. mViewModel is assigned in setupViewModelObservers
 * and must exist before onCreate binds it. Requesting new images goes through a warning dialog and
 * then biometric or PIN authorization; the PIN path returns through onActivityResult under request
 * code 18. A bottom popup offers sharing or saving the current image once storage permission is
 * granted.
 */
package com.teltara.bluelink.kotlin.ui.home.svm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.teltara.bluelink.R
import com.teltara.bluelink.databinding.ActivitySdmSvmDetailBinding
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.home.pin.SDMEnterPinActivity
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.bottomnavigationview.BottomNavigationLayout
import com.teltara.commonlib.mvvm.EXBaseViewModel
import com.teltara.commonlib.permissions.requestStorage
import caldenia.pickerview.lib.ScrollWheelView
import caldenia.pickerview.lib.WheelView
import java.security.Signature

class SDMSVMDetailActivity : SDMBaseActivity(R.layout.activity_sdm_svm_detail), View.OnClickListener {

    /**
     * Assigned in setupViewModelObservers. Every handler here reads it, so any handler that runs
     * before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: SDMSVMDetailViewModel
    /**
     * Built once in initBottomPopup and reused. ivShare only shows it when it is not already
     * showing.
     */
    private lateinit var popupWindow: PopupWindow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looks up the data binding already attached to the content view's first child. If none is
        // found the binding is null, and the view model assignment below is skipped.
        val binding: ActivitySdmSvmDetailBinding? = DataBindingUtil.findBinding(window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Reads the lateinit mViewModel, so setupViewModelObservers must have run by this point.
        binding?.viewModel = mViewModel
        setupToolbar(
            leftIcon = R.drawable.icon_toolbar_left_arrow,
            onLeftClick = {
                finish()
            })
        val action = getString(R.string.surround_view_monitor)
        setupTitle(
            title = action,
            icon = R.drawable.icon_pin_svm
        )
        initView()
        // popupWindow must be built here before any ivShare click, because onClick reads it
        // without an initialization check.
        initBottomPopup()
    }

    /**
     * 初始化弹出窗口
     */
    private fun initBottomPopup() {
        val popupWindowLayout: View = LayoutInflater.from(this).inflate(R.layout.popup_window_share_image, null)
        // The popup is full-screen, so the outer clPopup area covers the screen and a tap outside
        // the buttons dismisses it.
        popupWindow = PopupWindow(popupWindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow.isFocusable = true
        popupWindow.animationStyle = R.style.popupWindowAnimation
        popupWindowLayout.isFocusableInTouchMode = true
        popupWindowLayout.findViewById<ConstraintLayout>(R.id.clPopup).setOnClickListener {
            popupWindow.dismiss()
        }
        popupWindowLayout.findViewById<Button>(R.id.btnShareImage).setOnClickListener {
            // The share action runs only after storage permission is granted, but the popup is
            // dismissed right away either way.
            requestStorage {
                mViewModel.shareImage()
            }
            popupWindow.dismiss()
        }
        popupWindowLayout.findViewById<Button>(R.id.btnDownload).setOnClickListener {
            // Here dismiss sits inside the grant callback, so the popup stays open until
            // permission is granted.
            requestStorage {
                mViewModel.saveImageToGallery(this@SDMSVMDetailActivity)
                popupWindow.dismiss()
            }
        }
    }

    private fun initView() {
        val scrollWheelView: ScrollWheelView = findViewById(R.id.swvDateList)
        val scrollView: ScrollView = findViewById(R.id.svScrollView)
        scrollWheelView.setContainer(scrollView)
        scrollWheelView.setTextSize(14f)
        // Non-cyclic, so scrolling stops at the first and last time instead of wrapping around.
        scrollWheelView.setCyclic(false)
        scrollWheelView.setOnItemSelectedListener(object : caldenia.pickerview.h.a_2 {
            override fun a(index: Int) {
                // Stores the chosen time index, then moves the bottom menu selection back to the
                // top camera position.
                mViewModel.selectTime(index)
                val bottomNavigationLayout: BottomNavigationLayout = findViewById(R.id.bnvBottomMenu)
                bottomNavigationLayout.selectById(R.id.navigation_svm_top)
            }
        })
        val tvTimeListTitle: TextView = findViewById(R.id.tvTimeListTitle)
        // Starts unselected. onClick toggles this flag together with the wheel's visibility, so
        // the two must stay in step.
        tvTimeListTitle.isSelected = false
        val bottomNavigationLayout: BottomNavigationLayout = findViewById(R.id.bnvBottomMenu)
        // Maps each of the five menu ids to an ImagePosition. Any other id returns false without
        // touching the view model.
        bottomNavigationLayout.setOnItemClickListener { item ->
            val imagePosition: ImagePosition = when(item) {
                R.id.navigation_svm_top -> ImagePosition.SVMTop
                R.id.navigation_svm_back -> ImagePosition.SVMBack
                R.id.navigation_svm_left -> ImagePosition.SVMLeft
                R.id.navigation_svm_right -> ImagePosition.SVMRight
                R.id.navigation_svm_front -> ImagePosition.SVMFront
                else -> { return@setOnItemClickListener false }
            }
            // Passes the enum ordinal, so the index follows ImagePosition's declaration order
            // rather than the menu order.
            mViewModel.selectImage(imagePosition.ordinal)
            false
        }

        val ivExpand: ImageView = findViewById(R.id.ivExpand)
        ivExpand.setOnClickListener(this)
        val ivShare: ImageView = findViewById(R.id.ivShare)
        ivShare.setOnClickListener(this)
        tvTimeListTitle.setOnClickListener(this)
        val btnRequestImages: Button = findViewById(R.id.btnRequestImages)
        btnRequestImages.setOnClickListener(this)
    }

    /**
     * Shows MirrorPhotoDialog. Its callback asks for biometric or PIN authorization and then
     * requests images.
     */
    private fun showRequestWarning() {
        val dialog = MirrorPhotoDialog(this) {
            // Request code 18 is the value onActivityResult checks when the PIN screen returns.
            FeatureHelper.startPinWithBiometry(this, getString(R.string.surround_view_monitor), R.drawable.icon_pin_svm, 18, object : BiometryUtil.BiometryCallback {
                override fun onSuccess(result: Signature?) {
                    // Biometric success carries no PIN string, so null is passed.
                    mViewModel.requestImages(null)
                }

                // A failed biometric attempt triggers no action here.
                override fun onFailure() { }

                // After a biometric lockout, this falls back to the PIN entry screen with the same
                // icon and title. Its result comes back through onActivityResult.
                override fun onLockout() {
                    val intent: Intent = Intent(this@SDMSVMDetailActivity, SDMEnterPinActivity::class.java)
                    intent.putExtra("SubIcon", R.drawable.icon_pin_svm)
                    intent.putExtra("SubTitle", getString(R.string.surround_view_monitor))
                    startActivityForResult(intent, 18)
                }
            })
        }
        dialog.show()
    }

    override fun setupViewModelObservers() {
        val viewModel: EXBaseViewModel = getViewModel(SDMSVMDetailViewModel::class.java)
        // The base setup runs only for an SDMBaseViewModel. The cast below throws
        // ClassCastException if getViewModel returns any other type.
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        this.mViewModel = viewModel as SDMSVMDetailViewModel
        // Each emission of display times builds a fresh adapter and replaces the wheel's whole
        // contents.
        this.mViewModel.getDisplayTimes().observe(this) { times ->
            val adapter: caldenia.pickerview.g.a_2<String> = caldenia.pickerview.g.a_2(times)
            val scrollWheelView: WheelView = findViewById(R.id.swvDateList)
            scrollWheelView.setAdapter(adapter)
        }
        this.mViewModel.getRemoteResponse().observe(this) {
            // Null responses are ignored; only non-null ones show the PIN error.
            if (it != null) {
                RemoteUtil.showPinResponseError(this, it)
            }
        }
        this.mViewModel.getMessage().observe(this) {
            showAlertDialog(this, R.drawable.icon_pop_up, getString(R.string.notification), it,
                getString(R.string.ok))
        }
        // The emitted value is ignored. Each emission shows a waiting dialog whose callback calls
        // requestSvmDetails again.
        this.mViewModel.getLoading3().observe(this) {
            showAlertDialog(this, R.drawable.icon_pop_up_loading, getString(R.string.please_wait), getString(R.string.remote_waking_vehicle), getString(R.string.cancel), "", { this.mViewModel.requestSvmDetails() })
        }
        // Any emission, whatever its value, opens the surround monitor screen and finishes this
        // one.
        this.mViewModel.getButtonEnabled().observe(this) {
            val intent: Intent = Intent(this, SDMSVMSurroundMonitorActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 18 that carries data is used. The PinResult string is
        // forwarded to requestImages; if that extra is absent, nothing happens.
        if (resultCode == Activity.RESULT_OK && requestCode == 18 && data != null) {
            if (data.hasExtra("PinResult")) {
                mViewModel.requestImages(data.getStringExtra("PinResult"))
            }
        }
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.ivExpand -> {
                val intent: Intent = Intent(this, SDMSVMPreviewActivity::class.java)
                // Sends the current image and time indexes under these extra keys.
                intent.putExtra("currentImagePosition", mViewModel.getImageIndex())
                intent.putExtra("currentTimePosition", mViewModel.getTimeIndex())
                startActivity(intent)
            }
            R.id.tvTimeListTitle -> {
                val tvTimeListTitle: TextView = findViewById(R.id.tvTimeListTitle)
                // Toggles the title's selected state and shows the wheel only while the title is
                // selected. For example, the first tap changes false to true and the wheel becomes
                // VISIBLE; a second tap hides it again.
                tvTimeListTitle.isSelected = !tvTimeListTitle.isSelected
                val swvDateList: ScrollWheelView = findViewById(R.id.swvDateList)
                swvDateList.visibility = if(tvTimeListTitle.isSelected) {
                    VISIBLE } else { GONE }
            }
            R.id.ivShare -> {
                if (!popupWindow.isShowing) {
                    val llRootView: LinearLayout = findViewById(R.id.llRootView)
                    // Shown at the bottom of llRootView with no offset.
                    popupWindow.showAtLocation(llRootView, Gravity.BOTTOM, 0, 0);
                }
            }
            R.id.btnRequestImages -> {
                // When hasValidTimes returns false, the authorization flow starts. When it returns
                // true, only a warning alert is shown and no request is made.
                val hasValidTimes: Boolean = mViewModel.hasValidTimes()
                if (!hasValidTimes) {
                    showRequestWarning()
                } else {
                    showAlertDialog(activity = this, icon = null,
                        title = getString(R.string.remote_mirror_request_warning_title),
                        message = getString(R.string.remote_mirror_request_warning_message),
                        confirmText = getString(R.string.ok))
                }
            }
        }
    }
}
