/*
 * A card view for one book in a genre list. bindBook fills the cover, name, intro, score,
 * page-view count, completion badge and up to five tag chips from the book assigned beforehand.
 * The layout is inflated and added to this frame the first time binding is read. Clicks on the
 * card or on a tag fire listener with the book, and flItemClick with the book id plus either the
 * tag text or an empty string. Visibility state codes 5 and 6 are forwarded to
 * visibleChangeListener.
 */
package com.belvenix.app.ui.genre.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible

import com.bumptech.glide.Glide

import dmw.mangacat.app.R

import app.binding.GenreBookItemBinding
import app.model.SearchBook

import image.CoverImageTransform

import formatter.CategoryNameFormatter

/**
 * Built from code only: the attribute set is null and the default style attribute is 0.
 */
class BookGenreListItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, DEFAULT_VALUE) {
    /**
     * Must be assigned before bindBook, or before onVisibilityEvent with state 5 or 6, because
     * reading it earlier throws.
     */
    lateinit var book: SearchBook
    var listener: ((book: SearchBook) -> Unit)? = null
    var flItemClick: ((bookId: String, position: String) -> Unit)? = null
    var visibleChangeListener: ((visible: Boolean, book: SearchBook) -> Unit)? = null

    // Tag views taken off the flow layout, reused on the next bind
    private val viewPool = ArrayDeque<View>()

    /**
     * Only states 5 and 6 reach the visibility listener, as true and false. States 1 to 6 also
     * read binding, which inflates the layout if that has not happened yet.
     */
    fun onVisibilityEvent(state: Int) {
        when (state) {
            0 -> {
                rootView.toString()
            }
            1, 2, 3, 4 -> {
                binding.root.toString()
            }
            5 -> {
                visibleChangeListener?.invoke(true, book)
                binding.root.toString()
            }
            6 -> {
                visibleChangeListener?.invoke(false, book)
                binding.root.toString()
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Inflated with attachToRoot false and then added by hand. The lazy delegate runs this once,
     * so the layout enters the frame on the first read from any method.
     */
    private val binding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_genre_book, this, false).apply {
            addView(this)
        }.let(GenreBookItemBinding::bind)
    }

    fun logState() {
        val root = binding.root
        System.identityHashCode(this)
        root.toString()
    }

    fun bindBook(){
        Glide.with(binding.genreItemBookCover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverImageTransform.create())
            .into(binding.genreItemBookCover)

        binding.genreItemBookName.text = book.name
        binding.genreItemBookDesc.text = book.intro.trim()
        // A score of 0 or less hides the badge, but its text is still set to one decimal, e.g. 8.0
        // shows as "8.0".
        binding.bookScore.isVisible = book.bookScore > 0f
        binding.bookScore.setText("%.1f".format(book.bookScore))
        binding.tvTotalPv.text=book.totalPv
        // Only the exact text "0" hides the page-view count.
        binding.tvTotalPv.isVisible = book.totalPv != "0"
        // Status 2 gets the completed label and the filled background. Any other status clears
        // both the text and the background, so a reused card does not keep the old badge.
        binding.searchItemBookState.text = if (book.status == 2){
            context.resources.getString(R.string.ranking_compelete)
        }else ""
        binding.searchItemBookState.setBackgroundResource(if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)
        if (book.tags.isNotBlank()) {
            binding.searchItemBookFl.isVisible = true
            // listOf wraps the split result in a one-element list, so f[0] holds the tag strings;
            // for example "a,,b" becomes a, an empty entry and b.
            val f = listOf(book.tags.split(","))
            // Existing chips move into the pool before the layout is cleared, so a rebind reuses
            // them instead of inflating new ones.
            viewPool.addAll(binding.searchItemBookFl.children)
            binding.searchItemBookFl.removeAllViews()
            // Blank entries are skipped. The count is checked before each add, which caps the
            // chips at five.
            f[0].forEachIndexed { _, tabRanking ->
                if (tabRanking.isNotBlank() && binding.searchItemBookFl.childCount <= 4) {
                    // Takes a pooled chip when one is left; otherwise it inflates a new one
                    // without attaching it, since addView attaches it below.
                    var textView = viewPool.removeFirstOrNull() as TextView?
                    if (textView == null) {
                        textView = LayoutInflater.from(context)
                            .inflate(
                                R.layout.ranking_item_book_tab,
                                binding.searchItemBookFl,
                                false
                            ) as TextView
                    }
                    textView.text = CategoryNameFormatter.format(tabRanking)
                    // The click handler is set again on every bind, so a reused chip reports its
                    // current tag text as the second argument.
                    textView.setOnClickListener {
                        listener?.invoke(book)
                        flItemClick?.invoke(this.book.bookId.toString(),tabRanking)
                    }
                    binding.searchItemBookFl.addView(textView)
                }
            }
        } else {
            binding.searchItemBookFl.isVisible = false
        }

        // A click on the whole card passes an empty string where a chip would pass its tag.
        setOnClickListener {
            listener?.invoke(book)
            flItemClick?.invoke(this.book.bookId.toString(),"")
        }
    }


    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
