/*
 * Shows whether valet mode is on, lists recent valet sessions, and lets the user turn valet mode
 * off after a biometric or PIN check. setupViewModelObservers binds SDMValetModeViewModel's
 * LiveData to the views: valetStatus switches texts and buttons, sessionList fills the history,
 * and remoteResponse and alertDialog show errors and dialogs. Closing goes through
 * FeatureHelper.startPinWithBiometry. Biometric success sends the close request with no PIN, and a
 * lockout opens SDMEnterPinActivity, whose PIN comes back through onActivityResult. The
 * sessionList observer uses adapter, so setupHistoryList must have run before the first list
 * arrives.
 */
package com.teltara.bluelink.kotlin.ui.home.valet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsania.servermodule.model.ValetModeUIItem
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.home.pin.SDMEnterPinActivity
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.kotlin.util.callPhone
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.security.Signature

class SDMValetModeActivity : SDMBaseActivity(R.layout.activity_sdm_valet_mode), View.OnClickListener {

    /**
     * Assigned in setupViewModelObservers. onActivityResult and the biometry callback both rely on
     * it being set by then.
     */
    private lateinit var mViewModel: SDMValetModeViewModel
    private lateinit var adapter: SessionListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(leftIcon = R.drawable.ic_arrow_left_white, showRightButton = false, onLeftClick = {
            finish()
        })
        setupTitle(title = getString(R.string.home_menu_valet_mode), icon = R.drawable.ic_sub_title_valet_mode)
        setupHistoryList()
    }

    override fun setupViewModelObservers() {
        val viewModel = getViewModel(SDMValetModeViewModel::class.java)
        // Base view model wiring is applied only when the type matches; the cast below throws if
        // getViewModel returned any other type.
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        mViewModel = viewModel as SDMValetModeViewModel

        mViewModel.valetStatus.observe(this, Observer {
            // When true, the status shows "on" in the active color and the close button is
            // visible. When false, the status shows "off" in the inactive color and the close
            // button is removed from the layout.
            val isOpen = it
            val tvValetStatus = findViewById<TextView>(R.id.tvValetStatus)
            val btnCloseValetMode = findViewById<Button>(R.id.btnCloseValetMode)
            val tvValetModeTitle = findViewById<TextView>(R.id.tvValetModeTitle)
            val tvValetModeDescription = findViewById<TextView>(R.id.tvValetModeDescription)
            tvValetStatus.text =
                if (isOpen) getString(R.string.valet_status_on) else getString(
                    R.string.valet_status_off
                )
            tvValetStatus.setTextColor(
                getColor(
                    if (isOpen) R.color.home_color_active else R.color.home_color_inactive
                )
            )
            btnCloseValetMode.visibility = if (isOpen) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE, so the title keeps its space and the layout does not
            // shift when valet mode turns on.
            tvValetModeTitle.visibility = if (isOpen) View.INVISIBLE else View.VISIBLE
            tvValetModeDescription.text = getString(
                if (isOpen) R.string.valet_mode_description_on else R.string.valet_mode_description_off
            )
        })

        mViewModel.sessionList.observe(this, Observer {
            val list: List<ValetModeUIItem> = it
            val rvHistory = findViewById<RecyclerView>(R.id.rvHistory)
            val tvHasHistory = findViewById<TextView>(R.id.tvHasHistory)
            val tvNoHistory = findViewById<TextView>(R.id.tvNoHistory)
            // An empty list hides the list and its header and shows the no-history text. The
            // adapter still receives the empty list, which clears any old rows.
            rvHistory.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            tvHasHistory.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            tvNoHistory.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            // At most three sessions are shown. For example, with five items only the first three
            // appear; with three or fewer, the list is passed unchanged.
            adapter.replaceData(if (list.size > 3) list.take(3) else it)
        })

        mViewModel.remoteResponse.observe(this, Observer {
            // Null responses are ignored; any other response is shown as a PIN or remote error.
            it?.let { remoteResponse ->
                RemoteUtil.showPinResponseError(this, remoteResponse)
            }
        })

        mViewModel.alertDialog.observe(this, Observer {
            showRemoteAlertDialog(
                this,
                it.imgId,
                it.title,
                it.description,
                it.btStr1,
                it.btStr2,
                it.vin,
                it.action
            )
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result triggers the close request. A missing PinResult extra becomes an
        // empty string, and that empty string is still sent.
        if (resultCode == Activity.RESULT_OK) {
            val pinResult = data?.getStringExtra("PinResult") ?: ""
            mViewModel.sendCloseValetModeRequest(pinResult)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvCallHelpCenter -> {
                // The analytics event is logged only on the onIntent path, so a denied call is not
                // counted.
                callPhone(this, "15555550199",
                    onIntent = {
                        AnalyticsTracker.logEvent("ValetModeHelpCenter")
                        startActivity(it)
                    },
                    onDenied = {
                        Utils.showSettingsDialog(this)
                    }
                )
            }
            R.id.btnCloseValetMode -> {
                FeatureHelper.startPinWithBiometry(
                    this,
                    getString(R.string.home_menu_valet_mode),
                    R.drawable.ic_sub_title_valet_mode,
                    2,
                    object : BiometryUtil.BiometryCallback {
                        override fun onSuccess(signature: Signature?) {
                            // Biometric success sends null instead of a PIN string; the entered
                            // PIN is sent only through onActivityResult.
                            mViewModel.sendCloseValetModeRequest(null)
                        }

                        // Nothing happens on failure, so the user stays on this screen and can tap
                        // the close button again.
                        override fun onFailure() {
                        }

                        // After a lockout the user falls back to manual PIN entry. The subtitle
                        // and icon extras give that screen the same header as this one, and its
                        // result returns through onActivityResult.
                        override fun onLockout() {
                            val intent = Intent(
                                this@SDMValetModeActivity,
                                SDMEnterPinActivity::class.java
                            )
                            intent.putExtra(
                                "SubTitle",
                                getString(R.string.home_menu_valet_mode)
                            )
                            intent.putExtra("SubIcon", R.drawable.ic_sub_title_valet_mode)
                            startActivityForResult(intent, 2)
                        }
                    }
                )
            }
            R.id.btnValetModeAbout -> {
                AnalyticsTracker.logEvent("AboutValetMode")
                startActivity(Intent(this@SDMValetModeActivity, SDMValetModeAboutActivity::class.java))
            }
        }
    }

    private fun setupHistoryList() {
        val rvHistory = findViewById<RecyclerView>(R.id.rvHistory)
        rvHistory.layoutManager = LinearLayoutManager(this)
        rvHistory.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this).m(1).l(R.color.home_color_divider)
                .r(50, 0).q()
        )
        // The adapter is created here, in onCreate, before any sessionList update can use it.
        adapter = SessionListAdapter()
        rvHistory.adapter = adapter

        // All three views share this activity's onClick, which chooses the action by view id.
        findViewById<TextView>(R.id.tvCallHelpCenter).setOnClickListener(this)
        findViewById<Button>(R.id.btnCloseValetMode).setOnClickListener(this)
        findViewById<Button>(R.id.btnValetModeAbout).setOnClickListener(this)

        adapter.setOnItemClickListener { adapter, view, position ->
            AnalyticsTracker.logEvent("ValetModeViewDetails")
            // A null or non-ValetModeUIItem at this position is skipped, so a tap on it opens
            // nothing. Otherwise the item travels as the "valetSession" extra, which requires
            // ValetModeUIItem to be Parcelable or Serializable.
            val item = adapter.getItem(position) as? ValetModeUIItem
            if (item != null) {
                val intent = Intent(this, SDMValetSessionActivity::class.java)
                intent.putExtra("valetSession", item)
                startActivity(intent)
            }
        }
    }
}
