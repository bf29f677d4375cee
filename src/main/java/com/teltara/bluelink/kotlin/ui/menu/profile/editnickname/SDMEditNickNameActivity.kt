/*
 * Lets the user edit the selected vehicle's nickname. onCreate pre-fills the field from the
 * "Nickname" intent extra. Save passes the text to SDMEditNickNameViewModel, and when that view
 * model posts the saved name, the observer returns it to the caller under the same "Nickname" key
 * and closes the screen. The accessories ripple opens a web view instead.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editnickname

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.andexert.library.RippleView
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import kotlinx.android.synthetic.main.activity_edit_nickname.*

class SDMEditNickNameActivity : SDMBaseActivity(R.layout.activity_edit_nickname), RippleView.OnRippleCompleteListener {

    // Assigned in setupViewModelObservers; a Save click before that runs throws
    // UninitializedPropertyAccessException.
    private lateinit var viewModel: SDMEditNickNameViewModel

    override fun setupViewModelObservers() {
        val viewModel = getViewModel(SDMEditNickNameViewModel::class.java)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        this.viewModel = viewModel
        // Fires only after a successful update, so the caller gets RESULT_OK with the new name
        // under the key it passed in.
        viewModel.getNicknameData().observe(this, Observer {
            val intent = Intent()
            intent.putExtra("Nickname", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
            Toast.makeText(this, getString(R.string.message_nickname_update_success), Toast.LENGTH_LONG)
                    .show()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(0, onLeftClick = {
            finish()
        })
        setupTitle(getString(R.string.edit_vehicle_nickname), icon = R.drawable.ic_close)
        rippleAccessories.setOnRippleCompleteListener(this)
        var nickName = intent.getStringExtra("Nickname") ?: ""
        // A nickname equal to the R.string.text_profile label counts as no nickname, so the field
        // starts empty rather than showing that label as editable text.
        nickName = if (nickName == getString(R.string.text_profile)) "" else nickName
        etNickName.setText(nickName)
        // Puts the cursor after the pre-filled text; for "Sonata" the selection index is 6.
        etNickName.setSelection(nickName.length)
    }

    // Logs the Accessories event and opens SDMWebViewActivity, passing the title, URL, icon and
    // bottom bar flag as extras.
    override fun onComplete(ripple: RippleView) {
        AnalyticsTracker.logEvent("Accessories")
        val intent = Intent(this, SDMWebViewActivity::class.java)
        intent.putExtra("title", getString(R.string.link_accessories))
        intent.putExtra("url", "http://www.parts-shop.example/")
        intent.putExtra("icon", R.drawable.ic_accessories)
        intent.putExtra("show_bottombar", true)
        startActivity(intent)
    }

    // A tap on the root background only hides the keyboard; Save sends the field text as typed,
    // without trimming.
    fun onEditNickNameClick(v: View?) {
        when (v?.id) {
            R.id.clRoot -> {
                Utils.hideKeyboard(this)
            }
            R.id.btnSave -> {
                viewModel.sendUpdateNicknameRequest(etNickName.text.toString())
            }
        }
    }
}
