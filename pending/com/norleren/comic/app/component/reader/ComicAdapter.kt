/*
 * Binds reader rows of four kinds, chosen by each item's own viewType: page images, a
 * sensitive-content hint, a reported-content notice and a transition page. Page rows show a
 * loading animation, then load the image either from the network or from a local file path derived
 * from the item, and switch to a retry group if the load fails. The buttons in page, hint and
 * reported rows report to itemListener with a view and a retry flag. Recycling a row clears any
 * image request still attached to it.
 */
package com.norleren.comic.app.component.reader

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import comic.app.core.data.model.ComicItem
import comic.common.ui.image.glide.util.UiUtils
import d.f.a.p.n.k
import dmw.mangacat.app.R
import java.io.File

class ComicAdapter(list: List<ComicItem>) : BaseMultiItemQuickAdapter<ComicItem, BaseViewHolder>(list) {

    /**
     * The flag is read at bind time, so changing it only affects rows bound afterwards.
     */
    var useLocalFiles: Boolean = false

    var itemListener: ItemActionListener? = null

    init {
        addItemType(TYPE_NORMAL, R.layout.item_comic_image)
        addItemType(TYPE_BRAKE_HINTER, R.layout.sensitive_empty_view)
        addItemType(TYPE_REPORTED, R.layout.reported_empty_view)
        addItemType(TYPE_TRANSITION, R.layout.view_comic_nextpage)
    }

    fun showReportedEmpty() {
        // Replaces all data with one placeholder item. Its zero id and sizes never reach the image
        // branch, because the item is typed as reported.
        setNewData(arrayListOf(
               ComicItem(
                       id = 0,
                       mangaId = 0,
                       passage = "",
                       url = "",
                       w = 0,
                       h = 0,
                       isLastSegInPassage = false
               ).apply { viewType = TYPE_REPORTED }
        ))
    }

    override fun convert(holder: BaseViewHolder?, item: ComicItem) {
        if (holder == null) return
        when (holder.itemViewType) {
            TYPE_NORMAL -> {
                val mImage = holder.getView<AppCompatImageView>(R.id.image_loading_gif)
                val mI = holder.getView<TextView>(R.id.item_comic_index)

                val mLoadGroup = holder.getView<View>(R.id.image_loading_gif_group)
                val mRetryGroup = holder.getView<View>(R.id.retry_group)
                val imageView = holder.getView<AppCompatImageView>(R.id.item_comic_image)
                val mRetryBtn = holder.getView<TextView>(R.id.retry)

                mContext.run {
                    UiUtils.with(this).asGif()
                            .load(R.drawable.img_reader_loading)
                            .diskCacheStrategy(k.c)
                            .into(mImage)
                }
                mI.apply {
                    visibility = View.VISIBLE
                    // layoutPosition is zero-based, so the first page shows "1".
                    text = (holder.layoutPosition + 1).toString()
                }
                mLoadGroup.visibility = View.VISIBLE
                mRetryGroup.visibility = View.GONE

                // Holders are reused, so the previous page's image is cleared before the new load
                // starts.
                imageView.setImageDrawable(null)

                val externalFilesDir = mContext.getExternalFilesDir(null)
                val loadPath = with(item) {
                    if (useLocalFiles) {
                        // Local pages live under the app's external files directory at
                        // comic/<mangaId>/<passage>/<url hash>; for example, manga 12 and passage
                        // "3" give comic/12/3/ followed by url.hashCode().
                        Uri.fromFile(
                                File(
                                        externalFilesDir,
                                        "comic/$mangaId/$passage/${url.hashCode()}"
                                )
                        )
                    } else {
                        Uri.parse(url)
                    }
                }

                // The tag records the path this view was last bound to. Both callbacks compare
                // against it, so a late result from an earlier binding of a reused holder leaves
                // the current page's groups alone.
                imageView.setTag(imageView.id, loadPath)

                UiUtils.with(mContext)
                        .load(loadPath)
                        .override(item.w, item.h)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.drawable.drawable_comic_placeholder)
                        .c0(true)
                        .diskCacheStrategy(k.d)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                            ): Boolean {
                                if ((imageView.getTag(imageView.id) as? Uri)?.equals(loadPath) == true) {
                                    mLoadGroup.visibility = View.GONE
                                    mRetryGroup.visibility = View.VISIBLE
                                }
                                // Returning true tells Glide the failure is handled, so the target
                                // is not told of it; the retry group takes the place of an error
                                // image.
                                return true
                            }

                            override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide put the drawable into the view; for a
                                // stale binding, true keeps it from overwriting the newer page.
                                return if ((imageView.getTag(imageView.id) as? Uri)?.equals(loadPath) == true) {
                                    mLoadGroup.visibility = View.GONE
                                    mRetryGroup.visibility = View.GONE
                                    false
                                } else {
                                    true
                                }
                            }

                        }).into(imageView)

                mRetryBtn.setOnClickListener {
                    // The flag the listener receives depends only on the item id: id 0 sends
                    // false, and any other id sends true.
                    if (item.id == 0) {
                        itemListener?.onItemAction(holder.itemView, false)
                    } else {
                        itemListener?.onItemAction(holder.itemView, true)
                    }
                }
            }
            TYPE_BRAKE_HINTER -> {
                val mCheckBox = holder.getView<AppCompatCheckBox>(R.id.sensitive_auto_check)
                holder.getView<Button>(R.id.sensitive_read_btn).setOnClickListener {
                    // The checkbox, not the button, is passed as the view.
                    itemListener?.onItemAction(mCheckBox, false)
                }
            }
            TYPE_REPORTED -> {
                // Neither button sends a view; the read button sends false and the revocation
                // button sends true.
                holder.getView<Button>(R.id.reported_read_btn)
                        .setOnClickListener { itemListener?.onItemAction(null, false) }

                holder.getView<Button>(R.id.reported_revocation)
                        .setOnClickListener { itemListener?.onItemAction(null, true) }
            }
        }
    }

    /**
     * The type comes from the item itself, so each item must carry one of the four constants
     * below.
     */
    override fun getItemViewType(position: Int): Int = mData[position].viewType

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Rows other than page rows have no such view, and the null check covers them; for page
        // rows, clearing cancels the pending load and releases the target.
        val mImageView = holder.getView<AppCompatImageView>(R.id.item_comic_image)
        mImageView?.let { Glide.with(mContext).clear(it) }
    }

    override fun getItemCount(): Int = mData.size

    interface ItemActionListener {
        fun onItemAction(view: View?, isRetry: Boolean)
    }

    private companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_BRAKE_HINTER = 1
        const val TYPE_REPORTED = 2
        const val TYPE_TRANSITION = 3
    }
}
