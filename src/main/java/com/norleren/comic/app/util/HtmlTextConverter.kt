/*
 * Parses HTML in legacy mode and swaps every URLSpan for a ClickableSpan with the same range and
 * flags. parse caches the result; without it, build parses again on each call.
 */
package com.norleren.comic.app.util

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * A message body in HTML as styled text: [parse] reads [html], [build] gives the text, whose links
 * hand their url to the listener instead of opening it.
 */
class HtmlTextConverter(private val html: String) {

    /** Told of a tap on a link of the text. */
    interface OnUrlClickListener {
        fun openUrl(url: String)
    }

    private var listener: OnUrlClickListener? = null
    private var parsed: Spanned? = null

    fun setListener(listener: OnUrlClickListener) {
        this.listener = listener
    }

    fun parse() {
        parsed = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }

    fun build(context: Context): CharSequence {
        // Works on a copy, so the cached Spanned keeps its URLSpans across builds.
        val text = SpannableStringBuilder(parsed ?: Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY))
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            val flags = text.getSpanFlags(span)
            // Removing the URLSpan keeps the text from opening the link on its own.
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The listener is read at tap time, so one set after build still works; with
                    // none set, a tap does nothing.
                    listener?.openUrl(span.url)
                }
            }, start, end, flags)
        }
        return text
    }
}
