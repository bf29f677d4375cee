/*
 * Shows one surround-view image full screen from SDMSVMPreviewViewModel. Previous and next arrows
 * step through image positions, and a share panel offers sharing or saving once storage permission
 * is granted. Click listeners are wired in onCreate, while mViewModel is set in
 * setupViewModelObservers. Each image file emitted by imageFileLiveData reloads the PhotoView and
 * recomputes which arrows are shown.
 */
package com.teltara.bluelink.kotlin.ui.home.svm

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.chrisbanes.photoview.PhotoView
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.commonlib.image.GlideImageLoader
import com.teltara.commonlib.mvvm.EXBaseViewModel
import com.teltara.commonlib.permissions.requestStorage

class SDMSVMPreviewActivity : SDMBaseActivity(R.layout.activity_sdm_svm_preview), View.OnClickListener {

    /**
     * Set in setupViewModelObservers. Click handlers that reach the view model throw if it is not
     * yet assigned.
     */
    private lateinit var mViewModel: SDMSVMPreviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ivShare: ImageView = findViewById(R.id.ivShare)
        ivShare.setOnClickListener(this)
        val ivCloseActivity: ImageView = findViewById(R.id.ivCloseActivity)
        ivCloseActivity.setOnClickListener(this)
        val ivPrevious: ImageView = findViewById(R.id.ivPrevious)
        ivPrevious.setOnClickListener(this)
        val ivNext: ImageView = findViewById(R.id.ivNext)
        ivNext.setOnClickListener(this)
        val ivCloseShare: ImageView = findViewById(R.id.ivCloseShare)
        ivCloseShare.setOnClickListener(this)
        val btnShareImage: Button = findViewById(R.id.btnShareImage)
        btnShareImage.setOnClickListener(this)
        val btnDownload: Button = findViewById(R.id.btnDownload)
        btnDownload.setOnClickListener(this)
    }

    override fun setupViewModelObservers() {
        val viewModel: EXBaseViewModel = getViewModel(SDMSVMPreviewViewModel::class.java)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        this.mViewModel = viewModel as SDMSVMPreviewViewModel
        // This observer both loads the image and updates the arrows, so arrow visibility reflects
        // the position at the latest emission.
        this.mViewModel.imageFileLiveData.observe(this) { imageFile ->
            GlideImageLoader.loadFileAsDrawable(this, imageFile, findViewById<PhotoView>(R.id.pvImageView))
            val ivPrevious: ImageView = findViewById(R.id.ivPrevious)
            // Previous is hidden at position 0 or below, and next is shown only below 4. At
            // position 0, previous is GONE and next is VISIBLE; at 2, both are VISIBLE; at 4,
            // previous is VISIBLE and next is GONE.
            ivPrevious.visibility = if (mViewModel.getImagePosition() <= 0) {
                GONE
            } else { VISIBLE }
            val ivNext: ImageView = findViewById(R.id.ivNext)
            ivNext.visibility = if (mViewModel.getImagePosition() < 4) {
                VISIBLE
            } else { GONE }
        }
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.ivShare -> {
                // The share panel is an overlay inside the layout, opened by setting its
                // visibility and closed by ivCloseShare.
                val clShare: ConstraintLayout = findViewById(R.id.clShare)
                clShare.visibility = VISIBLE
            }
            R.id.ivCloseActivity -> {
                finish()
            }
            R.id.ivPrevious -> {
                // Only updates the view model. The shown image and arrows change when
                // imageFileLiveData emits.
                mViewModel.previousImage()
            }
            R.id.ivNext -> {
                mViewModel.nextImage()
            }
            R.id.ivCloseShare -> {
                val clShare: ConstraintLayout = findViewById(R.id.clShare)
                clShare.visibility = GONE
            }
            R.id.btnShareImage -> {
                // Runs only after storage permission is granted. The share panel stays visible
                // afterward.
                requestStorage {
                    mViewModel.shareImage()
                }
            }
            R.id.btnDownload -> {
                requestStorage {
                    mViewModel.saveImageToGallery(this)
                }
            }
        }
    }
}
