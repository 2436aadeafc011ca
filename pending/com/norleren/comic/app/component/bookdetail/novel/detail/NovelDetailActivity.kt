/*
 * Shows a novel's detail screen and wires its views to NovelDetailViewModel streams. onCreate
 * takes the book id from a string extra or, failing that, from a link URI, and stores it on the
 * view model. It then subscribes to the message, book, comment, recommendation, extension and
 * bookshelf-result streams on the main thread, and only after that calls load(). Emissions fill
 * the views, the book field, the comment fragment and the recommendation grid. Clicks open other
 * screens, with download, reward and comment editing gated on login. onResume reloads the book,
 * its extension and the login user each time the screen comes back.
 */
package com.norleren.comic.app.component.bookdetail.novel.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.analytics.event.EventSender
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.novel.fragment.DetailCommentListFragment
import com.norleren.comic.di.novelDetailKodeinModule
import com.norleren.comic.domain.model.Book
import com.norleren.comic.presentation.component.novelbetail.NovelDetailViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.qingmei2.rhine.base.view.activity.BaseActivity
import com.uber.autodispose.autoDisposable
import config.AppConfig
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import kotterknife.bindView
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import elritix.io.component.widget.ExpandableTextView
import elritix.io.component.widget.FlowLayout
import java.util.regex.Pattern

/**
 * Subscriptions are bound to scopeProvider through autoDisposable, so none of them outlive the
 * activity's scope.
 */
class NovelDetailActivity : BaseActivity() {

    /**
     * Read from the AppConfig.DEFAULT_GENDER extra in onCreate, and false when that extra is
     * absent.
     */
    private var defaultGender: Boolean = false

    /**
     * Holds whichever of book() or bookExtension() emitted last. It stays null until the first
     * emission, so the description, share and reward clicks do nothing before then.
     */
    private var book: Book? = null

    companion object {

        @JvmStatic
        fun start(context: Context, bookId: Int) {
            val intent = Intent(context, NovelDetailActivity::class.java)
            intent.putExtra("book_id", bookId.toString())
            context.startActivity(intent)
        }
    }

