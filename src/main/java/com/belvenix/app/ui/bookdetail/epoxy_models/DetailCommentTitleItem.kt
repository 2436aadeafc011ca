/*
 * A FrameLayout for the comment-section title row. bindClickListener makes its "all" view
 * clickable, and each click invokes listener and then records the click for tracking.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.DetailCommentBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R

class DetailCommentTitleItem(context: Context) : FrameLayout(context, null, 0) {


    companion object {
        const val ZERO_VALUE = 0
    }

    var listener: (() -> Unit)? = null

    private val binding by lazy {
        DetailCommentBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.book_detail_item_comment_title, this, false).also {
                addView(it)
            }
        )
    }

    fun bindClickListener() {
        // The listener is read when the click happens, so it may be assigned before or after
        // bindClickListener. A null listener still gets the click tracked.
        binding.detailCommentAll.setOnClickListener { v ->
            listener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }


}
