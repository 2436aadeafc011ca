/*
 * Reader screen that shows comic pages in a ComicList backed by a VirtualLayoutManager and a
 * DelegateAdapter, building one PageListAdapter for each batch of pages the presenter emits. The
 * presenter is created in b from the book_id and chapter_id arguments. It must exist before
 * onCreateView calls its bind methods. onViewCreated then seeds two PlaceholderAdapters, shows a
 * loading state and subscribes on the main thread to the presenter's prepend, append and hint
 * subjects. Page batches go through showPages and hints through showHint, and g calls c on the
 * fragment's composite and on both presenter composites.
 */
package com.norleren.comic.app.experiment.reader

import android.content.DialogInterface
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.component.reader.BaseReaderFragment
import com.norleren.comic.app.component.reader.ComicList
import com.norleren.comic.app.component.reader.ExitConfirmDialog
import com.norleren.comic.app.component.reader.PageControllerView
import com.norleren.comic.app.widget.StateView
import com.norleren.comic.presentation.component.reader.ComicReaderFactory
import com.norleren.comic.presentation.component.reader.ComicReaderPresenter
import com.norleren.comic.presentation.model.ComicHint
import com.norleren.comic.presentation.model.ComicPage

import dmw.mangacat.app.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ComicReaderFragment : BaseReaderFragment() {

    private var prepended = false
    private var appended = false
    private lateinit var presenter: ComicReaderPresenter
    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    private val disposables = CompositeDisposable()
    private var scrollListener: RecyclerView.l? = null

    @BindView lateinit var mRecyclerView: ComicList
    @BindView lateinit var mControllerView: PageControllerView
    @BindView lateinit var mNightCover: View
    @BindView lateinit var mShareView: View
    @BindView lateinit var mToolbar: Toolbar
    @BindView lateinit var mStatusLayout: StateView

    /**
     * Any button finishes through n(); only a which value of 1 saves reading progress first.
     */
    private fun onExitDialogClick(di: DialogInterface, i1: Int) {
        if (i1 == 1) {
            presenter.saveProgress()
        }

        n().finish()
    }

    /**
     * Receives append true from prependPages and false from appendPages. showContent runs before
     * the empty check, so even an empty batch replaces the loading state.
     */
    private fun showPages(pages: List<ComicPage>, append: Boolean) {
        mStatusLayout.showContent()

        if (pages.isNullOrEmpty()) return

        var position = delegateAdapter.b()

        val adapter = PageListAdapter()
        adapter.pages.clear()
        adapter.pages.addAll(pages)
        adapter.notifyDataSetChanged()

        when {
            append -> delegateAdapter.a(position - 2, adapter)
            // When rows are laid out, the first visible row's top is recorded before
            // delegateAdapter.a(1, adapter). It is then reused as the offset for position +
            // adapter.itemCount, so the page in view keeps its place on screen while the new rows
            // come in ahead of it. For example, first visible 5 at top -120 with 10 new pages
            // scrolls to 15 at -120.
            layoutManager.childCount > 0 -> {
                position = layoutManager.findFirstVisibleItemPosition()
                val holder = layoutManager.findViewByPosition(position)
                if (null != holder) {
                    val top = holder.top

                    delegateAdapter.a(1, adapter)
                    layoutManager.scrollToPositionWithOffset(position + adapter.itemCount, top)
                }
            }
            else -> delegateAdapter.a(1, adapter)
        }

        if (append) {
            prepended = true
            return
        } else {
            appended = true
        }
    }

    /**
     * A zero count skips the lookup and leaves current null, so b(current) is not reached. A
     * PlaceholderAdapter found at count - 1 is passed to b before the new HintAdapter with
     * viewType 3 is added and the whole DelegateAdapter is refreshed.
     */
    private fun showHint(comicHint: ComicHint) {
        val count = delegateAdapter.b()
        val current = when {
            count > 0 -> delegateAdapter.d(count - 1)
            else -> null
        }

        if (null != current && current is PlaceholderAdapter) {
            delegateAdapter.b(current)
        }

        val adapter = HintAdapter().apply {
            viewType = 3
            hint = comicHint
            notifyItemChanged(0)
        }

        delegateAdapter.a(adapter)
        delegateAdapter.notifyDataSetChanged()
    }

    private fun appendPages(list: MutableList<ComicPage>) {
        showPages(list, false)
    }

    private fun prependPages(list: MutableList<ComicPage>) {
        showPages(list, true)
    }

    /**
     * Updated and loaded hints are handled identically through showHint.
     */
    private fun onHintUpdated(hint: ComicHint) {
        showHint(hint)
    }

    private fun onHintLoaded(hint: ComicHint) {
        showHint(hint)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.comic_reader_experiment_frag, container, false)
        ButterKnife.bind(this, rootView)

        // presenter is lateinit and these bind calls need it, so b must already have assigned it.
        presenter.bindPageList()
        presenter.bindChapter()
        presenter.bindHintLoading()

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = VirtualLayoutManager(l())
        delegateAdapter = DelegateAdapter(layoutManager)
        delegateAdapter.a(PlaceholderAdapter())
        delegateAdapter.a(PlaceholderAdapter())
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = delegateAdapter
        // The loading state stays until the first showPages call, which calls showContent.
        mStatusLayout.showLoading("正在打开书籍")
        mControllerView.setVisibility(View.GONE)
        mRecyclerView.a(scrollListener)

        disposables.a(
            presenter.prependPageSubject.b()
                .a(AndroidSchedulers.mainThread())
                .b { prependPages(it) }
                .f()
        )

        disposables.a(
            presenter.appendPageSubject.b()
                .a(AndroidSchedulers.mainThread())
                .b { appendPages(it) }
                .f()
        )

        disposables.a(
            presenter.hintUpdatedSubject.b()
                .a(AndroidSchedulers.mainThread())
                .b { onHintUpdated(it) }
                .f()
        )

        disposables.a(
            presenter.hintLoadedSubject.b()
                .a(AndroidSchedulers.mainThread())
                .b { onHintLoaded(it) }
                .f()
        )
    }

    /**
     * Always returns true. A non-null value from chapterItemSubject.a() whose locked is false
     * opens ExitConfirmDialog, and its click ends in onExitDialogClick. In every other case the
     * screen finishes through n() at once.
     */
    override fun onBackPressed(): Boolean {
        val locker = presenter.chapterItemSubject.a()
        when {
            locker != null && !locker.locked -> {
                ExitConfirmDialog(k())
                    .apply {
                        this.clickListener = DialogInterface.OnClickListener { dialog, which ->
                            onExitDialogClick(dialog, which)
                        }
                    }
                    .show()
                return true
            }
        }

        n().finish()
        return true
    }

    override fun b(savedInstanceState: Bundle?) {
        super.b(savedInstanceState)

        // A null q or a missing key (Bundle.getInt defaults to 0) gives id 0 to the factory.
        val bookId = q?.getInt("book_id")
                ?: 0
        val chapterId = q?.getInt("chapter_id")
                ?: 0

        presenter = ComicReaderFactory.create(bookId, chapterId,
                AppComponent.bookRepository(), AppComponent.userRepository())
    }

    override fun g() {
        super.g()

        // c is applied to the fragment's composite, which received the four subscriptions from
        // onViewCreated, and to both presenter composites.
        disposables.c()
        presenter.disposables.c()
        presenter.pageDisposables.c()
    }
}
