/*
 * Shows one book's detail screen. It works out the book id from the launch intent or from a link,
 * asks the view model to load the detail and the subscribed chapters, and then fills a four-column
 * RecyclerView adapter from the view model's streams. Each stream is observed on the main thread
 * and bound to scopeProvider through autoDisposable, so each subscription is tied to that scope.
 * Scroll and app-bar offset listeners keep the read button's label and the toolbar's colour in
 * step with the page position. The add button calls the view model and then marks the book as in
 * the bookshelf, which only takes effect once a detail has been cached.
 */
package com.norleren.comic.app.component.bookdetail

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norleren.comic.di.bookDetailKodeinModule
import com.norleren.comic.domain.model.BookEntity
import com.norleren.comic.presentation.component.bookdetail.BookDetailViewModel
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.clicks
import com.qingmei2.rhine.base.view.activity.BaseActivity
import com.uber.autodispose.autoDisposable

import config.AppConfig

import dmw.mangacat.app.R

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.regex.Pattern

import kotlin.math.abs

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import elritix.io.component.widget.ExpandableTextView
import elritix.io.component.widget.IconTextView

class BookDetailActivity : BaseActivity() {

    companion object {

        /**
         * Starts the screen for bookId. The id travels as a string extra under "book_id", which
         * onCreate parses back to an Int.
         */
        @JvmStatic
        fun start(context: Context, bookId: Int) {
            val intent = Intent(context, BookDetailActivity::class.java)
                .putExtra("book_id", bookId.toString())
            context.startActivity(intent)
        }
    }

    /**
     * Lazily builds this activity's container: it inherits every binding of parentKodein and adds
     * bookDetailKodeinModule, from which mViewModel below is resolved.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(bookDetailKodeinModule)
    }

    private val mViewModel: BookDetailViewModel by instance()

    val toolbar by lazy { findViewById(R.id.toolbar) as Toolbar }
    val titleView by lazy { findViewById(R.id.tv_bookName) as TextView }
    val recyclerView by lazy { findViewById(R.id.detail_item_catalog_list) as RecyclerView }
    val mViewDesc by lazy { findViewById(R.id.book_detail_desc) as ExpandableTextView }
    private val mViewShare by lazy { findViewById(R.id.shareAction) as ImageView }
    private val mViewReward by lazy { findViewById(R.id.rewardAction) as ImageView }
    private val descTipView by lazy { findViewById(R.id.book_detail_desc_tip) as ImageView }
    val labelView by lazy { findViewById(R.id.book_detail_label) as TextView }
    private val mViewIndex by lazy { findViewById<View>(R.id.book_detail_catalog) }
    private val cover by lazy { findViewById(R.id.book_detail_cover) as ImageView }
    val mViewAdd by lazy { findViewById(R.id.book_detail_add) as TextView }
    val mViewDownLoad by lazy { findViewById(R.id.book_detail_download) as TextView }
    private val container by lazy { findViewById(R.id.book_detail_container) as NestedScrollView }
    val nameView by lazy { findViewById(R.id.book_detail_name) as TextView }
    private val mViewRead by lazy { findViewById(R.id.book_detail_read) as IconTextView }
    private val appBar by lazy { findViewById(R.id.appbar_layout) as AppBarLayout }
    private val catalogCount by lazy { findViewById(R.id.book_detail_catalog_count) as TextView }
    val adapter by lazy {
        BookDetailAdapter()
    }

    /**
     * Four spans per row; the span lookup set when chapters arrive decides how many of those each
     * item takes.
     */
    private val mRecyclerLayoutManager by lazy { GridLayoutManager(this, 4) }

    /**
     * Last detail emitted by the view model; markInBookshelf does nothing while it is null.
     */
    private var bookDetailCache: BookEntity? = null

    private val position = IntArray(2)

    private var isInBookshelf = false

    private var isLoaded = false

