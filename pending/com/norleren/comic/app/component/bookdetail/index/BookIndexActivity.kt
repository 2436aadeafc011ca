/*
 * Shows a book's chapter list and routes a tapped chapter to a reader, a batch download screen or
 * back to the caller. onCreate reads the book id, section id and result flag from the intent,
 * shows a loading dialog, and wires the sort and download click streams and the view model's
 * chapter stream to helper consumers. It also binds the list adapter and fast scroller. onResume
 * asks the view model to load chapters, so the list is requested again on every return to the
 * foreground, including after login. Dependencies come from a Kodein container that extends the
 * parent one.
 */
package com.norleren.comic.app.component.bookdetail.index

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.reader.ReaderActivity
import com.norleren.comic.app.dialog.LoadingDialog
import com.norleren.comic.app.widget.StatusLayout
import com.norleren.comic.di.bookIndexKodeinModule
import com.norleren.comic.domain.model.Chapter
import com.norleren.comic.presentation.component.bookIndex.BookIndexViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.qingmei2.rhine.base.view.activity.BaseActivity
import com.uber.autodispose.AutoDispose.autoDisposable

import dmw.mangacat.app.R

import io.reactivex.android.schedulers.AndroidSchedulers

import kotterknife.bindView

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import elritix.io.component.widget.FastScroller
import elritix.io.component.widget.IconTextView

class BookIndexActivity : BaseActivity() {
    /**
     * Set to -1 in onCreate when the intent has no "book_id"; onResume then skips loading.
     */
    var bookId: Int = 0
    /**
     * Defaults to 3; a tap on a chapter opens the reader only when this is 3, and any other value
     * opens the batch download screen instead.
     */
    var sectionId: Int = 0
    /**
     * When true, a tapped chapter is handed back to the caller instead of being opened; start()
     * below never sets it.
     */
    var startForResult: Boolean = false
    var pendingResult: Boolean = false
    var loadingDialog: LoadingDialog? = null
    /**
     * Built lazily on first access, adding bookIndexKodeinModule's bindings on top of
     * parentKodein; viewModel is resolved from it.
     */
    private val config: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(bookIndexKodeinModule)
    }
    val viewModel: BookIndexViewModel by instance()
    private val layoutId: Int = R.layout.activity_book_index
    /**
     * These views are looked up on first access, so they must not be used before the layout is
     * inflated.
     */
    val viewStatus: StatusLayout by bindView(R.id.user_vip_status)
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    val indexList: RecyclerView by bindView(R.id.book_index_list)
    val sortView: IconTextView by bindView(R.id.book_index_sort)
    private val downloadView: IconTextView by bindView(R.id.book_index_download)
    private val fastScroller: FastScroller by bindView(R.id.fastscroller)
    /**
     * The same lazy instance is attached to the RecyclerView and read back through the click
     * listener.
     */
    val adapter: BookIndexAdapter by lazy { BookIndexAdapter() }

    @SuppressLint("AutoDispose")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookId = intent.getIntExtra("book_id", -1)
        sectionId = intent.getIntExtra("section_id", 3)
        startForResult = intent.getBooleanExtra("start_for_result", false)
        setSupportActionBar(toolbar)
        // The non-null assertion depends on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "书籍目录"
        }
        // Touching outside does not cancel the dialog while the chapters load.
        loadingDialog = LoadingDialog(this).apply {
            setCanceledOnTouchOutside(false)
            message = "正在加载目录"
            show()
        }

        sortView.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDisposable(scopeProvider)).subscribe(SortClickConsumer(this))

        // A click reaches DownloadClickConsumer only when DownloadClickMapper returns true;
        // subscribe() takes no consumer because the work happens in doOnNext.
        downloadView.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .filter(DownloadClickMapper(this))
            .doOnNext(DownloadClickConsumer(this))
            .`as`(autoDisposable(scopeProvider)).subscribe()

        indexList.apply {
            val layout = LinearLayoutManager(this@BookIndexActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            addItemDecoration(DividerItemDecoration(this@BookIndexActivity, DividerItemDecoration.VERTICAL))
            layoutManager = layout
            adapter = this@BookIndexActivity.adapter
        }
        fastScroller.setRecyclerView(indexList)

        // This subscription is scoped with autoDisposable, like the click streams above.
        viewModel.chapterSubject.body()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ChapterReceivedConsumer(this))
            .`as`(autoDisposable(scopeProvider)).subscribe(ChapterLoadConsumer(this))

        indexList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The cast assumes every adapter item is a Chapter.
                val item = adapter.data[position].let { it as Chapter }
                // Chapters of lock type 1 can only be opened by a logged-in user
                if (item.lockType == 1) {
                    if (!viewModel.isLoggedIn()) {
                        LoginActivity.start(this@BookIndexActivity)
                        return
                    }
                }
                // The login check runs first, then result mode takes priority over sectionId, e.g.
                // startForResult true with sectionId 5 still returns the chapter and finishes.
                if (startForResult) {
                    val result = Intent().apply {
                        putExtra("book_id", bookId)
                        putExtra("chapter_id", item.chapterId)
                    }
                    setResult(Activity.RESULT_OK, result)
                    finish()
                } else if (sectionId == 3) {
                    ReaderActivity.launch(this@BookIndexActivity, item.bookId, item.chapterId)
                } else {
                    BatchDownloadActivity.start(this@BookIndexActivity, item.bookId, item.chapterId, false)
                }
            }
        })

        viewStatus.setOnClickListener(ViewClickListener(this))
    }

    override fun getLayoutId(): Int = layoutId

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home triggers back navigation, and the event still goes on to the superclass.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // With no book id, nothing is loaded and the list stays empty.
        if (bookId != -1) {
            viewModel.loadChapters(bookId)
        }
    }

    /**
     * Exposes the extended container so the instance() lookups resolve against it.
     */
    override val kodein: Kodein
        get() = config

    companion object {
        /**
         * The arguments are sectionId then bookId; the intent carries no "start_for_result", so it
         * stays false.
         */
        fun start(context: Context, sectionId: Int, bookId: Int) {
            val intent = Intent(context, BookIndexActivity::class.java)
            intent.putExtra("book_id", bookId)
            intent.putExtra("section_id", sectionId)
            context.startActivity(intent)
        }
    }
}
