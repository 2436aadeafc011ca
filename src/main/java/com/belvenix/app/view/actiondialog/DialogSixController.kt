/*
 * Epoxy controller that turns an action detail's books into one list item per book, marking an
 * item as in the library when its id is in bookIds. Item clicks become action codes passed to the
 * registered EpoxyOnItemClickListener. Both setData and setBookIds ask for a rebuild so the marks
 * follow the ids.
 */
package com.belvenix.app.view.actiondialog

import com.airbnb.epoxy.EpoxyController
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.belvenix.app.ui.library.dialog.dialogSixItem
import dmw.mangacat.app.R
import useraction.UserActionPopActionDetail

class DialogSixController :EpoxyController() {
     private val bookIds = mutableListOf<Int>()
  private var data:UserActionPopActionDetail? = null
  private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

  fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
    this.epoxyOnItemClickListener = listener
  }

  /** The same with a function of (action, item, extra, sensor data). */
  fun setOnEpoxyItemClickedListener(listener: (Int, Any?, String?, ItemSensorData?) -> Unit) {
    setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
      override fun onClick(position: Int, item: Any?, tag: String?, sensorData: ItemSensorData?) = listener(position, item, tag, sensorData)
    })
  }

  /**
   * Only the action code and item reach the listener from here, with the action code in the
   * position slot.
   */
  private fun onItemClicked(action: Int, data: Any? = null, amount: String? = null) {
    epoxyOnItemClickListener?.onClick(action, data, amount)
  }

  override fun buildModels() {
    // Until setData is called there are no models, so the list stays empty.
    val data = data?:return
    data.books.forEachIndexed { index, book ->
      dialogSixItem {
        // The index keeps ids unique even if the same book appears twice in the list.
        id("dialogSixItem ${book.id} $index")
        title(data.title)
        book(book)
        inLib(bookIds.contains(book.id))
        listener { view, item, extra1, extra2 ->
          // 12: add to library, 1: open the book
          if(view.id == R.id.btn_add_library){
            onItemClicked(12, item)
          }else{
            onItemClicked(1, item)
          }
        }
      }
    }
  }

  /** Adds the book just put on the shelf ([bookId], as the view model emits it) to the ids. */
  fun setBookIds(bookId: Any) = setBookIds(bookIds + bookId as Int)

  /**
   * Replaces the ids rather than merging them. The rebuild is skipped until setData has supplied a
   * detail, since buildModels would produce nothing without it.
   */
  fun setBookIds(bookIds: List<Int>) {
    this.bookIds.clear()
    this.bookIds.addAll(bookIds)
    data?:return
    requestModelBuild()
  }

  fun setData(data: UserActionPopActionDetail) {
    this.data = data
    requestModelBuild()
  }

}
