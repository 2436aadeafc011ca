/*
 * A frame view that shows purchase tips. bindContent inflates the layout on first use, fills four
 * text views from string resources and renders a help string through RichTextParser. Touches on
 * that help text go to a LinkTouchHelper.
 */
package com.belvenix.app.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import carousel.LinkTouchHelper
import app.binding.GpSkuTipBinding
import dmw.mangacat.app.R
import group.deny.app.util.RichTextParser

@SuppressLint("ViewConstructor")
class PaymentFooter(context: Context) : FrameLayout(context) {

    /**
     * Lazy inflation means nothing is added to this view until bindContent first runs.
     */
    private val binding: GpSkuTipBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_google_play_tips, this, false)
            .run {
                this@PaymentFooter.addView(this)
                GpSkuTipBinding.bind(this)
            }
    }

    fun bindContent() {
        binding.apply {
            gpSkuTipHelpTips.text = resources.getString(R.string.purchase_tips_title)
            gpSkuTipHelpOne.text = resources.getString(R.string.purchase_tips_content)
            gpSkuTipHelpTwo.text = resources.getString(R.string.purchase_tips_content_two)
            gpSkuTipHelpThree.text = resources.getString(R.string.purchase_tips_content_three)

            // parse runs inside apply, before onClick is set and before buildText reads the parsed
            // result.
            val result = RichTextParser(resources.getString(R.string.purchase_tips_help)).apply {
                parse()
            }
            result.onClick = {

            }
            gpSkuTipHelp.text = result.buildText(context, 0)
            gpSkuTipHelp.setOnTouchListener(
                LinkTouchHelper(gpSkuTipHelp)
            )
        }
    }
}