    override val layoutId: Int = R.layout.activity_book_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(mViewModel) {
            // A missing extra gives -1, which sends control to the link path below.
            mBookId = intent.getStringExtra("book_id")?.toInt() ?: -1
            sourceId = AppConfig.allsource_id

            if (mBookId == -1) {
                val uri = intent.data
                uri?.let {
                    // the book id is the numeric part of the link's last path segment
                    val matcher = Pattern.compile("[0-9]{1,6}").matcher(it.lastPathSegment)
                    // Takes the first run of one to six digits: "book123.html" gives 123, and
                    // "1234567" gives 123456 because the run stops at six digits. With no data URI
                    // or no digits, the id stays -1 and loading still runs.
                    if (matcher.find()) {
                        mBookId = matcher.group().toInt()
                    }
                }
            }
            // Loading is requested here, before the view model's streams are subscribed further
            // down.
            loadBookDetail()
            loadSubscribedChapterIds()
        }
        titleView.text = getString(R.string.book_detail)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Compares scrollY with oldScrollY. Moving back up (a negative difference) shows a reading
        // label chosen by isInBookshelf, while moving down or not moving shows the other label.
        container.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY - oldScrollY < 0) {
                if (isInBookshelf) {
                    mViewRead.text = "阅读"
                } else {
                    mViewRead.text = "立即阅读"
                }
            } else {
                mViewRead.text = "最新"
            }
        })

        // Download starts disabled, and nothing in this class enables it.
        mViewDownLoad.isEnabled = false
        // With nested scrolling off, the list does not pass its scrolls to nested-scroll parents
        // such as the app bar.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = mRecyclerLayoutManager
        recyclerView.adapter = adapter
        // p1 is the app bar's vertical offset, zero or negative as it collapses. Past 200 pixels
        // the toolbar turns white with alpha |offset|/255, so -230 gives about 0.9; within 200
        // pixels it is transparent at full alpha.
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, p1 ->
            toolbar.setBackgroundColor(when (abs(p1) > 200) {
                true -> {
                    toolbar.alpha = abs(p1 / 255f)
                    Color.WHITE
                }
                false -> {
                    toolbar.alpha = 1f
                    Color.TRANSPARENT
                }
            })
        })

        // Shifts each event by the app bar's scrollX and translationY and asks the app bar whether
        // it would intercept; its answer decides whether this listener claims the gesture.
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(p0: RecyclerView, p1: MotionEvent): Boolean {
                p1.offsetLocation(appBar.scrollX.toFloat(), appBar.translationY)
                return appBar.onInterceptTouchEvent(p1)
            }

            override fun onTouchEvent(p0: RecyclerView, p1: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(p0: Boolean) {
            }
        })
        // Returns true for every event, so whenever the listener above declines, this one claims
        // the gesture and the rest of it goes to its empty onTouchEvent.
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(p0: RecyclerView, p1: MotionEvent): Boolean {
                return true
            }

            override fun onTouchEvent(p0: RecyclerView, p1: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(p0: Boolean) {
            }
        })

        // Draws a one-pixel light-grey line under each visible child, spanning the list's width
        // inside its padding.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight

                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)

                    val params = child
                        .layoutParams as RecyclerView.LayoutParams

                    // The line starts just below the child's bottom margin, in the pixel that
                    // getItemOffsets reserves.
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + 1
                    val mDivider = ColorDrawable(Color.LTGRAY)
                    mDivider.setBounds(left, top, right, bottom)
                    mDivider.draw(c)
                }
            }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Reserves one pixel below every item so that the divider drawn in onDraw does not
                // overlap the next item.
                outRect.set(0, 0, 0, 1)
            }
        })

        mViewModel.observerMessage()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                showMessage(it)
            }

        // Caches the detail for markInBookshelf and hands it to the adapter as header data, then
        // redraws the whole list.
        mViewModel.observerBookDetail()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                bookDetailCache = it
                adapter.headerData = it
                adapter.notifyDataSetChanged()
            }

        mViewModel.observerBookDetailError()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                showMessage(it)
            }

        mViewModel.mVipCheckResult()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                // Only a true result changes the read button's icon; false leaves it as it is.
                if (it) {
                    mViewRead.icon = "立即阅读"
                }
            }

        // The response's data list is turned into recommend items before the switch to the main
        // thread, so the mapping runs on whichever thread the view model emits.
        mViewModel.observerRecommendBooksObserver()
            .map { it.data.map { BookDetailAdapter.ItemRecommend(it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe { adapter.recommendList = it }

        mViewModel.observerChapterList()
            .map { it.map { BookDetailAdapter.ItemCatalog(it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                adapter.catalogList = it
                // The lookup is replaced on every chapter list. When catalogCount is GONE, each
                // item spans all four columns. Otherwise each chapter takes one column and only
                // position catalogList.size spans the full row: with 10 chapters, positions 0 to 9
                // fill rows of four and position 10 gets a row of its own.
                mRecyclerLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (catalogCount.visibility == View.GONE) {
                            4
                        } else {
                            if (position != adapter.catalogList.size)
                                1
                            else
                                4
                        }
                    }
                }
            }

        mViewRead.clicks()
            .autoDisposable(scopeProvider)
            .subscribe {
            }

        // addToBookshelf runs for each click before markInBookshelf. It runs even when no detail
        // has been cached yet, and in that case the label and the button stay unchanged.
        mViewAdd.clicks()
            .doOnNext { mViewModel.addToBookshelf() }
            .autoDisposable(scopeProvider)
            .subscribe {
                markInBookshelf()
            }

        mViewDesc.clicks()
            .autoDisposable(scopeProvider)
            .subscribe {
                mViewDesc.toggle()
            }
        mViewIndex.clicks()
            .autoDisposable(scopeProvider)
            .subscribe {

            }
        mViewDownLoad.clicks()
            .autoDisposable(scopeProvider)
            .subscribe {
            }
        mViewShare.clicks()
            .autoDisposable(scopeProvider)
            .subscribe {
            }
        // The filter lets a click through only when the user is logged in and shows the login hint
        // otherwise; isLogin is called twice, once for the hint and once for the result.
        mViewReward.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // rewarding needs a logged-in user
                if (!mViewModel.isLogin()) {
                    showMessage(getString(R.string.hint_need_login))
                }
                mViewModel.isLogin()
            }
            .doOnNext {

            }
            .autoDisposable(scopeProvider)
            .subscribe()
    }

    /**
     * Does nothing until bookDetailCache is set (when the book's detail arrives); once applied the
     * button is disabled, so repeat adds are blocked.
     */
    fun markInBookshelf() {
        bookDetailCache?.let {
            isInBookshelf = true
            mViewAdd.text = "已在书架"
            mViewAdd.isEnabled = false
        }
    }

    /**
     * The home item finishes with the shared-element exit transition. The result of super is still
     * returned for every item, home included.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                supportFinishAfterTransition()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
