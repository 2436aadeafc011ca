/*
 * Binds a feedback conversation list into three row layouts: the original feedback header, a reply
 * message, and a user's follow-up entry. Each data element is a DetailItem. getDefItemViewType
 * reads the element's itemType, onCreateDefViewHolder uses it to pick the layout, and convert then
 * fills that holder by matching the item's concrete subtype. Every row kind shows content text, a
 * seconds-based timestamp formatted with a locale pattern, and up to four image slots loaded
 * through Glide; user rows also show a nickname and an avatar. Image taps are exposed as child
 * clicks on the slot views for the adapter's owner to handle.
 */
package com.belvenix.app.ui.feedback.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import image.CoverImageTransform
import feeddetail.DetailHeaderItem
import feeddetail.DetailItem
import feeddetail.DetailReplyItem
import feeddetail.DetailUserReplyItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Starts with an empty list and gets its rows later through the base adapter's data methods. Every
 * element must be a DetailItem, or both binding and the type lookup fail on the cast.
 */
class DetailAdapter :
    BaseQuickAdapter<Any?, BaseViewHolder>(
        mutableListOf()
    ) {
    /**
     * Runs for each row after its holder was inflated for the row's view type. The subtype matched
     * here therefore has to agree with the layout that onCreateDefViewHolder chose from the same
     * item's itemType.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: Any?
    ) {
        when (val detail = item as DetailItem) {
            is DetailHeaderItem -> {
                val feed = detail.feed
                holder.setText(R.id.feedback_detail_content, feed.feedContent)
                    .setText(
                        R.id.feedback_detail_type,
                        mContext.resources
                            .getStringArray(R.array.use_feed_items)
                            .let {
                                // feedType is 1-based against the string array: type 1 picks entry
                                // 0, while type 0, a negative value or a value past the array end
                                // gives an empty label instead of throwing.
                                val i = feed.feedType - 1
                                if (it.size > i && i >= 0) it[i] else ""
                            }
                    )
                    .setText(
                        R.id.feedback_detail_time,
                        mContext.getString(R.string.datetime_format_seconds).let {
                            // A new formatter is built on each bind from the string-resource
                            // pattern and the device locale. The stored timestamp is in seconds
                            // and Date takes milliseconds, so 90 becomes 90000 ms; the 1000L
                            // literal makes the product a Long.
                            SimpleDateFormat(it, Locale.getDefault())
                                .format(Date(feed.pubTimestamp * 1000L))
                        }
                    )
                val images = feed.feedImages
                // The image group is shown only when at least one image exists and is gone
                // otherwise. All four slot listeners are added on every bind, so a tap on any slot
                // reaches the owner's child-click callback with that slot's view id.
                holder.setGone(R.id.feedback_detail_image_group, images.isNotEmpty())
                    .addOnClickListener(R.id.feedback_detail_image_1)
                    .addOnClickListener(R.id.feedback_detail_image_2)
                    .addOnClickListener(R.id.feedback_detail_image_3)
                    .addOnClickListener(R.id.feedback_detail_image_4)

                // Slots are only touched when images exist; with an empty list they keep their old
                // state but stay hidden inside the gone group.
                if (images.isNotEmpty()) {
                    // Walks the four fixed slots; the else branch of the lookup below cannot be
                    // reached because i stays within 0..3.
                    for (i in 0 until 4) {
                        val view = when (i) {
                            0 -> holder.getView<ImageView>(R.id.feedback_detail_image_1)
                            1 -> holder.getView<ImageView>(R.id.feedback_detail_image_2)
                            2 -> holder.getView<ImageView>(R.id.feedback_detail_image_3)
                            3 -> holder.getView<ImageView>(R.id.feedback_detail_image_4)
                            else -> throw IllegalArgumentException("\u6ca1\u6709\u66f4\u591a\u56fe\u7247\u4e86")
                        }
                        // Slots past the image count become INVISIBLE rather than GONE, so they
                        // keep their space. With 2 images, slots 0 and 1 load and slots 2 and 3
                        // stay blank. Visibility is set in both branches because holders are
                        // recycled and may still carry a previous row's state. Images after the
                        // fourth are never shown.
                        if (i < images.size) {
                            view.visibility = View.VISIBLE
                            Glide.with(mContext).load(images[i])
                                .placeholder(R.drawable.placeholder_gray)
                                .transition(CoverImageTransform.create())
                                .into(view)
                        } else {
                            view.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            is DetailReplyItem -> {
                val message = detail.message
                holder.setText(R.id.feedback_reply_content, message.content)
                    .setText(
                        R.id.feedback_reply_time,
                        mContext.getString(R.string.datetime_format_seconds).let {
                            SimpleDateFormat(it, Locale.getDefault())
                                .format(Date(message.timestamp * 1000L))
                        }
                    )
                val images = message.replyImages
                // Same slot handling as the header, using the reply layout's ids and the message's
                // replyImages.
                holder.setGone(R.id.feedback_reply_image_group, images.isNotEmpty())
                    .addOnClickListener(R.id.feedback_reply_image_1)
                    .addOnClickListener(R.id.feedback_reply_image_2)
                    .addOnClickListener(R.id.feedback_reply_image_3)
                    .addOnClickListener(R.id.feedback_reply_image_4)
                if (images.isNotEmpty()) {
                    for (i in 0 until 4) {
                        val view = when (i) {
                            0 -> holder.getView<ImageView>(R.id.feedback_reply_image_1)
                            1 -> holder.getView<ImageView>(R.id.feedback_reply_image_2)
                            2 -> holder.getView<ImageView>(R.id.feedback_reply_image_3)
                            3 -> holder.getView<ImageView>(R.id.feedback_reply_image_4)
                            else -> throw IllegalArgumentException("\u6ca1\u6709\u66f4\u591a\u56fe\u7247\u4e86")
                        }
                        if (i < images.size) {
                            view.visibility = View.VISIBLE
                            Glide.with(mContext).load(images[i])
                                .placeholder(R.drawable.placeholder_gray)
                                .transition(CoverImageTransform.create())
                                .into(view)
                        } else {
                            view.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            is DetailUserReplyItem -> {
                val feed = detail.feed
                holder.setText(R.id.feedback_reply_user_content, feed.feedContent)
                    .setText(R.id.feedback_reply_user_nick, feed.userNick)
                    .setText(
                        R.id.feedback_reply_user_time,
                        mContext.getString(R.string.datetime_format_seconds).let {
                            SimpleDateFormat(it, Locale.getDefault())
                                .format(Date(feed.pubTimestamp * 1000L))
                        }
                    )
                val images = feed.feedImages

                holder.setGone(R.id.feedback_reply_user_image_group, images.isNotEmpty())
                    .addOnClickListener(R.id.feedback_reply_user_image_1)
                    .addOnClickListener(R.id.feedback_reply_user_image_2)
                    .addOnClickListener(R.id.feedback_reply_user_image_3)
                    .addOnClickListener(R.id.feedback_reply_user_image_4)

                // The avatar shows img_user both while loading and when the load fails. This
                // request is tied to the row's itemView, while the image slots load through the
                // adapter context.
                Glide.with(holder.itemView).load(feed.userAvatar)
                    .error(R.drawable.img_user)
                    .placeholder(R.drawable.img_user)
                    .transition(CoverImageTransform.create())
                    .into(holder.getView<ImageView>(R.id.feedback_reply_user_avatar))

                if (images.isNotEmpty()) {
                    for (i in 0 until 4) {
                        val view = when (i) {
                            0 -> holder.getView<ImageView>(R.id.feedback_reply_user_image_1)
                            1 -> holder.getView<ImageView>(R.id.feedback_reply_user_image_2)
                            2 -> holder.getView<ImageView>(R.id.feedback_reply_user_image_3)
                            3 -> holder.getView<ImageView>(R.id.feedback_reply_user_image_4)
                            else -> throw IllegalArgumentException("\u6ca1\u6709\u66f4\u591a\u56fe\u7247\u4e86")
                        }
                        if (i < images.size) {
                            view.visibility = View.VISIBLE
                            Glide.with(mContext).load(images[i])
                                .placeholder(R.drawable.placeholder_gray)
                                .transition(CoverImageTransform.create())
                                .into(view)
                        } else {
                            view.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the row type from the item's own itemType, which must be 1, 2 or 3 to match a layout
     * below.
     */
    override fun getDefItemViewType(position: Int): Int = (mData[position] as DetailItem).itemType

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Any other view type throws, so an unknown itemType fails when the holder is created
        // instead of showing an empty row.
        return when (viewType) {
            1 -> createBaseViewHolder(parent, R.layout.item_feed_detail_header)
            2 -> createBaseViewHolder(parent, R.layout.item_feed_detail_reply)
            3 -> createBaseViewHolder(parent, R.layout.item_feed_detail_user_reply)
            else -> throw IllegalArgumentException("No such viewType of $viewType, Cannot create ViewHolder.")
        }
    }
}
