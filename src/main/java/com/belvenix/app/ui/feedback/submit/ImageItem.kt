package com.belvenix.app.ui.feedback.submit

import android.net.Uri
import com.chad.library.adapter.base.entity.MultiItemEntity

class ImageItem(val uri: Uri) : MultiItemEntity {
    /** The same as [uri] (the name the image grid's listener reads). */
    val image: Uri get() = uri

    /**
     * Every ImageItem reports item type 0 to the multi-type adapter.
     */
    override fun getItemType(): Int = 0
}
