/*
 * Hosts the map screen. Two fragments inflated from the layout receive the launch intent's extras,
 * and a bottom navigation bar is bound to the nav controller. View-model observers show progress,
 * hide the bottom menu while loading, open a dealer contact, or navigate to the test-drive screen.
 * A new intent re-delivers extras to both fragments, but only the map fragment is asked to reapply
 * them. Back first returns the bottom navigation to its Empty destination, then offers the press
 * to the map fragment, and finishes only if neither takes it.
 */
package com.teltara.bluelink.kotlin.ui.map.main

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.dalsania.servermodule.model.Dealer
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.dealer.GetPreferDealerViewModel
import com.teltara.bluelink.kotlin.ui.home.SDMHomeViewModel
import com.teltara.bluelink.kotlin.util.NavUtils
import com.teltara.bluelink.util.features.WebLinkLauncher
import com.teltara.commonlib.bottomnavigationview.BottomNavigationLayout

class SDMMapActivity : SDMBaseActivity() {
    private lateinit var mMapFragment: SDMMapFragment
    private lateinit var mMapViewFragment: SDMMapViewFragment
    private lateinit var bottomNavController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdm_activity_map)
        setupToolbar(R.drawable.ic_back, showRightButton = false, onLeftClick = { finish() })
        // Must follow setContentView, because findFragmentById only finds fragments that the
        // layout has already inflated.
        initFragments()
        initNavigation()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see the new extras instead of the launch ones.
        setIntent(intent)
        mMapFragment.arguments = intent?.extras
        mMapViewFragment.arguments = intent?.extras
        // Only the map fragment reapplies its arguments; the map view fragment just stores them.
        mMapFragment.applyArguments()
    }

    fun initFragments() {
        mMapViewFragment = supportFragmentManager.findFragmentById(R.id.mapViewFragment) as SDMMapViewFragment
        mMapViewFragment.setArguments(intent.extras)
        mMapFragment = supportFragmentManager.findFragmentById(R.id.mapFragment) as SDMMapFragment
        mMapFragment.setArguments(intent.extras)
    }

    private fun initNavigation() {
        bottomNavController = Navigation.findNavController(this, R.id.vFragmentContainer)
        val mNavigationView = findViewById<BottomNavigationLayout>(R.id.bnvBottomMenu)
        mNavigationView.setNavController(bottomNavController)
        // Returns true only for menu_back, which closes the screen; every other item id returns
        // false.
        mNavigationView.setOnItemClickListener { id ->
            when (id) {
                R.id.menu_back -> {
                    finish()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Each view model gets base setup only if it is an SDMBaseViewModel, yet the casts that follow
     * assume the concrete type and would throw if getViewModel returned another type.
     */
    override fun setupViewModelObservers() {
        val homeModel = getViewModel(SDMHomeViewModel::class.java)
        if (homeModel is SDMBaseViewModel) {
            setupBaseViewModel(homeModel)
        }
        val homeViewModel = homeModel as SDMHomeViewModel
        val preferDealerModel = getViewModel(GetPreferDealerViewModel::class.java)
        if (preferDealerModel is SDMBaseViewModel) {
            setupBaseViewModel(preferDealerModel)
        }
        var preferDealerViewModel = preferDealerModel as GetPreferDealerViewModel
        homeViewModel.removeObservers(this)
        preferDealerViewModel.getContactInfoLiveData().observe(this, Observer { it ->
            WebLinkLauncher.openDealerContact(this@SDMMapActivity, it)
        })
        homeViewModel.progressDialogLiveData.observe(this, Observer {
            if (it != null && it.isShow) {
                showProgressDialog(it.title, it.msg)
            } else {
                hideProgressDialog()
            }
        })

        val mapModel = getViewModel(SDMMapViewModel::class.java)
        if (mapModel is SDMBaseViewModel) {
            setupBaseViewModel(mapModel)
        }
        val mapViewModel = mapModel as SDMMapViewModel
        mapViewModel.removeObservers(this)

        // INVISIBLE hides the menu while keeping its layout space; a null value counts as not
        // loading.
        mapViewModel.loading.observe(this, Observer { hideBottomMenu ->
            findViewById<BottomNavigationLayout>(R.id.bnvBottomMenu).visibility =
                if (hideBottomMenu == true) LinearLayout.INVISIBLE else LinearLayout.VISIBLE
        })
        // The contact info is paired with the dealer whose dealerCode equals its dealerCd; if
        // dealerInfo is null or has no match, nothing happens.
        mapViewModel.mutableContactInfo.observe(this, Observer {
            var dealer: Dealer? = null
            if (mapViewModel.dealerInfo.getValue() != null) {
                dealer = mapViewModel.dealerInfo.getValue()!!.firstOrNull { p -> it?.dealerCd == p.dealerCode }
            }
            if (dealer == null)
                return@Observer

            val bundle = Bundle()
            bundle.putParcelable("Dealer", dealer)
            bundle.putParcelable("ContactInfo", it)
            // The pop runs before the navigate on the same host, so the test-drive screen is
            // opened after returning to fragment_empty.
            NavUtils.popBackStack2(this@SDMMapActivity, R.id.map_nav_host, R.id.fragment_empty)
            NavUtils.navigateTo(this@SDMMapActivity, R.id.map_nav_host, R.id.go_to_plan_a_test_drive, bundle)
        })
    }

    override fun onBackPressed() {
        var navDest = bottomNavController.currentDestination
        // A null destination has a null label, which is not "Empty", so it also takes the navigate
        // branch.
        if ("Empty" != navDest?.label) {
            bottomNavController.navigate(R.id.action_back_empty)
        } else if (!mMapFragment.onBackPressed()) {
            finish()
        }
    }
}
