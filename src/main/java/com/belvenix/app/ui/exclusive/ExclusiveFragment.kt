/*
 * Shows one channel's home-page list in a 12-span grid, with pull-to-refresh, paged loading of
 * more recommendations and full-page loading, empty and error states. All views are built in
 * onViewCreated, in order: the state helper, then the controller, then the RecyclerView, which
 * takes the controller's adapter and span lookup, then the scroll and refresh listeners. After
 * that it subscribes to the view model's result streams and to the activity's navigation stream.
 * The controller's visibility callbacks feed analytics timers, and impression tracking runs only
 * between onResume and onPause.
 */
package com.belvenix.app.ui.exclusive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import app.binding.HomePageBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.comment.dialog.LoadMoreScrollListener
import com.belvenix.app.ui.home.HomeController
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.main.MainViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.State
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import app.ui.widgets.StateHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import resource.EmptyState
import resource.ErrorState2 as ErrorState
import resource.LoadingState
import resource.SuccessState
import util.ErrorFormatter
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ExclusiveFragment : BaseBindingFragment<HomePageBinding>(), ScreenAutoTracker {

  /**
   * Read lazily, so it is only read once arguments exist; a missing argument gives an empty id,
   * which still keys the view model factory.
   */
  private val channelId: String by lazy {
    arguments?.getString("channel_id").orEmpty()
  }

  /**
   * A channel named "news" gives "channel_news"; with no name argument the result is just
   * "channel_".
   */
  val channelName: String by lazy {
    "channel_${arguments?.getString("channel_name").orEmpty()}"
  }

  /**
   * Scoped to this fragment, so it lives through view recreation, and the first access creates it
   * with the channel id.
   */
  private val mViewModel: ExclusiveViewModel by lazy {
    ViewModelProvider(this, ExclusiveViewModelFactory(channelId)).get(ExclusiveViewModel::class.java)
  }

  // The view model under the names the click listeners and the refresh adapter use.
  val viewModel: ExclusiveViewModel
    @JvmName("requireViewModel") get() = mViewModel

  fun viewModel(): ExclusiveViewModel = mViewModel

  fun getViewModel(): ExclusiveViewModel = mViewModel
  /**
   * Scoped to the activity, so every fragment of that activity shares it; its update stream drives
   * scroll-to-top below.
   */
  private val mainViewModel: MainViewModel by lazy {
    ViewModelProvider(requireActivity(), DefaultViewModelFactory(12)).get(MainViewModel::class.java)
  }

  /**
   * Both are assigned in onViewCreated; touching either one earlier throws.
   */
  lateinit var mStateHelper: StateHelper
  lateinit var exclusiveController: HomeController

  private val saViewModel: SensorsAnalyticsViewModel by lazy {
    ViewModelProvider(this, DefaultViewModelFactory(9)).get(SensorsAnalyticsViewModel::class.java)
  }

  // Record book show time
  val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

  /**
   * Exposed as Lazy so callers can check isInitialized() without creating the runnable.
   */
  val runnable: Lazy<ExclusiveRefreshRunnable> = lazy { ExclusiveRefreshRunnable(this) }

  lateinit var modelBuildListener: ExclusiveResultCallback
  lateinit var loadMoreListener: LoadMoreScrollListener

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding =
    HomePageBinding.inflate(inflater, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.homePageRewards.isVisible = false

    mStateHelper = StateHelper(binding.homePageState)
      .apply {
        bindLifecycle(viewLifecycleOwner)
        setEmptyState(
          R.drawable.img_list_empty_state,
          getString(R.string.there_is_nothing)
        )
        setErrorState(
          getString(R.string.something_went_wrong),
          ExclusiveRefreshClickListener(this@ExclusiveFragment)
        )
      }

    // 列表可以向上滚动时，disable RefreshLayout
    binding.homePageRefresh.setScollUpChild(binding.homePageList)

    // 页面滑动 75% 完全显示之后才会注册，防止用户滑动很快，虽然 View 从头部滑到尾部，
    // 但实际屏幕上并没有完成显示的情况。
    epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

    // controller 设置
    exclusiveController =
      HomeController(channelName, Injection.provideRepository())
        .apply {
          setOnEpoxyItemClickedListener(ExclusiveItemClickListener(this@ExclusiveFragment))

          setOnBookItemVisibleChangeListener { visible, sensorData ->
            saViewModel.startOrCancelBookShowTimer(visible, channelName, sensorData)
          }
          setOnBookItemFullVisibleChangeListener { recommendId, visible, position ->
            saViewModel.startRecommendShowTimer(recommendId, position, channelName, visible)
          }
          setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
            saViewModel.startBannerShowTimer(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
          }

          setOnTopTagBookItemVisibleChangeListener { visible, bookId, tag ->
            saViewModel.startOrCancelTopTagBookShowTimer(bookId, tag, visible)
          }
        }
    // Registered on the controller so the callback hears of each model build.
    modelBuildListener =
      ExclusiveResultCallback(this@ExclusiveFragment).also { exclusiveController.addModelBuildListener(it) }

    // RecyclerView
    binding.homePageList.apply {
      // With no item animator, list changes show at once, without animation.
      itemAnimator = null
      setDelayMsWhenRemovingAdapterOnDetach(1)
      // Each row has 12 spans, and the controller's lookup sets each model's width; a model that
      // returns 6 fills half a row.
      layoutManager = GridLayoutManager(
        requireContext(),
        12
      ).apply {
        this.spanSizeLookup = exclusiveController.getSpanSizeLookup()
      }
      adapter = exclusiveController.getAdapter()
      addItemDecoration(SpacingItemDecoration(4))
    }

    // scroll listener
    var layoutManager = binding.homePageList.layoutManager
    if (layoutManager == null) {
      layoutManager = GridLayoutManager(
        requireContext(),
        6
      )
    }
    loadMoreListener =
      LoadMoreScrollListener(this@ExclusiveFragment, layoutManager, 1).apply {
        binding.homePageList.addOnScrollListener(this)
      }

    binding.homePageRefresh.setOnRefreshListener(FunctionAdapter(this@ExclusiveFragment, 19))

    // Observe ViewModel events
    val error = mViewModel.errorResult.hide()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { result ->
        val state = result.state
        if (state is ErrorState) {
          val message = ErrorFormatter.format(requireContext(), state.message, state.code)
          ToastUtils.show(requireContext(), message)
        }
      }
    disposables.add(error)

    val homePage = mViewModel.homePageResult.hide()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { result ->
        when (val state = result.state) {
          SuccessState -> {
            binding.homePageRefresh.isRefreshing = false
            // Null data stops the refresh spinner but leaves the state helper as it was; an empty
            // list asks for recommendations and still shows the content.
            val books = result.data as List<*>?
            if (books != null) {
              if (books.isEmpty()) {
                requestMoreRecommends()
              } else {
                exclusiveController.setHomePage(books)
              }
              mStateHelper.showContent()
            }
          }
          LoadingState -> mStateHelper.showLoading()
          is ErrorState -> {
            binding.homePageRefresh.isRefreshing = false
            val message = ErrorFormatter.format(requireContext(), state.message, state.code)
            // With nothing in the list, the full-page error with its retry listener is shown;
            // otherwise a toast keeps the loaded items visible.
            if (exclusiveController.adapter.itemCount == 0) {
              mStateHelper.setErrorMessage(message)
              mStateHelper.showError()
            } else {
              ToastUtils.show(requireContext(), message)
            }
          }
          else -> Unit
        }
      }
      .subscribe()
    disposables.add(homePage)

    val moreRecommends = mViewModel.moreRecommendsResult.hide()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { result ->
        loadMoreListener.setIsLoadMore(false)
        when (result.state) {
          SuccessState -> {
            val data = result.data as MoreRecommends?
            if (data != null) {
              // Success keeps paging open and appends the books, passing the total along to the
              // controller.
              loadMoreListener.setHasMoreData(true)
              exclusiveController.addMoreBooks(data.books, data.total)
            }
          }
          // Empty means the end: paging stops and the controller shows its end row.
          EmptyState -> {
            loadMoreListener.setHasMoreData(false)
            exclusiveController.showLoadMoreEnded()
          }
          is ErrorState -> exclusiveController.showLoadMoreFailed()
          else -> Unit
        }
      }
      .subscribe()
    disposables.add(moreRecommends)

    val clickNavigation = mainViewModel.getUpdateStateObservable()
      .throttleFirst(1000L, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext {
        if (it == 1) {
          binding.homePageList.scrollToPosition(0)
        }
      }
      .subscribe()
    disposables.add(clickNavigation)

    val topTagBookResult = mViewModel.topTagBookResult.hide()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { result ->
        when (result.state) {
          // Success must carry data, because the !! throws on null; error and loading pass an
          // empty list so the controller can draw that state at the same position.
          SuccessState -> exclusiveController.refreshTopTagBooks(
            State.SUCCESS,
            mViewModel.topTagPosition,
            result.data!!
          )
          is ErrorState -> exclusiveController.refreshTopTagBooks(
            State.ERROR,
            mViewModel.topTagPosition,
            ArrayList<Any>()
          )
          LoadingState -> exclusiveController.refreshTopTagBooks(
            State.LOADING,
            mViewModel.topTagPosition,
            ArrayList<Any>()
          )
          else -> Unit
        }
      }
      .subscribe()
    disposables.add(topTagBookResult)
  }

  override fun onResume() {
    super.onResume()
    // Attached here and detached in onPause, so impressions count only while the page is resumed.
    epoxyVisibilityTracker.attach(binding.homePageList)
    val root = binding.root
    // Runs the task once, just before the root's next draw, and then removes itself.
    OneShotPreDrawListener.add(root, ExclusiveRefreshTask(root, this))
  }

  override fun onPause() {
    super.onPause()
    epoxyVisibilityTracker.detach(binding.homePageList)
  }

  override fun getScreenUrl(): String = channelName

  override fun getTrackProperties(): JSONObject {
    val properties = JSONObject()
    // The escaped dollar sign gives the literal key "$title".
    properties.put("\$title", channelName)
    return properties
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the callbacks stops the controller from reaching this fragment or its analytics
    // view model after the view is gone.
    exclusiveController.apply {
      setOnBannerVisibleChangeListener(null)
      setOnBookItemFullVisibleChangeListener(null)
      setOnBookItemVisibleChangeListener(null)
      setOnEpoxyItemClickedListener(null)
      setOnTopTagBookItemVisibleChangeListener(null)
    }
  }

  fun requestMoreRecommends() {
    // Marks loading before the request, so the scroll listener won't fire again; the current book
    // count goes in as the offset, and the moreRecommends handler clears the flag.
    loadMoreListener.setIsLoadMore(true)
    exclusiveController.showLoadMore()
    mViewModel.requestMoreRecommends(exclusiveController.getMoreBooksSize())
  }
}
