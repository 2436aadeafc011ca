/*
 * Epoxy model that fills a text view with a content notice: a coloured title followed by an origin
 * or non-origin message chosen by the constructor flag. If the combined text contains the report
 * wording, the text from that point to the end becomes a DetailTopTipsClickableSpan that calls
 * listener. A LinkTouchHelper receives the view's touches so that span can react to taps.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import app.binding.AppTextBinding
import carousel.LinkTouchHelper
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.mangacat.app.R

/**
 * 作品详情 - 内容提示
 *
 */
@SuppressLint("NonConstantResourceId")
abstract class DetailTopTips(private val isOrigin: Boolean) : ViewBindingEpoxyModelWithHolder<AppTextBinding>() {

    /**
     * Must be set before the report text is tapped, because DetailTopTipsClickableSpan invokes it
     * directly.
     */
    lateinit var listener: () -> Unit

    override fun AppTextBinding.bind() {
        textView.run {
            val title = context.resources.getString(R.string.book_detail_content_tip_title)
            val content = context.resources.getString(
                if (isOrigin) R.string.book_detail_content_tip_origin
                else R.string.book_detail_content_tip_not_origin
            )
            val text = title + content
            val spannableString = SpannableString(text)
            // 标题着色
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_22162E)),
                0,
                title.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            // 举报
            val reportString = context.resources.getString(R.string.detail_report_small)
            // Searches the whole combined text, title included; -1 means the wording is absent and
            // no clickable span is added.
            val startIndex = text.indexOf(reportString)
            if (startIndex != -1) {
                val colorA1 = "#A3A1A6".toColorInt()
                val colorPressed = "#FFA9BEE2".toColorInt()

                // 举报尾部
                spannableString.setSpan(
                    DetailTopTipsClickableSpan(this@DetailTopTips, colorA1, colorPressed),
                    startIndex,
                    text.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // 运用SpannableString
            setText(spannableString)
            // 添加点击响应
            LinkTouchHelper(this).also {
                setOnTouchListener { _, event ->
                    it.onLinkTouchEvent(event)
                }
            }
        }
    }
}
