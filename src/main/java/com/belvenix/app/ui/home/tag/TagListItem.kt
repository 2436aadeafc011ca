/*
 * Shows one book from a search result as a card: bindBook copies the book's name, intro, score,
 * view count, finished state and cover into the layout, then fills a flow layout with up to five
 * tag chips. book is lateinit, so it must be set before bindBook runs or before dispatchEvent gets
 * flags 5 or 6. Tag views are kept in viewPool and reused on the next bind, so a rebind does not
 * inflate new chips when views are left over.
 */
package com.belvenix.app.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.children

import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.TabClickListener

import app.binding.SearchItemBookBinding
import app.book.model.SearchBook

import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher
import com.belvenix.app.widgets.LineLimitFlowLayout

import dmw.mangacat.app.R

import formatter.CategoryNameFormatter

import image.CoverImageTransform

class TagListItem(context: Context) : FrameLayout(context, null, 0) {
  companion object{
    const val DEFAULT_FLAG = 0
  }
  private val viewPool = ArrayDeque<View>()
  lateinit var book: SearchBook
  var visibleChangeListener: ((isVisible:Boolean, book:SearchBook) -> Unit)? = null
  var listener: ((book:SearchBook) -> Unit)? = null
  var flItemClick: ((categoryId: String, categoryName: String) -> Unit)? = null
  /**
   * The layout is inflated on first access and added to this frame by hand, because inflate is
   * called with attachToRoot set to false.
   */
  private val binding: SearchItemBookBinding by lazy {
    SearchItemBookBinding.bind(
      LayoutInflater.from(context).inflate(R.layout.item_search_tag_list,this,false).also {
        addView(it)
      }
    )
  }

  fun logState(){
    // Trace of this item's identity and its root view
    System.identityHashCode(this)
    binding.root.toString()
  }

  /**
   * Only flags 5 and 6 call visibleChangeListener, with true and false, and both need book to be
   * set. Every other flag only reads a view.
   */
  fun dispatchEvent(flag:Int){
    when(flag){
      0->{
        rootView.toString()
      }
      1->{
        binding.root.toString()
      }
      2->{
        binding.root.toString()
      }
      3-> {
        binding.root.toString()
      }
      4->{
        binding.root.toString()
      }
      5->{
        visibleChangeListener?.invoke(true,book)
        binding.root.toString()
      }
      6->{
        visibleChangeListener?.invoke(false,book)
        binding.root.toString()
      }
    }
  }

  fun bindBook(){
    binding.searchItemBookName.text = book.name
    binding.searchItemBookIntro.text = book.intro
    // A score of 0 or less hides the badge. A score of 8.76 shows as "8.8".
    binding.bookScore.visibility = if (book.bookScore > 0f) View.VISIBLE else View.GONE
    binding.bookScore.text = "%.1f".format(book.bookScore)
    binding.tvTotalPv.text = book.totalPv
    binding.tvTotalPv.visibility = if (book.totalPv != "0") View.VISIBLE else View.GONE
    // Both branches set the text and the background, so rebinding with a book whose status is not
    // 2 clears the label left by an earlier book.
    binding.searchItemBookState.text = if (book.status == 2)context.resources.getString(R.string.ranking_compelete) else ""
    binding.searchItemBookState.setBackgroundResource(if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)
    Glide.with(binding.searchItemBookCover).load(book.cover?.vert)
      .apply(
        JsonWriteHelper.requestOptionsFor(R.drawable.place_holder_cover)
          .error(R.drawable.default_cover)
      )
      .transition(CoverImageTransform.create())
      .into(binding.searchItemBookCover)

    this.setOnClickListener(ItemClickDispatcher(this, 6))

    val flowLayout: LineLimitFlowLayout = binding.searchItemBookFl
    if (book.tags.isNotBlank()) {
      flowLayout.visibility = View.VISIBLE
      val tags = listOf(book.tags.split(","))[0]
      // Keep the current tag views for reuse before clearing the layout
      viewPool.addAll(flowLayout.children)
      flowLayout.removeAllViews()
      tags.forEachIndexed { _, tag ->
        if (tag.isNotBlank() && flowLayout.childCount <= 4) {
          val view = viewPool.removeFirstOrNull() as TextView? ?: LayoutInflater.from(context)
            .inflate(
              R.layout.ranking_item_book_tab,
              flowLayout,
              false
            ) as TextView
          val formatTag =  CategoryNameFormatter.format(tag)
          view.text = formatTag
          // The click handler gets the raw tag, not the formatted text.
          view.setOnClickListener(TabClickListener(11, this, tag))
          flowLayout.addView(view)
        }
      }
    } else {
      flowLayout.visibility = View.GONE
    }
  }
}
