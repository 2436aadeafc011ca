/*
 * Backs the image grid with two row types, picked images and an add tile that opens the picker.
 */
package com.belvenix.app.ui.feedback.submit

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import dmw.mangacat.app.R

class SubmitFeedBackImgAdapter : BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>(mutableListOf()) {
    /**
     * Added once in init, so the list starts with this tile and picked images are appended after
     * it; the fragment's counts skip it by filtering for ItemImg.
     */
    val addItem = SubmitItemEntity()
    init {
        addItemType(0, R.layout.item_feed_back_img)
        addItemType(1, R.layout.item_feed_back_add)
        addData(addItem)
    }
    /**
     * Only type 0 rows are bound: the remove button is registered for child clicks, and the image
     * loads from its uri as a center-cropped 150 by 150 bitmap with a placeholder and a cross
     * fade. The add tile needs no binding.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when(helper.itemViewType){
            0 -> {
                item as ItemImg
                helper.addOnClickListener(R.id.item_feed_back_img_remove)
                Glide.with(mContext).asBitmap()
                    .load(item.uri)
                    .apply(
                        RequestOptions().placeholder(R.drawable.bg_boxing_default_image)
                            .centerCrop()
                            .override(150,150)
                    ).transition(BitmapTransitionOptions().crossFade()).into(
                        helper.getView(R.id.item_feed_back_img) as ImageView
                    )
            }
            else -> Unit
        }
    }
}
