/*
 * Shows a book's detail page. It reads the book id, ranking type and recommend id from the
 * arguments, builds an Epoxy DetailController on a four-column grid, and wires the toolbar, the
 * read/add/download buttons and many view-model subjects to handler consumers. Each ensure… method
 * wraps an action class that gets this fragment and works through its public members (book,
 * comments, controller, view models, stateHelper). bookId must be set in onAttach before any lazy
 * view model is first read, because the detail view model's factory parses it. Results from
 * sign-in and other screens return through onActivityResult, which reloads the matching part of
 * the page.
 */
package com.belvenix.app.ui.bookdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.setTabResult
import android.support.v4.media.session.setWalletResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.download.ChapterDownloadActivity
import com.belvenix.app.ui.gift.GiftActions
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import app.binding.BookDetailBinding
import app.dialog.LoadingDialog
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.highlight.HighlightListener
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.Book
import app.model.BookDetailViewPagerInfo
import org.json.JSONObject
import app.ui.widgets.StateHelper
import java.util.concurrent.TimeUnit

/**
 * Also takes the gift callbacks (onTabSelected, onSearch, onCodeEntered), which show a result
 * image in the gift frame, and the analytics screen tracker, which reports this page as "details".
 */
class BookDetailFragment : BaseBindingFragment<BookDetailBinding>(), GiftActions,
    ScreenAutoTracker {
    /**
     * Backing field of book; null until a loaded book is assigned, so onActivityResult may pass a
     * null name to the download screen.
     */
    private var bookInfo: Book? = null
    /**
     * Created in onViewCreated; stateHelper reads it with !!, so any earlier read throws.
     */
    private var statusHelper: StateHelper? = null
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: DetailController
    private var isVoteTicketShown = false

    var highlightHelper: HighlightListener? = null

    /**
     * Inflates without attaching (false); the fragment machinery adds the root to container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookDetailBinding {
        return BookDetailBinding.bind(inflater.inflate(R.layout.book_detail_frag, container, false))
    }

    private val totalComments by lazy {
        mutableListOf<Any>()
    }


    /**
     * Stays "" if the arguments hold no book_id; the detail view model's factory and the download
     * start call toInt, which throws on a non-numeric id, while onResume falls back to 0.
     */
    var bookId: String = "" // 书籍ID

    /**
     * Bundle.getInt gives 0 for a missing key, and the elvis gives 0 when there are no arguments;
     * 0 means no recommend list.
     */
    private val recommendId: Int by lazy {
        arguments?.getInt("recommend_id") ?: 0
    }

    /**
     * A blank value means no ranking; a non-blank one wins over recommendId as the top-books cache
     * key.
     */
    val rankType: String by lazy {
        arguments?.getString("rank_type") ?: ""
    }

    /**
     * Falls back to "other" when the argument is absent.
     */
    val sourcePage: String by lazy {
        arguments?.getString("source_page") ?: "other"
    }
    private var title = ""

    /** The book last loaded (null until it arrives); the click handlers read it. */
    var book: Book?
        get() = bookInfo
        set(value) { bookInfo = value }

    /** The same-author books' link: the author page opened when the book names none. */
    var appLink = ""
    /**
     * Read-only view of appLink.
     */
    val authorLink: String get() = appLink

    override fun getScreenUrl(): String {
        return "details"
    }

    /**
     * The backslash escapes Kotlin's template sign, so the key is the literal "$title".
     */
    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "details")
    }

    /**
     * Built on first use with bookId.toInt() and 0; the first read must follow onAttach or the
     * factory gets "".
     */
    private val bookDetailViewModel by lazy {
        ViewModelProvider(this, BookDetailViewModelFactory(bookId.toInt(), 0))[BookDetailViewModel::class.java]
    }
    /** The book detail view model, for the item click listener (reloads, comment deletion). */
    val viewModel: BookDetailViewModel get() = bookDetailViewModel

    /** The page's exposure tracking: the store's sensors view model (factory kind 9, as the home page makes it). */
    val homeViewModel = lazy {
        // A Lazy, so callers read .value. It asks this fragment's store for the same class as
        // saViewModel, so both resolve to one shared instance, whichever factory creates it first.
        ViewModelProvider(this, DefaultViewModelFactory(9))[com.belvenix.app.ui.home.SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Fetches and publishes the user's own score of the book (observeScore, searchSubject).
     */
    val scoreViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(4))[ScoreViewModel::class.java]
    }

    /**
     * A Lazy; the first .value calls requireContext, so it must happen while the fragment is
     * attached.
     */
    val loadingDialog = lazy {
        LoadingDialog(requireContext()).apply {
            setMessage(getString(R.string.loading_message))
        }
    }

    private val reportBookViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(3))[ReportBookViewModel::class.java]
    }

    /** The report view model, for the report and block handlers outside the fragment. */
    fun reportBookViewModel(): ReportBookViewModel = reportBookViewModel

    /**
     * Same store and class as homeViewModel, hence the same instance.
     */
    private val saViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(9))[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Shows the gift result for the chosen tab, then refreshes the top-three reward list.
     */
    override fun onTabSelected(index: Int) {
        setTabResult(binding.giftSuccessFrame, binding.giftSuccessImage, index, this)
        bookDetailViewModel.requestRewardTopThree()
    }

    /**
     * Only RESULT_OK is acted on. 665 reloads the book, 777 refreshes the reward top three, 776
     * re-observes comments, and 666 reloads and then opens the chapter download screen. Any other
     * code, including codes passed to checkAndRun, is ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == 665 && resultCode == Activity.RESULT_OK -> {
                bookDetailViewModel.loadBook(bookId)
            }

            requestCode == 777 && resultCode == Activity.RESULT_OK -> {
                bookDetailViewModel.requestRewardTopThree()
            }

            requestCode == 776 && resultCode == Activity.RESULT_OK -> {
                bookDetailViewModel.observeComment()
            }

            requestCode == 666 && resultCode == Activity.RESULT_OK -> {
                bookDetailViewModel.loadBook(bookId)
                // Opened right after the reload is requested, so the name comes from whatever book
                // was last set (null if none).
                ChapterDownloadActivity.startActivity(
                    requireContext(),
                    bookInfo?.name,
                    bookId.toInt()
                )
            }
        }
    }

    /**
     * Runs before onViewCreated, so bookId is ready for the lazy view models and onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getString("book_id") ?: ""
        }
    }

    override fun onPause() {
        super.onPause()
        // Detached while paused so impressions are only counted while the page is in front;
        // onResume attaches it again.
        epoxyVisibilityTracker.detach(binding.bookDetailList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding.bookDetailList)
        // Re-fetches the user's score on every resume, with id 0 when bookId is not numeric.
        scoreViewModel.searchScore((bookId.toIntOrNull() ?: 0))
    }

    /**
     * One tracker for the fragment's life, attached and detached on the same list.
     */
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = bookId
        // Logs a content-view event carrying the book id, with a fixed USD currency.
        SensorsAnalytics.mFbLogger.logEventWithValue(
            bundleOf(
                "fb_content_type" to "product",
                "fb_content_id" to id,
                "fb_currency" to "USD"
            ),
            "fb_mobile_content_view"
        )
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.toolbar.inflateMenu(R.menu.book_detail_menu)
        // Menu taps go to MenuFunctionConsumer, which gets this fragment.
        binding.toolbar.setOnMenuItemClickListener(MenuFunctionConsumer(this, 0))

        // The controller's comment, item and visibility listeners all call back into this
        // fragment.
        controller = DetailController().apply {
            bookCommentMoreClick = this@BookDetailFragment.ensureViewBookCommentMoreClick()
            setOnEpoxyItemClickedListener(BookDetailItemClickListener(this@BookDetailFragment))
            setOnBookItemVisibleChangeListener(this@BookDetailFragment.ensureViewItemVisibleChange())
            setOnBookItemFullVisibleChangeListener(this@BookDetailFragment.ensureViewItemFullVisibleChange())
            // 1. 优先使用 rank_type 作为缓存 key
            if (rankType.isNotBlank()) {
                // Cached top books, keyed by rank_type first. For example, with rank_type "x" and
                // recommend_id 5, only "x" is looked up; a miss there never falls back to "5".
                ItemCacheManager.get<BookDetailViewPagerInfo>(rankType)?.let {
                    setTopBooks(it)
                }
            }else{
                // 2. 如果没有 rank_type，再使用 recommendId 作为缓存 key
                if (recommendId != 0) {
                    ItemCacheManager.get<BookDetailViewPagerInfo>(recommendId.toString())?.let {
                        setTopBooks(it)
                    }
                }
            }

        }

        // A row counts as partly seen once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75 // Percentage visible to trigger visibility events
        binding.bookDetailList.apply {
            setItemViewCacheSize(20)
            // Four spans per row; the controller's spanSizeLookup decides how many spans each
            // model takes.
            val layoutManager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            setLayoutManager(layoutManager)
            setAdapter(controller.adapter)
            addItemDecoration(SpacingItemDecoration(2))
            // The scroll listener gets the same layout manager the list uses.
            addOnScrollListener(BookDetailScrollListener(this@BookDetailFragment, layoutManager))
        }

        binding.bookDetailAdd.isEnabled = true
        // Retrying from the error view reloads the whole page (loadAll), not just the book.
        statusHelper = StateHelper(binding.bookDetailListStatus).apply {
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong)) {
                bookDetailViewModel.loadAll(bookId)
            }
            bindLifecycle(viewLifecycleOwner)
        }

        // Every subscription goes into the base fragment's disposables.
        disposables.add(
            binding.bookDetailRead.clicks()
                .subscribe(ensureListenerRead())
        )

        disposables.add(
            binding.bookDetailAdd.clicks()
                .subscribe(ensureListenerAdd())
        )
        disposables.add(
            binding.bookDetailDownload.clicks()
                .subscribe(ensureListenerDownload())
        )


        // Each stream is hidden from its subject and observed on the main thread before its
        // handler touches views.
        disposables.add(
            reportBookViewModel.progressSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ensureSubscribeBlockUser())
        )


        // Here and below, doOnNext plus an empty subscribe runs the handler as a side effect of
        // each item.
        disposables.add(
            bookDetailViewModel.loadingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ensureSubscribeLibraryFull())
                .subscribe()
        )

        disposables.add(
            bookDetailViewModel.bookSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ensureSubscribeBook())
        )

        // The favorite stream's Boolean goes to BookFavAction.
        disposables.add(
            bookDetailViewModel.favoriteSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ensureSubscribeComment())
        )

        // Comment pages replace the comment preview (ensureSubscribeRecommend).
        disposables.add(
            bookDetailViewModel.commentSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ensureSubscribeRecommend())
        )

        // The extension stream's NewBook goes to EnsureSubscribeExtensionAction.
        disposables.add(
            bookDetailViewModel.extensionSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ensureSubscribeBookFav())
        )

        disposables.add(
            bookDetailViewModel.stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ensureSubscribeBookError())
        )

        // Each user emission triggers a fresh score fetch for that user.
        disposables.add(
            bookDetailViewModel.userSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ensureSubscribeOtherbooks())
        )

        disposables.add(
            reportBookViewModel.submitSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ensureSubscribeReportResult())
        )

        disposables.add(
            reportBookViewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ensureSubscribeReportCommentResult())
        )

        disposables.add(
            bookDetailViewModel.topFansSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ensureSubscribeVoteResult())
                .subscribe()
        )

        // Only the first vote tap in each second passes. For taps at 0, 400 and 1200 ms, the ones
        // at 0 and 1200 go through. The throttle runs before switching to the main thread.
        disposables.add(
            bookDetailViewModel.voteClickSubject.hide()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ensureSubscribeClickVoteProofread())
                .subscribe()
        )

        disposables.add(
            bookDetailViewModel.refreshSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ensureSubscribeShareInfo())
                .subscribe()
        )

        disposables.add(
            bookDetailViewModel.followSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ensureSubscribeRewardInfo())
                .subscribe()
        )

        disposables.add(
            bookDetailViewModel.rewardTopSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ensureSubscribeDeleteMessage())
                .subscribe()
        )

        // Reply events go to ReportTortsAction.
        disposables.add(
            bookDetailViewModel.replySubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ensureSubscribeExtension())
                .subscribe()
        )
        disposables.add(
            bookDetailViewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ensureSubscribeDeleteResult())
                .subscribe()
        )

        // The score stream and the score search stream each run their own action.
        disposables.add(
            scoreViewModel.observeScore()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ensureSubscribeStep1())
                .subscribe()
        )

        disposables.add(
            scoreViewModel.searchSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ensureSubscribeStep2())
                .subscribe()
        )

        // A finished comment load triggers a preview reload (ensureSubscribeStep3).
        disposables.add(
            bookDetailViewModel.commentsLoadSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ensureSubscribeStep3())
                .subscribe()
        )
    }

    /** The comments the page shows (the preview's list): votes replace their row in place. */
    val comments: MutableList<app.domain.comment.Comment> = ArrayList()

    /** Whether the book is on the user's shelf (the add button's icon shows it). */
    var inLibrary = false
    /**
     * The JVM setter of isInLibrary would be setInLibrary, which clashes with inLibrary's setter,
     * so it is renamed setIsInLibrary. Both properties share the one field.
     */
    @set:JvmName("setIsInLibrary")
    var isInLibrary: Boolean
        get() = inLibrary
        set(value) { inLibrary = value }

    /** 0: opened without a ranking or recommend list (no cached top books), 1: with one. */
    val viewMode: Int get() = if (rankType.isBlank() && recommendId == 0) 0 else 1

    /**
     * Throws if read before onViewCreated has created the helper.
     */
    val stateHelper: StateHelper get() = statusHelper!!

    /**
     * Runs [onSuccess] for a signed-in user; otherwise opens sign-in, whose result [requestCode]
     * reloads the page (onActivityResult).
     */
    fun checkAndRun(requestCode: Int, onSuccess: () -> Unit) {
        if (group.deny.belvenix.injection.Injection.isLoggedIn()) {
            onSuccess()
        } else {
            // Sign-in result codes reach onActivityResult, where only 665, 666, 776 and 777
            // trigger work.
            startActivityForResult(com.belvenix.app.ui.login.LoginActivity.createIntent(requireContext()), requestCode)
        }
    }

    // The page's click and stream handlers: each runs its action class.
    fun ensureListenerRead() = io.reactivex.functions.Consumer<Unit> { ReadAction(this)(it) }
    /**
     * The Any-typed consumers cast their item to state.CostBookState, so an item of another type
     * throws ClassCastException.
     */
    fun ensureListenerDownload() = io.reactivex.functions.Consumer<Unit> { DownloadClickAction(this)(it) }
    fun ensureSubscribeBlockUser() = io.reactivex.functions.Consumer<Any> { BlockUserAction(this)(it as state.CostBookState) }
    /**
     * The loading stream's Boolean goes to EnsureSubscribeLibraryFullAction.
     */
    fun ensureSubscribeLibraryFull() = io.reactivex.functions.Consumer<Boolean> { EnsureSubscribeLibraryFullAction(this)(it) }
    fun ensureSubscribeBook() = io.reactivex.functions.Consumer<Book> { BookSetupAction(this)(it) }
    fun ensureSubscribeComment() = io.reactivex.functions.Consumer<Boolean> { BookFavAction(this)(it) }
    fun ensureSubscribeBookFav() = io.reactivex.functions.Consumer<app.model.NewBook> { EnsureSubscribeExtensionAction(this)(it) }
    fun ensureSubscribeReportResult() = io.reactivex.functions.Consumer<Any> { ReportResultAction(this)(it as state.CostBookState) }
    fun ensureSubscribeReportCommentResult() = io.reactivex.functions.Consumer<Any> { ReportCommentResultAction(this)(it as state.CostBookState) }
    fun ensureSubscribeRewardInfo() = io.reactivex.functions.Consumer<app.model.RewardTopThree> { RewardInfoAction(this)(it) }
    /**
     * Handles the score stream's state with SubscribeScoreAction.
     */
    fun ensureSubscribeStep1() = io.reactivex.functions.Consumer<Any> { SubscribeScoreAction(this)(it as state.CostBookState) }
    fun ensureListenerAdd() = io.reactivex.functions.Consumer<Unit> { LibraryToggleAction(this)(it) }
    /** The comment row's "more" tap (view, comment, position) for the controller's listener. */
    fun ensureViewBookCommentMoreClick(): listener.ItemListener =
        { view, comment, position -> CommentMoreAction(this)(view as View, comment as app.domain.comment.Comment, position as Int) }
    /**
     * The SensorTrackAction instance is itself the visibility listener the controller calls.
     */
    fun ensureViewItemVisibleChange() = SensorTrackAction(this)
    /** A recommended book fully shown (book id, visible, status) is tracked as a recommend exposure. */
    fun ensureViewItemFullVisibleChange(): listener.ItemListener =
        { bookId, visible, status -> RecommendTrackAction(this)(bookId as String, visible as Boolean, status as Int) }
    /** The signed-in user (again after a login or logout): the user's own score of this book is fetched for that user. */
    fun ensureSubscribeOtherbooks() = io.reactivex.functions.Consumer<app.model.User> { scoreViewModel.searchScore(bookId.toIntOrNull() ?: 0) }
    /**
     * Handles the score search result with SearchScoreAction.
     */
    fun ensureSubscribeStep2() = io.reactivex.functions.Consumer<Any> { SearchScoreAction(this)(it as state.CostBookState) }
    /** The comments' load state: once loaded (true), the page's comment preview is loaded again. */
    fun ensureSubscribeStep3() = io.reactivex.functions.Consumer<state.TypedState<Boolean>> {
        // Only a success state whose data is exactly true reloads; null, false or a failure does
        // nothing.
        if (it.status == state.SuccessState && it.data == true) bookDetailViewModel.loadComments()
    }
    /** The comment preview's page: the page shows its comments and the server's total. */
    fun ensureSubscribeRecommend() = io.reactivex.functions.Consumer<pc.PaginationResult<app.domain.comment.Comment>> {
        // Cleared and refilled rather than replaced, so the list the controller holds stays this
        // same instance. For example, 3 old comments and a page of 2 leave 2 rows, shown with the
        // server's totalNum.
        comments.clear()
        comments.addAll(it.items)
        controller.setComments(comments, it.totalNum)
    }
    fun ensureSubscribeBookError() = io.reactivex.functions.Consumer<state.CostBookState> { BookErrorAction(this)(it) }
    fun ensureSubscribeVoteResult() = io.reactivex.functions.Consumer<state.CostBookState> { VoteResultAction(this)(it) }
    /**
     * Each vote item is a pair of an Int and the voted comment.
     */
    fun ensureSubscribeClickVoteProofread() = io.reactivex.functions.Consumer<Pair<Int, app.domain.comment.Comment>> { VoteProofreadAction(this)(it) }
    fun ensureSubscribeShareInfo() = io.reactivex.functions.Consumer<state.CostBookState> { ShareInfoAction(this)(it) }
    fun ensureSubscribeDeleteMessage() = io.reactivex.functions.Consumer<state.CostBookState> { DeleteMessageAction(this)(it) }
    fun ensureSubscribeExtension() = io.reactivex.functions.Consumer<state.CostBookState> { ReportTortsAction(this)(it) }
    /**
     * DeleteResultAction gets only the Boolean, not this fragment.
     */
    fun ensureSubscribeDeleteResult() = io.reactivex.functions.Consumer<Boolean> { DeleteResultAction(it) }

    /**
     * Shows the vote-ticket image in the gift frame; a null tag leaves the controller's extension
     * unchanged.
     */
    override fun onSearch(tag: String?) {
        setTabResult(
            binding.giftSuccessFrame,
            binding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
        tag?.let {
            controller.updateExtension(it)
        }

    }

    /**
     * Hands the entered url to the wallet result shown in the gift frame.
     */
    override fun onCodeEntered(url: String) {
        setWalletResult(binding.giftSuccessFrame, binding.giftSuccessImage, url, this)
    }
}
