/*
 * Shows a wheel picker of valet distances and sends the chosen value through
 * SDMAlertValetViewModel. initValetPicker builds the popup and fills tvValetValue with the first
 * item, without the " miles" suffix. Later, both a wheel change and a saved Valet arriving through
 * valetLiveData write to that same TextView. The Set Alert button reads tvValetValue and sends its
 * text as the distance, and a successful save opens the update dialog.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting.valet

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.teltara.bluelink.R
import com.teltara.bluelink.component.picker.ValetPickerPopup
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.util.features.CurfewAlertHelper
import pickerview.options.a_2

class SDMAlertValetActivity : SDMBaseActivity(R.layout.activity_alert_valet) {
    //region Instance Properties
    private lateinit var viewModel: SDMAlertValetViewModel
    private lateinit var valetPopWindow: ValetPickerPopup
    //endregion

    //region Instance Methods
    private fun initValetPicker() {
        // The entries are labels ending in " miles". The code strips that suffix so tvValetValue
        // holds only the number.
        val items = resources.getStringArray(R.array.tempValetMI).toList()

        valetPopWindow = ValetPickerPopup(
            activity = this,
            items = items,
            wheelChangedListener =
                a_2.d_2 { options1, _, _ ->
                    val tv = valetPopWindow.getItem(options1)?.replace(" miles", "")?.trim()
                    val tvValetValue: TextView = findViewById(R.id.tvValetValue)
                    tvValetValue.text = tv
                },
        )

        valetPopWindow.setSelectedIndex(0)
        val tvValetValue: TextView = findViewById(R.id.tvValetValue)
        // Starts the picker and the label on the same first entry, before any saved value arrives.
        tvValetValue.text = items[0].replace(" miles", "").trim()
    }
    //endregion

    //region Override Methods
    override fun setupViewModelObservers() {
        viewModel = getViewModel(SDMAlertValetViewModel::class.java)
        setupBaseViewModel(viewModel)

        viewModel.valetLiveData.observe(this) {
            // Rebuilds the full label, such as "25 miles", so the picker can match one of its own
            // entries. This needs valetPopWindow, which initValetPicker creates.
            valetPopWindow.selectItem("${it.distance?.value} miles")
            findViewById<TextView>(R.id.tvValetValue).text = it.distance?.value
        }

        viewModel.editSuccess.observe(this) {
            CurfewAlertHelper.showUpdateDialog(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(
            leftIcon = R.drawable.ic_back_green,
            onLeftClick = { finish() },
        )
        setupTitle(
            title = getString(R.string.valet_alert_subtitle),
            icon = R.drawable.ic_nav_back,
            rightIcon = R.drawable.ic_info,
            showLine = true,
            onRightClick = {
                val tvAlertNote: TextView = findViewById(R.id.tvAlertNote)
                tvAlertNote.visibility = if (tvAlertNote.isShown) View.GONE else View.VISIBLE
            })

        // Builds the picker that the click handler and the valetLiveData observer both use.
        initValetPicker()
    }
    //endregion

    fun onAlertValetClick(v: View?) {
        when (v?.id) {
            // Tapping the value opens the wheel picker.
            R.id.tvValetValue -> valetPopWindow.showPopupWindow()

            R.id.acBtnSetAlert -> {
                // Sends the suffix-free text, because the view model parses it with toFloat.
                viewModel.sendSetValetRequest(findViewById<TextView>(R.id.tvValetValue).text.toString())
            }
        }
    }
}
