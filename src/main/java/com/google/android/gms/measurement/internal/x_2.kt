/*
 * Holds one source value set at construction. The companion opens screens: startReader works out
 * the defaults from the mask bits before it calls ReaderActivity.start, readerIntent builds an
 * intent without starting it, and the comment fragment factory passes its values through.
 */
package com.google.android.gms.measurement.internal

import android.content.Context
import android.content.Intent
import com.belvenix.app.ui.comment.dialog.CommentFloatFragment
import com.belvenix.app.ui.reader.ReaderActivity

/**
 * The ad repository's device side as Injection builds it: x_2(ContextDataSource(context)).
 */
class x_2(@JvmField val source: Any?) {
    /**
     * In startReader, mask 20 (16 + 4) replaces chapterId with ReaderActivity.DEFAULT_ID and sends
     * a null extra while keeping page. Mask 0 passes every argument as given, and a non-null extra
     * is sent as its toString text. readerIntent starts nothing, so its caller must start the
     * intent; from and pos may be null.
     */
    companion object {
        /**
         * Opens the reader at book [bookId]: the screens' call with default arguments, where the
         * bits of [mask] (4 chapter, 8 page, 16 extra) mark the arguments left at their defaults.
         */
        @JvmStatic
        fun startReader(context: Context, bookId: Int, chapterId: Int = 0, page: String? = null, extra: Any? = null, mask: Int = 0) =
            ReaderActivity.start(
                context,
                bookId,
                if (mask and 4 != 0) ReaderActivity.DEFAULT_ID else chapterId,
                if (mask and 8 != 0) null else page,
                if (mask and 16 != 0) null else extra?.toString()
            )

        /** Opens the main screen on [tab]; with [restart] the task starts afresh (the forced-update dialog's way out). */
        @JvmStatic
        fun startMain(context: Context, tab: String, restart: Boolean) = com.belvenix.app.ui.main.MainActivity.start(context, tab, restart)

        /** The reader's intent for book [bookId] at [chapterId], opened from [from] at position [pos]. */
        @JvmStatic
        fun readerIntent(bookId: Int, chapterId: Int, context: Context, from: String?, pos: String?): Intent =
            Intent(context, ReaderActivity::class.java)
                .putExtra("book_id", bookId)
                .putExtra("chapter_id", chapterId)
                .putExtra("source_page", from)
                .putExtra("source_position", pos)

        /** The comments dialog of a book, chapter or paragraph ([mask] marks the arguments left at their defaults). */
        @JvmStatic
        fun newCommentFloatFragment(type: Int, bookId: Int, chapterId: Int, chapterCode: Int, indexOfParagraph: Int, isNight: Boolean, mask: Int): CommentFloatFragment =
            CommentFloatFragment.newInstance(type, bookId, chapterId, chapterCode, indexOfParagraph, isNight)
    }
}
