/*
 * Shows the eco contribution screen, with a back toolbar button that closes the activity, a title
 * with a question-mark icon, and a refresh icon that asks the view model to refresh vehicle
 * status. setupViewModelObservers creates the view model. onCreate reads it after super.onCreate,
 * so the lateinit field must be set by then, or the read throws.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.teltara.bluelink.R
import com.teltara.bluelink.databinding.ActivitySdmecoContributionBinding
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel

class SDMEcoContributionActivity : SDMBaseActivity(R.layout.activity_sdmeco_contribution) {

    private lateinit var viewModel: SDMEcoContributionViewModel

    override fun setupViewModelObservers() {
        // The created view model is registered with the base activity
        viewModel = getViewModel(SDMEcoContributionViewModel::class.java)
            .also { if (it is SDMBaseViewModel) setupBaseViewModel(it) } as SDMEcoContributionViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(R.drawable.ic_actionbar_back, onLeftClick = {finish()})
        setupTitle(getString(R.string.eco_contribution), R.drawable.btn_question_mark)
        // The binding is looked up from the content view's first child. If that view is not
        // data-bound, the binding is null and the view model is never attached, with no error
        // raised.
        val rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.findBinding<ActivitySdmecoContributionBinding>(rootView)
        if (binding != null) {
            binding.viewModel = viewModel
        }

        findViewById<ImageView>(R.id.ivRefreshIcon).setOnClickListener {
            viewModel.refreshVehicleStatus()
        }
    }
}
