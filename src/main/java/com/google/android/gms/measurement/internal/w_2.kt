/*
 * An instance only stores its kind and reads streams as text; use closes the reader, and with it
 * the stream, even when reading fails. The companion maps argument lists onto the app's screen and
 * dialog factories and passes on only the values those factories take.
 */
package com.google.android.gms.measurement.internal

import android.content.Context
import com.belvenix.app.ui.bookdetail.CommentDialogFragment
import com.belvenix.app.ui.home.tag.TagBookListActivity
import com.belvenix.app.ui.payment.dialog.PaymentDialogFragment

/** A helper of several roles under one name; [kind] says which one was built. */
class w_2(@JvmField val kind: Int) {
    /** The whole of [stream] read as UTF-8 text (a response body for JSONObject). */
    fun readText(stream: java.io.InputStream): String = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }

    /**
     * newPaymentDialog passes on only p1 and p7, cast to String, so any other type in those two
     * places throws ClassCastException.
     */
    companion object {
        /** Opens the books of [tag] (in [section], if given). */
        @JvmStatic
        fun startTagBookList(context: Context, tag: String, section: String?) = TagBookListActivity.start(context, tag, section)

        /**
         * The payment dialog opened from the book [p1] on the page [p7] (the other values are the
         * defaults the [mask] marks).
         */
        @JvmStatic
        fun newPaymentDialog(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?, mask: Int) =
            PaymentDialogFragment.newInstance(p1 as String?, p7 as String?)

        /** The comment dialog of [type] for the book [bookId] (the other values at their defaults, as [mask] marks). */
        @JvmStatic
        fun newCommentDialog(type: Int, bookId: Int, mask: Int) = CommentDialogFragment.newInstance(type, bookId)
    }
}
