/*
 * A frame view that inflates the chapter-preview layout on first use and shows the title and text
 * of its book's first chapter.
 */
package com.belvenix.app.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.RecommendBookChapterBinding
import dmw.mangacat.app.R
import app.model.EndPageBook

class EndBookRecommendContentItem(context: Context) : FrameLayout(context, null, 0) {
	var visibleChangeListener: ((Boolean) -> Unit)? = null
	lateinit var book: EndPageBook
	/**
	 * On first access the layout is inflated and added as a child, so refreshContent needs book to
	 * be set first.
	 */
	private val binding: RecommendBookChapterBinding by lazy {
		val view = LayoutInflater.from(context).inflate(R.layout.book_end_chapter_content, this, false)
		addView(view)
		RecommendBookChapterBinding.bind(view)
	}

	fun refreshContent() {
		if (!book.chapters.isEmpty()) {
			binding.container.visibility = View.VISIBLE
			binding.recommendBookChapterTitle.text = book.chapters[0].title
			// An empty content string leaves the text view showing whatever it held before.
			if (book.chapters[0].content.length > 0) {
				binding.recommendBookChapterContent.setText(book.chapters[0].content)
			}
		} else {
			binding.container.visibility = View.GONE
		}
	}
}
