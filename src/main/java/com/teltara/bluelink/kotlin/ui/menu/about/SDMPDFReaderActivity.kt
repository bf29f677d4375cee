/*
 * Opens a local PDF file whose path, title and icon arrive as intent extras, and shows it in a
 * horizontally swiping pdfView. This activity is the render, page-change and error listener. The
 * first render fits the page to the width, and each page change shows the page label.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnRenderListener
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import kotlinx.android.synthetic.main.screen_pdf_reader.*
import java.io.File
import java.util.Locale

class SDMPDFReaderActivity: SDMBaseActivity(R.layout.screen_pdf_reader), OnRenderListener, OnPageChangeListener, OnErrorListener {
    /**
     * A null path skips loading and goes straight to the same error toast that load failures use.
     */
    private fun loadPdf(path: String?) {
        if(path != null) {
            val configurator = pdfView.fromFile(File(path))
            configurator.enableSwipe(true)
            configurator.swipeHorizontal(true)
            configurator.enableDoubletap(true)
            configurator.defaultPage(0)
            configurator.onRender(this)
            configurator.onPageChange(this)
            configurator.onError(this)
            configurator.enableAnnotationRendering(false)
            configurator.enableAntialiasing(true)
            // Opens the file with no password and no scroll handle.
            configurator.password(null)
            configurator.scrollHandle(null)
            configurator.load()
        }else {
           onError(null)
        }
    }

    /**
     * A missing "SubIcon" extra falls back to the blue_link drawable. The page label stays hidden
     * until the first page-change callback.
     */
    private fun initContent() {
        val title = intent.getStringExtra("SubTitle")?: ""
        setupTitle(title, intent.getIntExtra("SubIcon", R.drawable.blue_link))
        tvPage.visibility = View.GONE
        val path = intent.getStringExtra("FilePath")
        loadPdf(path)
    }

    override fun onInitiallyRendered(i: Int) {
        pdfView.fitToWidth(pdfView.currentPage)
    }

    override fun onPageChanged(i: Int, i1: Int) {
        updatePageLabel(i, i1)
    }

    /**
     * Shows the no_internet message for every error, including a missing path, which passes null.
     */
    override fun onError(t: Throwable?) {
        Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.backarrow, onLeftClick = { finish() })
        initContent()
    }

    /**
     * page is zero-based and is shifted by one for display, so the first of 12 pages passes 1 and
     * 12.
     */
    private fun updatePageLabel(page: Int, pageCount: Int) {
        tvPage.visibility = View.VISIBLE
        tvPage.text = String.format(Locale.ENGLISH, "", page + 1, pageCount)
        tvPage.bringToFront()
    }

    /**
     * Empty because this screen has no view model.
     */
    override fun setupViewModelObservers() {
    }
}
