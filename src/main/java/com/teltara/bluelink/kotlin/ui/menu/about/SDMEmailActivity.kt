/*
 * Builds a support-request email form. It fills shared option lists from the stored vehicle
 * response. It opens SDMEmailSelectActivity so the user can pick a VIN, feature, date, time, key
 * location or connection type, then writes each pick into its TextView. Picks travel both ways as
 * the extras selectId (a four-slot index array), clickFlag, date and time, always with request
 * code 1. validateForm treats any field whose text still equals its placeholder resource as
 * unfilled. Only a fully filled form with non-blank notes reaches the ACTION_SEND chooser in
 * onComplete.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.andexert.library.RippleView
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.util.common.DateUtil2
import com.teltara.bluelink.util.common.VehicleStatusFormatter

class SDMEmailActivity : SDMBaseActivity(R.layout.activity_email) , RippleView.OnRippleCompleteListener {

    /**
     * Fixed slot order is 0 VIN, 1 feature name, 2 key location, 3 connection type. The array is
     * sent to and read back from the picker as selectId, and starts as four zeros, unlike the -1
     * index fields below.
     */
    private var selectIds = IntArray(4)
    /**
     * -1 means no index received, in which case onActivityResult shows the first list entry if
     * that list is non-empty.
     */
    private var vinIndex = -1
    private var featureNameIndex = -1
    private var keyLocationIndex = -1
    private var connectionTypeIndex = -1
    /**
     * The last received date and time strings. time is reset to null in onEmailClick while its
     * label still shows the placeholder.
     */
    private var date: String? = null
    private var time: String? = null

    /**
     * Kept in the companion so the lists outlive any single instance of this screen. loadOptions
     * clears and refills them.
     */
    companion object {
        val vins = ArrayList<String>()
        val featureNames = ArrayList<String>()
        val connectionTypes = ArrayList<String>()
        val keyLocations = ArrayList<String>()
    }

    override fun setupViewModelObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.btn_back, onLeftClick = { finish() })
        setupTitle(getString(R.string.email_app_support_txt), R.drawable.send_an_email_ic)
        // The lists must be filled before any result is applied, because onActivityResult indexes
        // into them.
        loadOptions()
        // Submission goes through onComplete, which this listener calls only after the ripple
        // animation finishes.
        findViewById<RippleView>(R.id.rippleSubmit).setOnRippleCompleteListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for request code 1 are applied, so a cancelled picker leaves the form
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // A missing extra falls back to four zeros, so each field would then show the first
            // entry of its list.
            selectIds = data?.getIntArrayExtra("selectId") ?: IntArray(4)
            // This is nullable because data may be null. A null flag never equals 2, so it never
            // updates the date label.
            val clickFlag = data?.getIntExtra("clickFlag", -1)
            date = data?.getStringExtra("date")
            time = data?.getStringExtra("time")
            vinIndex = selectIds[0]
            featureNameIndex = selectIds[1]
            keyLocationIndex = selectIds[2]
            connectionTypeIndex = selectIds[3]
            // Example: with vins [A, B], vinIndex -1 shows A and vinIndex 1 shows B, while any
            // other negative value leaves the label unchanged. Black text marks the field as
            // filled.
            if (vinIndex == -1 && vins.isNotEmpty()) {
                findViewById<TextView>(R.id.tvVin).apply {
                    text = vins[0]
                    setTextColor(Color.BLACK)
                }
            } else if (vinIndex > -1) {
                findViewById<TextView>(R.id.tvVin).apply {
                    text = vins[vinIndex]
                    setTextColor(Color.BLACK)
                }
            }
            // The feature name, key location and connection type labels follow the same -1 or
            // index rule as the VIN label.
            if (featureNameIndex == -1 && featureNames.isNotEmpty()) {
                findViewById<TextView>(R.id.tvFeatureName).apply {
                    text = featureNames[0]
                    setTextColor(Color.BLACK)
                }
            } else if (featureNameIndex > -1) {
                findViewById<TextView>(R.id.tvFeatureName).apply {
                    text = featureNames[featureNameIndex]
                    setTextColor(Color.BLACK)
                }
            }
            if (keyLocationIndex == -1 && keyLocations.isNotEmpty()) {
                findViewById<TextView>(R.id.tvKeyLocation).apply {
                    text = keyLocations[0]
                    setTextColor(Color.BLACK)
                }
            } else if (keyLocationIndex > -1) {
                findViewById<TextView>(R.id.tvKeyLocation).apply {
                    text = keyLocations[keyLocationIndex]
                    setTextColor(Color.BLACK)
                }
            }
            if (connectionTypeIndex == -1 && connectionTypes.isNotEmpty()) {
                findViewById<TextView>(R.id.tvConnectionType).apply {
                    text = connectionTypes[0]
                    setTextColor(Color.BLACK)
                }
            } else if (connectionTypeIndex > -1) {
                findViewById<TextView>(R.id.tvConnectionType).apply {
                    text = connectionTypes[connectionTypeIndex]
                    setTextColor(Color.BLACK)
                }
            }
            // The date label changes only when the picker was opened from the date row (flag 2),
            // even though date is read from every result.
            if (date != null && clickFlag == 2) {
                findViewById<TextView>(R.id.tvDate).apply {
                    text = date
                    setTextColor(Color.BLACK)
                }
            }
            // Time, by contrast, is shown whenever the result carries one, converted by
            // DateUtil2.formatTo12Hour.
            time?.let {
                findViewById<TextView>(R.id.tvTime).apply {
                    text = DateUtil2.formatTo12Hour(it)
                    setTextColor(Color.BLACK)
                }
            }

        }
    }

    /**
     * Clears all four shared lists first, so reopening the screen does not append duplicates. With
     * no stored vehicle response, every list stays empty.
     */
    private fun loadOptions() {
        vins.clear()
        featureNames.clear()
        connectionTypes.clear()
        keyLocations.clear()
        PreferenceProvider.getSharePreference().vehicleResponse?.let { response ->
            for (i in 0 until response.enrolledVehicleDetails.size) {
                val detail = response.enrolledVehicleDetails[i]
                // Vehicles whose brandIndicator equals "G", ignoring case, are left out. Null
                // vehicleDetails are kept and add an empty-string VIN.
                if (!"G".equals(detail.vehicleDetails?.brandIndicator, ignoreCase = true)) {
                    vins.add(detail.vehicleDetails?.vin ?: "")
                }
            }
            // selectId[1] is applied as an index into this list, so the order here decides which
            // name a returned index shows.
            featureNames.add("About Bluelink")
            featureNames.add("Dealer Search")
            featureNames.add("Door Lock")
            featureNames.add("Door UnLock")
            featureNames.add("Find My Car")
            featureNames.add("Login")
            featureNames.add("My POI")
            featureNames.add("Parking Meter Timer")
            featureNames.add("POI Search")
            featureNames.add("POI Send To Car")
            featureNames.add("Profile")
            featureNames.add("Remote Horn & Lights")
            featureNames.add("Remote Start")
            featureNames.add("Remote Stop")
            featureNames.add("Roadside Assistance")
            featureNames.add("Vehicle Service")
            featureNames.add("Vehicle Selection")
            featureNames.add("Vehicle Status")

            // Four charging entries are appended only when VehicleStatusFormatter.isAnyEvStatus()
            // is true, giving 22 entries instead of 18.
            if(VehicleStatusFormatter.isAnyEvStatus()){
                featureNames.add("Charge Start")
                featureNames.add("Charge Stop")
                featureNames.add("EV Charge Schedule")
                featureNames.add("Charge Station Search")
            }
            // Connection types and key locations are fixed lists of three and two entries, indexed
            // by selectId[3] and selectId[2].
            connectionTypes.add("Wi-fi")
            connectionTypes.add("3G/4G")
            connectionTypes.add("Other")
            keyLocations.add("Outside the Vehicle")
            keyLocations.add("Inside the Vehicle")
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first one still showing its placeholder
     * text. It then shows that field's validation string as a toast and returns false; it returns
     * true only when every check passes.
     */
    private fun validateForm(): Boolean {
        val message = when {
            findViewById<TextView>(R.id.tvVin).text.toString() == resources.getString(R.string.vin) -> R.string.validation_select_vin
            findViewById<TextView>(R.id.tvFeatureName).text.toString() == resources.getString(R.string.title_activity_feature_name) -> R.string.validation_select_feature_name
            findViewById<TextView>(R.id.tvDate).text.toString() == resources.getString(R.string.date) -> R.string.validation_select_a_date
            findViewById<TextView>(R.id.tvTime).text.toString() == resources.getString(R.string.time) -> R.string.validation_select_a_time
            findViewById<TextView>(R.id.tvKeyLocation).text.toString() == resources.getString(R.string.title_activity_key_location) -> R.string.validation_select_key_location
            findViewById<TextView>(R.id.tvConnectionType).text.toString() == resources.getString(R.string.title_activity_connection_status) -> R.string.validation_select_connection_status
            // a missing notes field counts as empty
            findViewById<EditText>(R.id.etNotes)?.let { it.text.toString().trim { c -> c <= ' ' } == "" } != false -> R.string.validation_error_notes
            else -> null
        }
        // A non-null message means one check failed, and the early return skips the true result.
        message?.let {
            Toast.makeText(this, getString(it), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Copies the current indices into selectIds before launching, so the picker receives every
     * earlier choice and not only the tapped row's.
     */
    fun onEmailClick(view: View?) {
        selectIds[0] = vinIndex
        selectIds[1] = featureNameIndex
        selectIds[2] = keyLocationIndex
        selectIds[3] = connectionTypeIndex
        val currentDate = findViewById<TextView>(R.id.tvDate)
        // The date sent is re-read from the label, so the picker gets the displayed value. A
        // placeholder label leaves date untouched.
        if(currentDate.text.toString() != resources.getString(R.string.date)){
            date = currentDate.text.toString()
        }
        val currentTime = findViewById<TextView>(R.id.tvTime)
        // A time label still showing its placeholder sends null, so no stale time reaches the
        // picker.
        if(currentTime.text.toString()==resources.getString(R.string.time)){
            time = null
        }
        // clickFlag tells the picker which row was tapped: 0 VIN, 1 feature, 2 date, 3 time, 4 key
        // location, 5 connection type. A null view or any other id launches nothing.
        when(view?.id){

            R.id.tvVinSelect ->{
              val intent = Intent(this@SDMEmailActivity, SDMEmailSelectActivity::class.java)
                intent.putExtra("clickFlag",0)
            intent.putExtra("date",date)
            intent.putExtra("time",time)
            intent.putExtra("selectId",selectIds)
            startActivityForResult(intent,1)
            }
            R.id.tvFeatureNameSelect ->{
              val intent = Intent(this@SDMEmailActivity, SDMEmailSelectActivity::class.java)
                intent.putExtra("clickFlag",1)
                intent.putExtra("date",date)
                intent.putExtra("time",time)
                intent.putExtra("selectId",selectIds)
                startActivityForResult(intent,1)
            }
            R.id.tvDateSelect -> {
                val intent = Intent(this@SDMEmailActivity, SDMEmailSelectActivity::class.java)
                intent.putExtra("clickFlag",2)
                intent.putExtra("date",date)
                intent.putExtra("time",time)
                intent.putExtra("selectId",selectIds)
                startActivityForResult(intent,1)
            }
            R.id.tvTimeSelect -> {
              val intent = Intent(this@SDMEmailActivity, SDMEmailSelectActivity::class.java)
                intent.putExtra("clickFlag",3)
                intent.putExtra("date",date)
                intent.putExtra("time",time)
                intent.putExtra("selectId",selectIds)
                startActivityForResult(intent,1)
            }
            R.id.tvKeyLocationSelect ->{
              val intent = Intent(this@SDMEmailActivity, SDMEmailSelectActivity::class.java)
                intent.putExtra("clickFlag",4)
                intent.putExtra("date",date)
                intent.putExtra("time",time)
                intent.putExtra("selectId",selectIds)
                startActivityForResult(intent,1)
            }
            R.id.tvConnectionTypeSelect ->{
               val intent = Intent(this@SDMEmailActivity, SDMEmailSelectActivity::class.java)
                intent.putExtra("clickFlag",5)
                intent.putExtra("date",date)
                intent.putExtra("time",time)
                intent.putExtra("selectId",selectIds)
                startActivityForResult(intent,1)
            }
        }

    }

    /**
     * Runs after the submit ripple ends, and sends nothing if validateForm fails.
     */
    override fun onComplete(rippleView: RippleView?) {
        if (validateForm()) {
            val address = arrayOf("help@mail.example")
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL, address)
            intent.putExtra(Intent.EXTRA_SUBJECT, "MyCar Support")
            // The body pairs each label resource with its field's current text, one per line, and
            // ends with the notes.
            intent.putExtra(
                Intent.EXTRA_TEXT, getString(R.string.vin) + ": " + findViewById<TextView>(
                    R.id.tvVin
                ).text.toString() + "\n" + getString(R.string.title_activity_feature_name) + ": " + findViewById<TextView>(
                    R.id.tvFeatureName
                ).text.toString() + "\n" + getString(R.string.date) + ": " + findViewById<TextView>(
                    R.id.tvDate
                ).text.toString() + "\n" + getString(R.string.time) + ": " + findViewById<TextView>(
                    R.id.tvTime
                ).text.toString() + "\n" + getString(R.string.title_activity_key_location) + ": " + findViewById<TextView>(
                    R.id.tvKeyLocation
                ).text.toString() + "\n" + getString(R.string.title_activity_connection_status) + ": " + findViewById<TextView>(
                    R.id.tvConnectionType
                ).text.toString() + "\n" + "Notes" + ": " + findViewById<EditText>(R.id.etNotes).text.toString()
            )
            // The message/rfc822 type narrows the chooser toward email clients rather than every
            // app that accepts text.
            intent.type = "message/rfc822"
            // A chooser is shown on every send rather than going straight to a default app.
            startActivity(Intent.createChooser(intent, "Choose an Email client :"))
        }

    }


}