    /**
     * Built lazily from the parent container plus novelDetailKodeinModule, which is where
     * viewModel below is resolved from.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(novelDetailKodeinModule)
    }

    override val layoutId: Int
        get() = R.layout.cat_book_detail_frag

    private val viewModel: NovelDetailViewModel by instance()

    private lateinit var commentListFragment: DetailCommentListFragment

    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val listView by lazy { findViewById<RecyclerView>(R.id.book_detail_list) }
    private val titleView by lazy { findViewById<TextView>(R.id.book_detail_title) }
    private val statusView by lazy { findViewById<TextView>(R.id.book_detail_status) }
    private val coverView by lazy { findViewById<ImageView>(R.id.book_detail_cover) }
    private val indexView by lazy { findViewById<View>(R.id.book_detail_index) }
    private val latestChapterView by lazy { findViewById<TextView>(R.id.book_detail_latest_chapter) }
    private val descView by lazy { findViewById<ExpandableTextView>(R.id.book_detail_desc) }
    private val descArrowView by lazy { findViewById<ImageView>(R.id.book_detail_desc_arrow) }
    private val descTipView by lazy { findViewById<TextView>(R.id.book_detail_desc_tip) }
    private val containerView by lazy { findViewById<NestedScrollView>(R.id.book_detail_container) }
    private val ratingBar by lazy { findViewById<RatingBar>(R.id.book_detail_rating) }
    private val tagsView: FlowLayout by bindView(R.id.book_detail_tags)
    private val categoryView by lazy { findViewById<TextView>(R.id.book_detail_category) }

    private val addButton by lazy { findViewById<TextView>(R.id.book_detail_add) }
    private val downloadView by lazy { findViewById<TextView>(R.id.book_detail_download) }
    private val readView by lazy { findViewById<TextView>(R.id.book_detail_read) }

    private val editView by lazy { findViewById<View>(R.id.detail_comment_item_edit) }
    private val allCommentView by lazy { findViewById<View>(R.id.detail_comment_all) }
    private val adapter by lazy { NovelDetailAdapter() }

    private val rewardView by lazy { findViewById<LinearLayout>(R.id.line_reward) }
    private val shareView by lazy { findViewById<LinearLayout>(R.id.line_share) }

    /**
     * Reused on every scroll event as the target of getLocationOnScreen, so no array is allocated
     * per event; index 1 is the on-screen y coordinate.
     */
    private val location = IntArray(2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var bookIdStr: String? = intent.getStringExtra("book_id")
        val bookIndexIntent = intent
        defaultGender = bookIndexIntent.getBooleanExtra(AppConfig.DEFAULT_GENDER, false)

        // The string extra takes priority over the URI. When neither is present, bookId keeps
        // whatever value the view model already holds.
        when {
            bookIdStr != null -> viewModel.bookId = Integer.parseInt(bookIdStr)

            // Opened from a link: the book id is the first 5-6 digit number in the URI
            bookIndexIntent.data != null -> {
                val pattern = Pattern.compile("[0-9]{5,6}")
                val matcher = pattern.matcher(bookIndexIntent.data!!.toString())
                // The loop breaks after its first pass, so only the first match is used. A URI
                // containing "1234567" yields 123456, because the match stops at six digits.
                while (matcher.find()) {
                    bookIdStr = matcher.group()
                    viewModel.bookId = Integer.parseInt(bookIdStr)
                    break
                }
            }
        }
        toolbar.title = getString(R.string.book_detail)
        toolbar.setNavigationOnClickListener { finish() }

        // The recommendation grid has three columns.
        val layoutManager = GridLayoutManager(this, 3)

        listView.layoutManager = layoutManager
        listView.adapter = adapter
        // With nested scrolling off, the grid scrolls as part of the outer NestedScrollView
        // instead of on its own.
        listView.isNestedScrollingEnabled = false

        addButton.isEnabled = true
        // Download stays disabled until result() emits 0.
        downloadView.isEnabled = false

        listView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int
            ) {
                // A null adapter or null data ends the click here.
                val data = adapter?.data?.get(position) ?: return
                if (data is NovelDetailAdapter.HeaderItem) {
                    throw NullPointerException()
                } else if (data is NovelDetailAdapter.BookItem) {
                    val model = viewModel
                    model.userRepository.getUserId()
                    val userId = model.userRepository.getUserId()
                    // Logs the user id, the book id and the grid position, then opens the
                    // recommended book in another instance of this same activity.
                    EventSender.send("detail_book", userId,
                        mapOf("book_id" to data.book.id.toString(), "position" to data.position.toString()))
                    start(this@NovelDetailActivity, data.book.id)
                }
            }
        })
        containerView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            // Show the book title in the toolbar once the title line has scrolled under it
            titleView.getLocationOnScreen(location)
            toolbar.title = if (location[1] < toolbar.height) titleView.text else getString(R.string.book_detail)
        })
        var fmManger = supportFragmentManager

        // The cast throws if R.id.fragment in this layout is not a DetailCommentListFragment.
        commentListFragment = fmManger.findFragmentById(R.id.fragment) as DetailCommentListFragment
        allCommentView.setOnClickListener {
            NovelDetailCommentActivity.start(this@NovelDetailActivity, viewModel.bookId)
        }
        viewModel.message()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                showMessage(it)
            }

        viewModel.book()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                book = it
            }

        viewModel.getCommentObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                commentListFragment.showComment(it.items)
            }
        viewModel.getRecommendObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                // Each emission replaces the whole grid. indexOf returns the first equal element,
                // so for the list [a, b, a] the positions are 0, 1, 0.
                adapter.data.clear()
                val items = it.books.items
                items.forEach { book ->
                    adapter.data.add(NovelDetailAdapter.BookItem(book, items.indexOf(book)))
                }
                adapter.notifyDataSetChanged()
            }
        viewModel.bookExtension()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                book = it.book
                // Divides the score by ten for the star bar, so a totalScore of 45 shows 4.5
                // stars.
                ratingBar.rating = it.bookExtension.totalScore / 10.0f
            }
        this.readView.clicks()
            .autoDisposable(scopeProvider)
            .subscribe {
                ReaderActivity.start(this, viewModel.bookId)
            }
        // doOnNext runs addToBookshelf before subscribe calls showAlreadyAdded, so the button is
        // disabled on the click itself without waiting for result().
        this.addButton.clicks()
            .doOnNext { this.addToBookshelf() }
            .autoDisposable(scopeProvider)
            .subscribe {
                showAlreadyAdded()
            }
        this.descView.clicks()
            .autoDisposable(scopeProvider)
            .subscribe {
                book?.let { NovelDetailDescActivity.start(this@NovelDetailActivity, it) }
            }
        this.indexView.clicks()
            .autoDisposable(scopeProvider)
            .subscribe {
                NovelChaptersActivity.start(this@NovelDetailActivity, viewModel.bookId)
            }

        // The filter lets clicks through only when logged in. Otherwise it shows the login hint
        // and opens LoginActivity, and the click stops there.
        downloadView.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                if (!viewModel.isLogin()) {
                    showMessage(getString(R.string.hint_need_login))
                    LoginActivity.start(this)
                }
                viewModel.isLogin()
            }
            .doOnNext { showDownloadTips() }
            .autoDisposable(scopeProvider)
            .subscribe()
        this.shareView.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                showShare()
            }
            .autoDisposable(scopeProvider)
            .subscribe()
        // Uses the same login gate as download, and the dialog opens only once book has been set.
        this.rewardView.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                if (!viewModel.isLogin()) {
                    showMessage(getString(R.string.hint_need_login))
                    LoginActivity.start(this)
                }
                viewModel.isLogin()
            }
            .doOnNext {
                // Show the reward dialog
                book?.let {
                    Log.d("TAG", ">>>>>>>>>>::getUserCoin>>>>>>" + viewModel.getUserCoin())
                    Log.d("TAG", ">>>>>>>>>>::getUserBeans>>>>>>" + viewModel.getUserBeans())

                    val reWard = RewardDialog()
                    // Passes the current book together with the coin and bean values read from the
                    // view model at click time.
                    reWard.show(supportFragmentManager, book, viewModel.getUserCoin(), viewModel.getUserBeans())
                }
            }
            .autoDisposable(scopeProvider)
            .subscribe()
        // Logged-in users open SendCommentActivity for this book with -1 and true; everyone else
        // is sent to LoginActivity.
        editView.setOnClickListener {
            if (viewModel.isLogin()) {
                SendCommentActivity.start(this, viewModel.bookId, -1, true)
            } else {
                LoginActivity.start(this)
            }
        }
        // Codes 0 and 1 mark the book as added and enable reading, and only 0 also enables
        // download. Code 3 re-enables the add button and disables reading. Any other value leaves
        // the buttons unchanged.
        viewModel.result()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                if (it == 0) {
                    showAlreadyAdded()
                    this.addButton.isEnabled = false
                    this.readView.isEnabled = true
                    //可下载
                    this.downloadView.isEnabled = true
                }
                if (it == 1) {
                    showAlreadyAdded()
                    this.addButton.isEnabled = false
                    this.readView.isEnabled = true
                }
                if (it == 3) {
                    this.addButton.isEnabled = true
                    this.readView.isEnabled = false
                }
            }
        // Called last, so the id is already set and every subscription is in place before loading
        // starts.
        this.viewModel.load()
    }

    private fun addToBookshelf() {
        viewModel.addToBookshelf()
    }

    private fun showDownloadTips() {
        NovelCacheDetailActivity.start(this)
    }

    private fun showShare() {
        // Does nothing until book has been loaded.
        book?.let { ShareComicUtil.shareComicOrBook(this, 2, it) }
    }

    /**
     * Runs on every return to the screen, including the first one right after onCreate, so book
     * data and the login user are refreshed, for example after coming back from LoginActivity.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadBookAndExt()
        viewModel.loadLoginUser()
    }

    /**
     * Called on add clicks and on result() codes 0 and 1.
     */
    fun showAlreadyAdded() {
        addButton.text = this.getString(R.string.detail_already_detail)
        addButton.isEnabled = false
    }

    fun showMessage(msg: String) {
        l.a.b.b.g.j_2.s0(applicationContext, msg)
    }
}
