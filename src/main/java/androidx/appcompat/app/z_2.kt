package androidx.appcompat.app

import com.bumptech.glide.request.RequestOptions

/** Glide's request options under the short name the list adapters use. */
object z_2 {
    /** Options that show [resId] while the image loads. */
    @JvmStatic
    fun a(resId: Int): RequestOptions = RequestOptions.placeholderOf(resId)
}
