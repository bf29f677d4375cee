package com.teltara.bluelink.kotlin.ui.menu.about

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.github.barteksc.pdfviewer.h.b_2
import com.github.barteksc.pdfviewer.h.d_2
import com.github.barteksc.pdfviewer.h.g_2
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import kotlinx.android.synthetic.main.screen_pdf_reader.*
import java.io.File
import java.util.Locale

class SDMPDFReaderActivity: SDMBaseActivity(R.layout.screen_pdf_reader), g_2, d_2, b_2 {
    private fun loadPdf(path: String?) {
        if(path != null) {
            val configurator = pdfView.C(File(path))
            configurator.j(true)
            configurator.q(true)
            configurator.i(true)
            configurator.f(0)
            configurator.n(this)
            configurator.m(this)
            configurator.l(this)
            configurator.g(false)
            configurator.h(true)
            configurator.o(null)
            configurator.p(null)
            configurator.k()
        }else {
           b0(null)
        }
    }

    private fun initContent() {
        val title = intent.getStringExtra("SubTitle")?: ""
        setContent(title, intent.getIntExtra("SubIcon", R.drawable.blue_link), showIcon = true)
        tvPage.visibility = View.GONE
        val path = intent.getStringExtra("FilePath")
        loadPdf(path)
    }

    override fun B(i: Int, f: Float, f1: Float) {
        pdfView.B()
    }

    override fun V(i: Int, i1: Int) {
        updatePageLabel(i, i1)
    }

    override fun b0(t: Throwable?) {
        Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeader(R.drawable.backarrow, showRightIcon = false, showRightText = false, onLeftClick = {
            finish()
        })
        initContent()
    }

    private fun updatePageLabel(page: Int, pageCount: Int) {
        tvPage.visibility = View.VISIBLE
        tvPage.text = String.format(Locale.ENGLISH, "", page + 1, pageCount)
        tvPage.bringToFront()
    }

    override fun bindViewModel() {
    }
}
