/*
 * Shows a bottom sheet with a three-column grid of books. Tapping a cover toggles its selection,
 * and the add button passes the selected ids to BookPushViewModel.mergeBook. The selection lives
 * in the adapter's selectedIds set. The item click listener and convert both read that set, so
 * each cell's checkbox matches it after a rebind. The close clicks, add clicks and the view
 * model's message stream are subscribed in onViewCreated and disposed through scopeProvider, and
 * any message dismisses the dialog.
 */
package dmw.mangacat.app.component.bookshelf

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.collection.ArraySet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.presentation.component.bookshelf.BookPushViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.qingmei2.rhine.base.view.bottomsheetdialogfragment.BaseBottomSheetDialogFragment
import com.uber.autodispose.AutoDispose
import d.h.a.f.InjectionModules
import d.h.a.g.b.Book
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import k.d.d.a.g.c.glide
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import t.a.i0.j.c

class BookPushBottomDialog : BaseBottomSheetDialogFragment() {

  /**
   * Built on first access, layering bookPushModule's bindings over those of parentKodein;
   * mViewModel is resolved from this container.
   */
  override val kodein: Kodein = Kodein.lazy {
    extend(parentKodein)
    import(InjectionModules.bookPushModule)
  }

  private val mViewModel: BookPushViewModel by instance()
  override val layoutId: Int = R.layout.dialog_book_push

  private val mAdd: Button by c.i(this, R.id.book_push_add)
  private val mClose: View by c.i(this, R.id.book_push_close)
  val mRecyclerView: RecyclerView by c.i(this, R.id.book_push_list)
  val adapter: BooksAdapter by lazy { BooksAdapter() }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    mRecyclerView.layoutManager = GridLayoutManager(context, 3)
    mRecyclerView.setHasFixedSize(true)
    mRecyclerView.adapter = adapter
    mClose.clicks()
      .observeOn(AndroidSchedulers.mainThread())
      .`as`(AutoDispose.autoDisposable(scopeProvider))
      .subscribe {
        dismiss()
      }
    mAdd.clicks().observeOn(AndroidSchedulers.mainThread())
      .`as`(AutoDispose.autoDisposable(scopeProvider))
      .subscribe {
        // Sends whatever ids are selected at that moment, possibly none; the dialog is not closed
        // here but by the message subscription below.
        mViewModel.mergeBook(adapter.selectedIds)
      }
    mRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
      override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val adapter1 = this@BookPushBottomDialog.adapter
        val book = adapter1.getItem(position)
        // A tapped book already in the set is removed, otherwise added, so a second tap returns it
        // to unselected.
        if (adapter1.selectedIds.contains(book!!.bookId)) {
          adapter1.selectedIds.remove(book.bookId)
        } else {
          adapter1.selectedIds.add(book.bookId)
        }
        // Redraws only the tapped cell so its checkbox is rebound from the updated set.
        adapter1.notifyItemChanged(position, position)
      }
    })
    mViewModel.message().observer()
      .observeOn(AndroidSchedulers.mainThread())
      .`as`(AutoDispose.autoDisposable(scopeProvider))
      .subscribe {
        // Every emission closes the sheet, whatever the message holds.
        dismiss()
      }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      setCanceledOnTouchOutside(true)
    }
  }

  inner class BooksAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.book_grid_item, ArrayList()) {
    /**
     * A set keeps each id at most once, so repeated toggles never duplicate a book in the merge
     * request.
     */
    val selectedIds: MutableSet<Int> = ArraySet()

    override fun convert(helper: BaseViewHolder, book: Book) {
      helper
        .setText(R.id.book_item_name, book.bookName)
        .setChecked(R.id.book_item_checkbox, selectedIds.contains(book.bookId))
        .setVisible(R.id.book_item_checkbox, true)
      val cover = helper.getView<ImageView>(R.id.book_item_cover)
      // The cover loads through the glide extension, with default_cover shown until the image is
      // set.
      mContext.glide()
        .load(book.cover)
        .apply(RequestOptions().placeholder(R.drawable.default_cover))
        .into(cover)
    }
  }

}
