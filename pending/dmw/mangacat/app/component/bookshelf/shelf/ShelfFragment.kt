/*
 * Shows the user's bookshelf as a three-column grid. The adapter and diff callback come from
 * createAdapter and createDiffCallback. A tap either toggles the book's selection, when
 * selectGroup is visible, or opens it: books of type 3 go to ReaderActivity and all others go
 * through b.S0. A long press opens a BookInfoDialog for that book. initEvents sends shelf results
 * to ShelfDataConsumer and sends select-all and delete clicks to their listeners. onViewCreated
 * asks the viewModel to load the shelf once the parent's setup has run.
 */
package dmw.mangacat.app.component.bookshelf.shelf

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.norleren.comic.app.component.reader.ReaderActivity
import comic.shared.core.domain.model.BookAndExt
import d.k.a.c.e.m.o.b
import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookshelf.AbsSelectAdapter
import dmw.mangacat.app.component.bookshelf.AbsShelfFragment
import dmw.mangacat.app.component.bookshelf.BookInfoDialog
import dmw.mangacat.app.component.bookshelf.BooksDiff
import t.a.e0.b.a
import ui.app.main.component.bookshelf.shelf.DeleteClickListener
import ui.app.main.component.bookshelf.shelf.EmptyClickListener
import ui.app.main.component.bookshelf.shelf.SelectAllClickListener
import ui.app.main.component.bookshelf.shelf.ShelfDataConsumer
import elritix.io.component.widget.GridSpacingItemDecoration

class ShelfFragment : AbsShelfFragment() {

    override fun initViews() {
        // The RecyclerView's own size does not depend on its contents, so adapter changes don't
        // force a full re-layout of the list.
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Three books per row; the spacing values below are laid out around this column count.
        recyclerView.layoutManager = GridLayoutManager(context, 3) // 布局管理器

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration.Builder().apply {
                edge = 20
                firstRowTop = 20
                bottom = 10
                spacing = 24
                rowTop = 24
            }.build()
        )
        adapter.openLoadAnimation()
        // With true, the header keeps showing while the empty view is displayed.
        adapter.setHeaderAndEmpty(true)
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // selectGroup being visible marks selection mode, so a tap changes the selection
                // instead of opening the book.
                if (selectGroup.isVisible) {
                    // The fragment's own adapter is used here, not the listener's BaseQuickAdapter
                    // parameter, because toggleSelection belongs to the selectable adapter type.
                    this@ShelfFragment.adapter.toggleSelection(position)
                } else {
                    // The item id is a Long and toInt keeps only its low 32 bits; both branches
                    // pass it together with 0.
                    if ((adapter.getItem(position) as BookAndExt).book.type == 3) {
                        ReaderActivity.launch(
                            requireContext(), adapter.getItemId(position).toInt(), 0
                        )
                    } else {
                        b.S0(
                            requireContext(), adapter.getItemId(position).toInt(), 0, false
                        )
                    }
                }
            }
        })

        recyclerView.addOnItemTouchListener(object : OnItemLongClickListener() {
            override fun onSimpleItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val data = adapter.data
                // Positions past the end of data, such as the empty view slot, are ignored; the
                // tap handler above has no such check.
                if (data.size > position) {
                    val infoDialog = BookInfoDialog()
                    (data[position] as BookAndExt).let {
                        // The dialog's sheet style follows the book's type value.
                        infoDialog.sheetStyle = it.book.type
                        infoDialog.setViewModel(viewModel)
                        // Throws IllegalStateException if the fragment is no longer attached when
                        // the long press arrives.
                        val ft = requireFragmentManager()
                        infoDialog.show(ft, it, null)
                    }
                }
            }
        })
    }

    override fun initEvents() {
        // Each bookShelfResult emission ends at ShelfDataConsumer, which is given this fragment;
        // scopeProvider is part of the chain.
        viewModel.bookShelfResult
            .b()
            .run { s(a.a()) }
            .run {
                this.f(b.n(scopeProvider))
                    .b(ShelfDataConsumer(this@ShelfFragment))
            }
        // The select-all and delete clicks each go to their own listener holding this fragment, in
        // the same pattern as the result stream above.
        selectAllGroup.run {
            b.y(this)
                .f(b.n(scopeProvider))
                .b(SelectAllClickListener(this@ShelfFragment))
        }
        delete.run {
            b.y(this)
                .f(b.n(scopeProvider))
                .b(DeleteClickListener(this@ShelfFragment))
        }
    }

    override fun createAdapter(): AbsSelectAdapter<*> {
        return ShelfAdapter()
    }

    override fun createDiffCallback(
        oldList: List<BookAndExt>,
        newList: List<BookAndExt>
    ): DiffUtil.Callback {
        return BooksDiff(oldList, newList)
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after the parent's onViewCreated has returned.
        viewModel.loadBookshelf()
    }

    override fun onDataUpdated() {
        // Every data update sets up the empty state again with its icon and message, makes the
        // empty view visible and resets its action text and click handler.
        emptyView.run {
            this.showState(
                3,
                R.drawable.bookshelf_ic_empty_common,
                "这里竟然一本书都木有噢~"
            )
            this.getEMPTYBookShelfView().visibility = View.VISIBLE
            this.getEMPTYBookShelfView().findViewById<TextView>(R.id.tv_action)
                .text = getString(R.string.state_book_shelf_action_name)
            // Setting a new EmptyClickListener replaces the one from the previous update, so only
            // one stays attached.
            this.getEMPTYBookShelfView().setOnClickListener(
                EmptyClickListener(this@ShelfFragment)
            )
        }
    }
}
