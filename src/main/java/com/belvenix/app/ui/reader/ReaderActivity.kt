package com.belvenix.app.ui.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.belvenix.app.BaseActivity

/**
 * The chapter reader's screen: it hosts the reader fragment, which reads the book, the chapter to
 * open and where the reader was opened from out of its arguments.
 */
class ReaderActivity : BaseActivity() {
    companion object {
        /** No chapter given: the reader opens where the user last read (or the first chapter). */
        const val DEFAULT_ID = 0

        /** Opens book [bookId] at [chapterId]; [source] and [sourcePosition] say where from. */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            bookId: Int,
            chapterId: Int = DEFAULT_ID,
            source: String? = null,
            sourcePosition: String? = null,
        ) {
            val intent = Intent(context, ReaderActivity::class.java)
                .putExtra("book_id", bookId)
                .putExtra("chapter_id", chapterId)
                .putExtra("source_page", source)
                .putExtra("source_position", sourcePosition)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens book [bookId] where the user last read; [from] (else [analyticsViewId]) says from where. */
        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, bookId: Int, from: String? = null, analyticsViewId: String? = null) =
            start(context, bookId, DEFAULT_ID, from ?: analyticsViewId)

        /** Opens book [id] where the user last read, from the list [listId]. */
        @JvmStatic
        @JvmOverloads
        fun open(context: Context, id: Int, listId: String? = null) = start(context, id, DEFAULT_ID, listId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            add(android.R.id.content, WelvaNoFragment().apply {
                arguments = bundleOf(
                    "book_id" to intent.getIntExtra("book_id", DEFAULT_ID),
                    "chapter_id" to intent.getIntExtra("chapter_id", DEFAULT_ID),
                    "source_page" to intent.getStringExtra("source_page"),
                    "source_position" to intent.getStringExtra("source_position"),
                )
            })
        }
    }
}
