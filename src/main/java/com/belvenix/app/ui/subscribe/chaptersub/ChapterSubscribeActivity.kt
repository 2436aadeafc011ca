/*
 * Feeds one book's bought chapters to the record page: the base page subscribes to the view
 * model's subject and passes page numbers through request.
 */
package com.belvenix.app.ui.subscribe.chaptersub

import androidx.lifecycle.ViewModelProvider
import com.belvenix.app.ui.subscribe.record.RecordPageActivity
import dmw.mangacat.app.R
import model.ChapterSubscribeItem

/**
 * The chapter-subscription screen of one book ("book_id" extra) that a subscription-record row
 * opens (declared in the manifest): the chapters bought of it, a page at a time, in the record page's layout.
 */
class ChapterSubscribeActivity : RecordPageActivity<ChapterSubscribeItem>(R.string.my_unlocked_title) {
    /**
     * Lazy, so the intent is read only when the base page first asks; a missing book_id extra
     * gives 0.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ChapterSubscribeViewModel.ChapterSubscribeFactory(intent.getIntExtra("book_id", 0)))
            .get(ChapterSubscribeViewModel::class.java)
    }
    override val adapter = ChapterSubscribeAdapter()

    override fun results() = viewModel.resultSubject.hide()

    override fun request(page: Int) = viewModel.requestChapterSubscribeData(page)
}
