package com.belvenix.app.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.android.billingclient.api.c0_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.bookdetail.BookDetailViewModelFactory
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.MessageListBinding
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import group.deny.highlight.Highlight
import highlight.Constraints
import highlight.HighlightParameter
import loadstate.EmptyState
import loadstate.ErrorState
import loadstate.ErrorState2
import loadstate.SuccessState
import app.model.DLMessageData
import app.navigation.DeepLinkHandler
import org.json.JSONException
import org.json.JSONObject
import schedulers.UiSchedulers
import app.ui.widgets.StateHelper
import app.book.dao.AppUtils
import java.util.LinkedHashSet
import com.belvenix.app.ui.message.NotificationFragmentClickListener as NotificationClickListener
import com.belvenix.app.ui.message.NotificationFragmentRefreshCallback as NotificationRefreshCallback
import com.belvenix.app.ui.message.NotificationCleanupRunnable as VisibilityRunnable
import com.belvenix.app.ui.message.NotificationScrollListener as MessageLoadMoreListener
import com.belvenix.app.ui.message.DelayedRefreshCallback as ModelBuildListener

class NotificationFragment : BaseBindingFragment<MessageListBinding>(),
    ScreenAutoTracker {

    /**
     * The type argument defaults to 2, the aggregate screen, when it is missing or arguments is
     * null.
     */
    private val typeDelegate = lazy {
        arguments?.getInt("type", 2) ?: 2
    }
    private val type by typeDelegate

    private val pageTitleDelegate = lazy {
        when (type) {
            1 -> "notification_system"
            3 -> "notification_comment"
            else -> "notification"
        }
    }
    private val pageTitle by pageTitleDelegate
    override fun getScreenUrl(): String {
        return pageTitle
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().also {
            it.put("\$title", pageTitle)
        }
    }

    //model builds for epoxy
    private var modelBuildListener: ModelBuildListener? = null

    lateinit var mStateHelper: StateHelper
    private lateinit var mListStateHelper: StateHelper

    lateinit var controller: NotificationController

    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    var hasLoadedData = false

    /**
     * The view model is keyed by type, so each screen loads only its own category of messages.
     */
    val viewModel: NotificationViewModel by viewModels {
        BookDetailViewModelFactory(type, 11)
    }

    private val saViewModel: SensorsAnalyticsViewModel by viewModels {
        DefaultViewModelFactory(9)
    }

    val epoxyVisibilityTrackerDelegate = lazy {
        EpoxyVisibilityTracker()
    }
    private val epoxyVisibilityTracker by epoxyVisibilityTrackerDelegate

    val runnableDelegate = lazy {
        VisibilityRunnable(this)
    }
    private val runnable by runnableDelegate

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    private val totalMsgIdsDelegate = lazy {
        LinkedHashSet<Int>()
    }
    private val totalMsgIds by totalMsgIdsDelegate

    /** The screen's message type (the "type" argument). */
    @JvmName("typeOf")
    fun getType(): Int = type

    /** The launcher of the per-type screens, which the header clicks use. */
    val registerForActivityResult: ActivityResultLauncher<Intent> get() = resultLauncher!!

    /** The model-build listener that the visibility runnable removes again. */
    val buildListener: ModelBuildListener? get() = modelBuildListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the aggregate screen (type 2) opens the per-type screens, so only it registers for
        // their result in order to refresh on return. Registration must happen in onCreate, before
        // the fragment is started.
        if (type == 2) {
            resultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NotificationRefreshCallback(this))
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MessageListBinding {
        val view = inflater.inflate(R.layout.fragment_notification_layout, parent, false)
        return MessageListBinding.bind(view)
    }

    override fun onPause() {
        // The tracker is detached while paused so that items hidden behind other screens are not
        // reported as visible. It is attached again in onResume.
        super.onPause()
        epoxyVisibilityTracker.detach(binding.messageList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding.messageList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The category header, with its counters and links to the per-type screens, belongs to the
        // aggregate screen alone.
        if (type != 2) {
            binding.header.clHead.visibility = View.GONE
        }
        // An item counts as partially seen once 75% of it is on screen, which drives the
        // visibility tracking below.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        controller = NotificationController(type).also {
            it.setExpandListener { message ->
                SensorsAnalytics.messageExpand(
                    message.messageId.toString(),
                    it.type.toString(),
                    message.book?.id?.toString(),
                    message.content.isNotEmpty()
                )
            }
            it.setReadAllListener {
                viewModel.allReadMessage(it.type)
                SensorsAnalytics.messageReadAllClick(
                    it.type.toString(),
                    viewModel.unreadTotal()
                )
            }
            it.setClickMessageListener { message ->
                DeepLinkHandler().openUrl(
                    requireContext(),
                    message.deepLink,
                )
                // Only unread items (readStatus 0) are sent to be marked read, which avoids a
                // redundant request for messages already read.
                if (message.readStatus == 0) {
                    viewModel.readMessage(intArrayOf(message.messageId))
                }
                SensorsAnalytics.messageItemClick(
                    message.messageId.toString(),
                    it.type.toString(),
                    message.book?.id?.toString(),
                    message.content.isNotEmpty(),
                    message.allMessageId
                )
            }
            it.setActionListener { message, view ->
                val tipView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.message_item_more_layout, null, false)
                // The "mark read" option appears only for unread messages; the delete and detail
                // options are always available.
                tipView.findViewById<View>(R.id.message_menu_more_read)!!.visibility = if (message.readStatus == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val highlight = Highlight(requireActivity())
                highlight.setHighlightParameter {
                    HighlightParameter().apply {
                        setHighlightView(view)
                        setTipsView(tipView)
                        setConstraints(Constraints.BELOW.plus(Constraints.ALIGN_END))
                        setMarginOffset(
                            com.google.android.gms.ads.internal.overlay.g(
                                c0_2.d(-5).toInt(),
                                c0_2.d(-32).toInt(),
                                9
                            )
                        )
                    }
                }
                // The popup is shown without a highlight cut-out and over a transparent
                // background, so only the menu appears. Back presses close it rather than the
                // screen.
                highlight.setEnableHighlight(false)
                highlight.setInterceptBackPressed(true)
                highlight.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                highlight.show()
                tipView.findViewById<View>(R.id.message_menu_more_delete)!!.setOnClickListener {
                    // The read status is sent along with the id, so unread totals can be adjusted
                    // for the removed message.
                    viewModel.delMessage(intArrayOf(message.messageId), message.readStatus)
                    highlight.dismiss()
                }
                tipView.findViewById<View>(R.id.message_menu_more_detail)!!.setOnClickListener { _ ->
                    DeepLinkHandler().openUrl(
                        requireContext(),
                        message.deepLink,
                    )
                    if (message.readStatus == 0) {
                        viewModel.readMessage(intArrayOf(message.messageId))
                    }
                    SensorsAnalytics.messageItemClick(
                        message.messageId.toString(),
                        it.type.toString(),
                        message.book?.id?.toString(),
                        message.content.isNotEmpty(),
                        message.allMessageId
                    )
                    highlight.dismiss()
                }
                tipView.findViewById<View>(R.id.message_menu_more_read)!!.setOnClickListener { _ ->
                    viewModel.readMessage(intArrayOf(message.messageId))
                    SensorsAnalytics.messageMarkClick(
                        message.messageId.toString(),
                        it.type.toString(),
                        message.book?.id?.toString(),
                        message.content.isNotEmpty(),
                        message.allMessageId
                    )
                    highlight.dismiss()
                }
            }

            it.setMessageItemVisibleChangeListener { data, visible ->
                saViewModel.trackMessageVisible(
                    visible,
                    data.messageId.toString(),
                    it.type.toString(),
                    data.book?.id?.toString(),
                    data.content.isNotEmpty(),
                    data.allMessageId
                )
            }

            it.addModelBuildListener(ModelBuildListener(this, 0).also {
                modelBuildListener = it
            })
        }

        binding.toolbar.title = getString(
            when (type) {
                1 -> R.string.notification_head_system
                3 -> R.string.notification_head_comment
                4 -> R.string.notification_head_follow
                5 -> R.string.notification_head_writer
                else -> R.string.message_list_title
            }
        )
        binding.toolbar.setNavigationOnClickListener(NotificationClickListener(this, 0))
        binding.messageListRefresh.setOnRefreshListener(NotificationRefreshCallback(this))

        with(binding.messageList) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(SpacingItemDecoration(13))
            // The layout manager was assigned just above, so the fallback instance is never used
            // in practice.
            loadMoreListener = MessageLoadMoreListener(
                this@NotificationFragment,
                (layoutManager ?: LinearLayoutManager(requireContext()))
            ).also {
                addOnScrollListener(it)
            }
        }



        mStateHelper = StateHelper(binding.messagePageState).also {
            it.bindLifecycle(viewLifecycleOwner)
            it.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            it.setErrorState(getString(R.string.something_went_wrong), NotificationClickListener(this, 1))
        }
        mListStateHelper = StateHelper(binding.messageListState).also {
            it.bindLifecycle(viewLifecycleOwner)
            it.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            it.setErrorState(getString(R.string.something_went_wrong), NotificationClickListener(this, 2))
        }

        if (type == 2) {
            binding.header.clSystem.setOnClickListener(NotificationClickListener(this, 3))
            binding.header.clComment.setOnClickListener(NotificationClickListener(this, 4))
            binding.header.clFollow.setOnClickListener(NotificationClickListener(this, 5))
            binding.header.clWriter.setOnClickListener(NotificationClickListener(this, 6))
        }

        // The "read all" action is offered only while the unread count is positive.
        val readAllDisposable = viewModel.unreadCount.hide()
            .observeOn(UiSchedulers.main())
            .subscribe {
                controller.setShowReadAll(it > 0)
            }
        val refreshDisposable = viewModel.refreshMessage.hide()
            .observeOn(UiSchedulers.main())
            .doOnNext {
                // A value of 0 means every item needs rebinding; any other value is passed on to
                // refresh a single entry.
                if (it == 0) {
                    controller.refreshAll()
                } else {
                    controller.refresh(it)
                }
            }
            .subscribe()

        //首次加载数据回调
        val listDisposable = viewModel.messages.hide()
            .observeOn(UiSchedulers.main())
            .doOnNext { state ->
                loadMoreListener.setHasMoreData(true)
                // Any result, success or not, ends the pull-to-refresh spinner.
                binding.messageListRefresh.isRefreshing = false
                if (state.status == SuccessState) {
                    hasLoadedData = true
                    // A success state carrying no data leaves the current list and state views as
                    // they are.
                    val data = (state.data as DLMessageData?) ?: return@doOnNext
                    if (type == 2) {
                        // The writer entry is shown only when the response lists a type 5 group;
                        // the other counters keep their last visibility.
                        binding.header.clWriter.isVisible = data.types.any { it.type == 5 }
                        // Type 2 is this aggregate screen itself, so it has no badge of its own;
                        // any unexpected type falls back to the system badge.
                        data.types.filter { it.type != 2 }.forEach {
                            val tv = when (it.type) {
                                1 -> binding.header.tvSystem
                                3 -> binding.header.tvComment
                                4 -> binding.header.tvFollow
                                5 -> binding.header.tvWriter
                                else -> binding.header.tvSystem
                            }
                            // Counts are capped for display: 98 shows "98", while 99 and 150 both
                            // show "99+". A count of zero hides the badge.
                            tv.text = if (it.unreadCount >= 99) {
                                "99+"
                            } else {
                                it.unreadCount.toString()
                            }
                            tv.isVisible = it.unreadCount > 0
                        }
                    }
                    // An empty first page shows the empty state in the list area only; the
                    // page-level state still switches to content so the header stays usable.
                    if (data.messages.isEmpty()) {
                        mListStateHelper.showEmpty()
                    } else {
                        // A first-page load replaces the whole list, so the id set is rebuilt from
                        // scratch to match what the controller now holds.
                        totalMsgIds.clear()
                        totalMsgIds.addAll(data.messages.map { it.messageId })
                        mListStateHelper.showContent()
                        controller.setData(data.messages)
                    }
                    mStateHelper.showContent()
                } else if (state.status is ErrorState2) {
                    mStateHelper.showError()
                }
            }
            .subscribe()
        //加载更多回调
        val moreDisposable = viewModel.moreMessages.hide()
            .observeOn(UiSchedulers.main())
            .doOnNext { state ->
                loadMoreListener.setIsLoadMore(false)
                if (state.status == SuccessState) {
                    val data = (state.data as DLMessageData?) ?: return@doOnNext
                    //取差值
                    val diff = data.messages.filter { !totalMsgIds.contains(it.messageId) }
                    if (diff.isEmpty()) {
                        mStateHelper.showContent()
                        loadMoreListener.setHasMoreData(false)
                        controller.showLoadMoreEnded()
                        return@doOnNext
                    }
                    totalMsgIds.addAll(diff.map { it.messageId })
                    controller.addData(diff)
                } else if (state.status is ErrorState) {
                    mStateHelper.showContent()
                    loadMoreListener.setHasMoreData(false)
                    controller.showLoadMoreEnded()
                } else if (state.status is ErrorState2) {
                    val state2 = state.status as ErrorState2
                    val msg = AppUtils.getErrorMessage(requireContext(), state2.desc, state2.code)
                    ToastUtils.show(requireContext(), msg)
                    controller.showLoadMoreFailed()
                } else if (state.status == EmptyState) {
                    controller.showLoadMoreEnded()
                }
            }
            .subscribe()
        val errorDisposable = viewModel.errorMessage.hide()
            .observeOn(UiSchedulers.main())
            .doOnNext {
                // Stream events can arrive after the fragment is detached, when requireContext
                // would throw.
                if (isDetached) return@doOnNext
                val msg = AppUtils.getErrorMessage(requireContext(), it.desc, it.code)
                ToastUtils.show(requireContext(), msg)
            }
            .subscribe()
        val deleteDisposable = viewModel.deletedIds.hide()
            .observeOn(UiSchedulers.main())
            .doOnNext {
                if (isDetached) return@doOnNext
                val size = controller.deleteData(it)
                // Deleting the last visible item leaves an empty list, so pending requests are
                // dropped and the first page is fetched again.
                if (size == 0) {
                    viewModel.disposables.clear()
                    viewModel.requestMessages(false)
                }
            }
            .subscribe()
        // The subscriptions are handed to the base class, which takes care of disposing them.
        addDisposables(
            readAllDisposable,
            refreshDisposable,
            listDisposable,
            moreDisposable,
            errorDisposable,
            deleteDisposable
        )
        viewModel.loadMessages(false)
    }

    /**
     * The type is passed under the "type" key, the same key read in typeDelegate.
     */
    fun createIntent(type: Int): Intent {
        return Intent(context, NotificationActivity::class.java).also {
            it.putExtra("type", type)
        }
    }
}
