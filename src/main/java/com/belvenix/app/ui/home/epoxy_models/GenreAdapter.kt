/*
 * Binds each StoreCategoryNew to a row of the given layout. Glide loads the cover into genre_img,
 * showing a placeholder while it loads and a default cover if loading fails, and genre_title shows
 * the name.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import app.model.StoreCategoryNew

class GenreAdapter(layoutResId: Int) :
    BaseQuickAdapter<StoreCategoryNew, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, genre: StoreCategoryNew) {
        Glide.with(mContext).load(genre.cover).placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)
            .into(helper.getView<ImageView>(R.id.genre_img))
        helper.setText(R.id.genre_title, genre.name)
    }
}
