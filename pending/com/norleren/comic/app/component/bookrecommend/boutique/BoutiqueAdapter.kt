/*
 * Binds a mixed list of boutique books and ads. Each entry is wrapped in BookItem or AdItem, whose
 * item type selects the layout registered in init. convert then casts the entry back according to
 * the holder's view type. Both kinds size their cover box from the w and h query parameters of the
 * cover URL before loading the cover with a cross-fade.
 */
package com.norleren.comic.app.component.bookrecommend.boutique

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norleren.comic.app.util.LabelStyles
import com.norleren.comic.app.util.ViewLabeler
import com.norleren.comic.domain.model.BoutiqueAd
import com.norleren.comic.domain.model.BoutiqueBook
import dmw.mangacat.app.R
import elritix.io.component.graphic.ImageLoader
import elritix.io.component.widget.AspectRatioLayout

class BoutiqueAdapter : BaseMultiItemQuickAdapter<MultiItemEntity>(ArrayList()) {
    init {
        addItemType(TYPE_BOOK, R.layout.item_boutique)
        // The ad layout must also contain the item_boutique_layout, item_boutique_cover,
        // item_boutique_name and item_boutique_intro ids, because the TYPE_AD branch looks them
        // up.
        addItemType(TYPE_AD, R.layout.item_advertising)
    }

    companion object {
        const val TYPE_BOOK = 0
        const val TYPE_AD = 1
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // These fallbacks apply per side: a URL with w=600 and no h gives 600 by 411, and one with
        // neither gives 750 by 411.
        val defaultWidth = 750.0f
        val defaultHeight = 411.0f
        when (helper.itemViewType) {
            TYPE_BOOK -> {
                // The cast holds only while every TYPE_BOOK entry is a BookItem, and reading the
                // lateinit book throws if it was never assigned.
                with((item as BookItem).book) {
                    val uri = Uri.parse(cover)
                    val imageViewLayout = (helper.getView<elritix.io.component.widget.AspectRatioLayout>(R.id.item_boutique_layout))
                    val imageView = helper.getView<ImageView>(R.id.item_boutique_cover)
                    helper.setText(R.id.item_boutique_name, name)
                            .setText(R.id.item_boutique_last_chapter, lastChapter)
                            .setText(R.id.item_boutique_read_count, readCount.toString())
                    // A non-empty label is shown with its text and style; otherwise it is hidden
                    // with a transparent background, so a recycled row shows no stale label.
                    if (label.isNotEmpty()) {
                        helper.setGone(R.id.item_boutique_label, true)
                        (helper.getView<View>(R.id.item_boutique_label) as TextView).text = label
                        ViewLabeler.setViewStyle(helper.getView(R.id.item_boutique_label), LabelStyles.getStyle(label), 2)
                    } else {
                        helper.setGone(R.id.item_boutique_label, false)
                        helper.getView<TextView>(R.id.item_boutique_label).setBackgroundColor(0)
                    }
                    // The cover URL carries its size in the "w" and "h" query parameters
                    imageViewLayout.setDimensionRatio(uri.getQueryParameter("w")?.toFloat() ?: defaultWidth,
                            uri.getQueryParameter("h")?.toFloat() ?: defaultHeight)
                    ImageLoader.getInstance(helper.itemView.context).load(cover)
                            .apply(RequestOptions().b(R.drawable.default_cover_horizontal_boutique).a(R.drawable.default_cover_horizontal_boutique).c())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView)
                }
            }
            // Ads fill only name and intro, with no label, last chapter or read count.
            TYPE_AD -> {
                with((item as AdItem).ad) {
                    val uri = Uri.parse(cover)
                    val imageViewLayout = (helper.getView<elritix.io.component.widget.AspectRatioLayout>(R.id.item_boutique_layout))
                    val imageView = helper.getView<ImageView>(R.id.item_boutique_cover)
                    helper.setText(R.id.item_boutique_name, name)
                            .setText(R.id.item_boutique_intro, intro)
                    // As in the book branch, a w or h that is present but not numeric makes
                    // toFloat throw instead of using the fallback.
                    imageViewLayout.setDimensionRatio(uri.getQueryParameter("w")?.toFloat() ?: defaultWidth,
                            uri.getQueryParameter("h")?.toFloat() ?: defaultHeight)
                    ImageLoader.getInstance(helper.itemView.context).load(cover)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(RequestOptions().b(R.drawable.default_cover_horizontal_boutique).a(R.drawable.default_cover_horizontal_boutique).c())
                            .into(imageView)
                }
            }
        }
    }


    /**
     * Wrappers give each domain object its item type. Assign book or ad right after construction,
     * before the adapter binds the item.
     */
    class BookItem : MultiItemEntity {
        override fun getItemType(): Int = TYPE_BOOK
        lateinit var book: BoutiqueBook
    }

    class AdItem : MultiItemEntity {
        override fun getItemType(): Int = TYPE_AD
        lateinit var ad: BoutiqueAd
    }
}
