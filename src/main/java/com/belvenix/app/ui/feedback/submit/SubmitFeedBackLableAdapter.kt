/*
 * Lists the feedback labels and marks the label at selectedPosition with the accent color and a
 * drawable background.
 */
package com.belvenix.app.ui.feedback.submit

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R

class SubmitFeedBackLableAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.submit_feedback_item_labels,
    mutableListOf()
) {
    /**
     * Starts at 0, so the first label is selected before any tap; the fragment's listener changes
     * it and notifies both affected rows.
     */
    var selectedPosition = 0
    /**
     * Even positions align to the start and odd ones to the end; for example, position 3 sits at
     * the end. Rows that aren't selected get the grey color and a white background, which clears
     * the selected look when a recycled view is reused.
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        (helper.getView<TextView>(R.id.submit_feedback_label_name).layoutParams as FrameLayout.LayoutParams).gravity =
            if (helper.bindingAdapterPosition %2 == 0 ) Gravity.START else Gravity.END
        helper.setText(R.id.submit_feedback_label_name, item)
            .setTextColor(
                R.id.submit_feedback_label_name,
                if (selectedPosition == helper.bindingAdapterPosition) ContextCompat.getColor(
                    mContext,
                    R.color.colorAccent
                ) else ContextCompat.getColor(mContext, R.color.color_A3A1A6)
            )
            .setBackgroundRes(
                R.id.submit_feedback_label_name,
                if (selectedPosition == helper.bindingAdapterPosition) {
                    R.drawable.bg_feed_back_item_type
                } else {
                    R.color.white
                }
            )
    }
}
