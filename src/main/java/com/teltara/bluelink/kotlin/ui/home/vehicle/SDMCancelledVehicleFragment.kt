/*
 * Runs the cancelled-vehicle screen. It binds SDMCancelledVehicleViewModel to the layout, passes
 * that model's refresh signal to SDMHomeViewModel, and follows the home model's warning state.
 * Layout listeners place the background and start the refresh once the vehicle image has a real
 * height. Click handlers show the warning message or open SDMWebViewActivity.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.teltara.bluelink.R
import com.teltara.bluelink.databinding.FragmentVehicleCancelledBinding
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.home.SDMHomeViewModel
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.commonlib.log.Logger
import com.teltara.commonlib.util.printLogTrace

class SDMCancelledVehicleFragment : SDMBaseFragment(R.layout.fragment_vehicle_cancelled) {

    private lateinit var vehicleViewModel: SDMCancelledVehicleViewModel
    private lateinit var homeViewModel: SDMHomeViewModel

    override fun setupViewModelObservers() {

        vehicleViewModel = getViewModel(SDMCancelledVehicleViewModel::class.java, false) as SDMCancelledVehicleViewModel
        setupBaseViewModel(vehicleViewModel)

        // requireView throws if this runs before the view exists, and the !! throws if the
        // inflated layout is not a data-binding layout.
        val binding: FragmentVehicleCancelledBinding = DataBindingUtil.bind(requireView())!!
        binding.viewModel = vehicleViewModel

        homeViewModel = getViewModel(SDMHomeViewModel::class.java, true) as SDMHomeViewModel
        setupBaseViewModel(homeViewModel)
        homeViewModel.removeObservers(this)
        // The refresh signal only ever carries true, so this enables remote actions on the home
        // model whenever a refresh fires.
        vehicleViewModel.getRefreshTrigger().observe(this, Observer { isRemoteActionSuccess ->
            homeViewModel.setRemoteActionEnabled(isRemoteActionSuccess)
        })
        homeViewModel.showDialog()

        // While the message is visible the warning icon is disabled so it cannot be tapped again,
        // and it is re-enabled when the message hides.
        homeViewModel.warningMessageVisibleLive.observe(this, Observer { visible ->
            requireView().findViewById<TextView>(R.id.tvImgNotMatch).visibility = if (visible) View.VISIBLE else View.GONE
            requireView().findViewById<ImageView>(R.id.ivImgWarning).isEnabled = !visible
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Let the background start at the vertical middle of the vehicle image
        requireView().findViewById<ConstraintLayout>(R.id.clMainLayout).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    val p: ViewGroup.MarginLayoutParams = (requireView().findViewById<View>(R.id.vBackground).layoutParams as ConstraintLayout.LayoutParams)
                    // A 300 px tall image gives a 150 px top margin. This listener is never
                    // removed, so the margin is worked out again on every layout pass. That keeps
                    // it right if the image height changes.
                    p.topMargin = requireView().findViewById<ImageView>(R.id.ivVehicleImg).height / 2
                    requireView().findViewById<View>(R.id.vBackground).setLayoutParams(p)
                } catch (e: Exception) {
                    e.printLogTrace(Logger.enabled)
                }
            }
        })

        // Notify once the vehicle image has been laid out with its real height
        requireView().findViewById<ImageView>(R.id.ivVehicleImg).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // The image reports its minimum height until it has real content, so the
                    // refresh waits until the height goes past that. The listener then removes
                    // itself, so the refresh fires only once.
                    if (requireView().findViewById<ImageView>(R.id.ivVehicleImg).height > requireView().findViewById<ImageView>(R.id.ivVehicleImg).minimumHeight) {
                        vehicleViewModel.triggerRefresh()
                        requireView().findViewById<ImageView>(R.id.ivVehicleImg).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                } catch (e: Exception) {
                    e.printLogTrace(Logger.enabled)
                }
            }
        })

        requireView().findViewById<ImageView>(R.id.ivImgWarning).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Disabled right away, before the LiveData observer runs, so quick repeated taps
                // do not show the message more than once.
                requireView().findViewById<ImageView>(R.id.ivImgWarning).isEnabled = false
                homeViewModel.showWarningMessage()
            }
        })

        requireView().findViewById<Button>(R.id.btnSignUpWeb).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // SDMWebViewActivity reads these extras by key, so the key strings must match the
                // ones it expects.
                val intent = Intent(activity, SDMWebViewActivity::class.java)
                intent.putExtra("title", "MyPortal.example")
                intent.putExtra("url", "https://portal.example/us/en/index.html")
                intent.putExtra("icon", R.mipmap.icon_owner)
                intent.putExtra("show_bottombar", true)
                startActivity(intent)
            }
        })
    }
}
