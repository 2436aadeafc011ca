/*
 * Binds each FeedItem in the user feedback list: nick, time, content, reply count, type label,
 * flag tip, avatar and up to four images. Every bind first hides the four image views, and
 * loadImage shows only those that have a URL, so recycled rows show no stale pictures. Click
 * listeners are registered on the image views, so taps on them reach the adapter's child-click
 * listener. Item ids come from the poster's userId.
 */
package com.belvenix.app.ui.feedback.user

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.model.FeedItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import com.bumptech.glide.load.resource.gif.GifOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 用户反馈列表的适配器
 */
class UserFeedBackAdapter :
    BaseQuickAdapter<FeedItem, BaseViewHolder>(R.layout.item_user_feed_back) {
    companion object {
        @JvmStatic
        fun loadImage(view: AppCompatImageView, url: String) {
            view.visibility = View.VISIBLE
            Glide.with(view).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(view)
        }
    }

    override fun convert(helper: BaseViewHolder, item: FeedItem) {
        // Type labels are 1-based: feedType 1 maps to feedTypes[0], and 0 or any value past the
        // array's size shows an empty label.
        val feedTypes = mContext.resources.getStringArray(R.array.use_feed_items)
        // pubTimestamp is in seconds and is scaled to milliseconds for Date; 1500 becomes 1500000.
        helper.setText(R.id.user_feed_nick, item.userNick)
                .setText(R.id.user_feed_time, SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault()).format(Date(item.pubTimestamp * 1000L)))
                .setText(R.id.user_feed_content, item.feedContent)
                .setText(R.id.user_feed_back_num, item.feedCount.toString())
                .setText(R.id.user_feed_back_type, when (item.feedType) {
                    in 1..feedTypes.size -> feedTypes[item.feedType - 1]
                    else -> ""
                }).setVisible(R.id.user_feed_img_one, false)
                .setVisible(R.id.user_feed_img_two, false)
                .setVisible(R.id.user_feed_img_three, false)
                .setVisible(R.id.user_feed_img_four, false)
                .setGone(R.id.user_feed_tips,item.flagged)
                .addOnClickListener(R.id.user_feed_img_one)
                .addOnClickListener(R.id.user_feed_img_two)
                .addOnClickListener(R.id.user_feed_img_three)
                .addOnClickListener(R.id.user_feed_img_four)
                .setText(R.id.user_feed_tips, SpannableString(mContext.getString(R.string.tips_new_feed_back)).apply {
                    // Colours every character except the first two and the last; for a
                    // 10-character string that is indexes 2 to 8. The string needs at least three
                    // characters, or setSpan throws.
                    setSpan(ForegroundColorSpan(Color.parseColor("#CE0000")), 2, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
        // Loads the avatar with a circle crop and GIF animation off, and falls back to img_user on
        // error.
        Glide.with(mContext)
                .load(item.userAvatar)
                .apply(JsonWriteHelper.requestOptionsFor(R.drawable.img_user).error(R.drawable.img_user).circleCrop().set(GifOptions.DISABLE_ANIMATION, true))
                .into(helper.getView<ImageView>(R.id.user_feed_avatar))
        when {
            // img_group is shown only when there are images. URLs past index 3 are ignored, so at
            // most four are shown.
            !item.feedImages.isNullOrEmpty() -> {
                helper.setGone(R.id.img_group, true)
                item.feedImages.forEachIndexed { index, url ->
                    when (index) {
                        0 -> loadImage(helper.getView(R.id.user_feed_img_one), url)
                        1 -> loadImage(helper.getView(R.id.user_feed_img_two), url)
                        2 -> loadImage(helper.getView(R.id.user_feed_img_three), url)
                        3 -> loadImage(helper.getView(R.id.user_feed_img_four), url)
                    }
                }
            }
            else -> helper.setGone(R.id.img_group, false)
        }
    }

    override fun getItemId(position: Int): Long {
        // Returns 0 when the item or its userId is null.
        return getItem(position)?.userId?.toLong() ?: 0L
    }
}
