/*
 * A frame view that lazily inflates the recommended-book layout and, when bindBook runs, fills it
 * from book with the name, category, rating and cover. The book's id is stored as the tag of the
 * name view.
 */
package com.belvenix.app.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RecommendBookBinding
import com.bumptech.glide.Glide
import dmw.mangacat.app.R
import app.model.EndPageBook
import image.CoverImageTransform

class EndBookRecommendItem(context: Context) : FrameLayout(context, null, 0) {
	@JvmField var visibleChangeListener: ((Boolean) -> Unit)? = null
	lateinit var book: EndPageBook
	/**
	 * The first access inflates the layout and adds it as a child, and later accesses reuse that
	 * same binding.
	 */
	private val binding: RecommendBookBinding by lazy {
		val view = LayoutInflater.from(context).inflate(R.layout.end_book_recommend_layout, this, false)
		addView(view)
		RecommendBookBinding.bind(view)
	}

	fun bindBook() {
		binding.recommendBookName.text = book.name
		binding.recommendBookName.tag = book.bookId
		binding.recommendBookCategory.text = book.subclassName
		binding.recommendBookRating.rating = book.score
		val requestManager = Glide.with(binding.recommendBookCover)
		val cover = book.cover
		// When the book has no cover, an empty string is loaded instead of null.
		val vert = cover?.vert ?: ""
		requestManager.load(vert)
			.error(R.drawable.default_cover)
			.placeholder(R.drawable.place_holder_cover)
			.transition(CoverImageTransform.create())
			.into(binding.recommendBookCover)
	}

	/** Epoxy's after-props call of the generated model: binds the book just set. */
	fun afterPropsSet() = bindBook()

	/** The generated model sets the listener through this call and reads the field. */
	fun setVisibleChangeListener(listener: ((Boolean) -> Unit)?) {
		visibleChangeListener = listener
	}
}
