/*
 * Shows a finished or to-be-continued notice for a book and, for books flagged as original, a
 * follow control that reflects the current follow status. The caller sets book and
 * lastPageBookInfo and then calls bindStatus, which inflates the layout on first use and fills
 * every view from those two fields.
 */
package com.belvenix.app.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.AuthorFollowBinding
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher
import dmw.mangacat.app.R
import app.model.Book
import app.model.LastPageBookInfo

class EndBookStatusItem constructor(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Both lateinit fields must be assigned before bindStatus runs, or reading them throws.
     */
    lateinit var book: Book
    lateinit var lastPageBookInfo: LastPageBookInfo
    var listener: (() -> Unit)? = null

    /**
     * The first access inflates the layout and adds it to this view, so the view stays empty until
     * bindStatus is first called.
     */
    private val binding: AuthorFollowBinding by lazy {
        AuthorFollowBinding.bind(LayoutInflater.from(context).inflate(R.layout.end_book_status_layout, this, false).also {
            addView(it)
        })
    }

    fun bindStatus() {
        // A status of 2 picks the finished texts, and any other value, including 0, picks the
        // to-be-continued ones.
        binding.bookStatus.text = context.getString(
            if (book.status == 2) R.string.status_text_finished else R.string.status_text_to_be_continue
        )
        binding.bookStatusDesc.text = context.getString(
            if (book.status == 2) R.string.status_text_finished_desc else R.string.status_text_to_be_continue_desc
        )
        // The follow controls are only shown and wired when isOriginalBook is 1.
        if (lastPageBookInfo.isOriginalBook == 1) {
            binding.authorFollow.visibility = View.VISIBLE
            binding.authorFollowIcon.setImageResource(
                if (lastPageBookInfo.followStatus == 1) R.drawable.ic_end_book_followed else R.drawable.ic_end_book_follow
            )
            binding.authorFollowText.text =
                context.getString(if (lastPageBookInfo.followStatus == 1) R.string.profile_followed else R.string.profile_follow)
            binding.authorFollow.setOnClickListener(ItemClickDispatcher(this, 18))
        } else {
            // Clearing the listener keeps a reused view from still reacting to taps that were
            // bound for an earlier book.
            binding.authorFollow.visibility = View.GONE
            binding.authorFollow.setOnClickListener(null)
        }
    }

    companion object {
        const val STATE_DEFAULT = 0
    }
}
