/*
 * Abstract horizontal scrolling row built on NestedScrollableHost, with a nested BaseQuickAdapter
 * that binds each Book to a card. For every book, convert loads the vertical cover through Glide
 * into the cover image, then sets the title, the add-on tag and the totalPv text. It hides the tag
 * and totalPv views when they have nothing to show.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import app.model.Book
import transform.CoverImageTransform
import elritix.io.component.widget.NestedScrollableHost
import imageloading.k
import imageloading.e
import imageloading.K

abstract class HorizontalScroller @JvmOverloads protected constructor(
    context: Context,
) : NestedScrollableHost(
    context, null
) {

    class Adapter protected constructor(
    ) : BaseQuickAdapter<Book, BaseViewHolder>(0) {

        public override fun convert(helper: BaseViewHolder, item: Book) {
            val cover = helper.getView<ImageView>(R.id.item_ranking_book_cover)
            // A null cover or a null vert passes null to load; the placeholder and default cover
            // drawables go to k and e.
            Glide.with(cover)
                .load(item.cover?.vert)
                .k(R.drawable.place_holder_cover)
                .e(R.drawable.default_cover)
                .K(CoverImageTransform.create())
                .into(cover)
            val titled = helper.setText(R.id.item_ranking_book_title, item.name)
            val tag = item.bookTag
            // The tag view shows only for a non-blank tag, so "  " hides it; setText still runs,
            // and the hidden view keeps the blank text.
            val tagged = titled.setVisible(R.id.add_on_icon, tag.isNotBlank())
                .setText(R.id.add_on_icon, tag)
            val totalPv = item.totalPv
            // Hidden only when totalPv is exactly the string "0"; "" or "00" still show.
            tagged.setVisible(R.id.tv_total_pv, totalPv != "0").setText(R.id.tv_total_pv, totalPv)
        }

    }
}
