/*
 * Abstract frame layout for the book detail vote section; its binding lazily inflates the vote
 * ticket layout without a parent on first access and wraps it in BookDetailVoteBinding.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BookDetailVoteBinding
import dmw.mangacat.app.R

/**
 * 作品详情 - 投票
 */
abstract class DetailVoteItem protected constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    private val binding: BookDetailVoteBinding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.book_detail_item_vote_ticket, null, false)
            .run(BookDetailVoteBinding::bind)
    }
}
