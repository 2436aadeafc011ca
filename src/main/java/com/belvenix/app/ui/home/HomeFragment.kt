/*
 * Shows the home feed as a 12-span Epoxy grid, with pull-to-refresh, paged loading of more
 * recommendations, a top-tag book section and a status overlay for loading, empty and error
 * states. onViewCreated builds a HomeController and sends its click and visibility callbacks to
 * the analytics view model. It then subscribes to the view model streams on the main thread and
 * passes each result to the controller or the StateHelper. The pending stream resets the scroll
 * listener's load-more flag on every result and stops paging once Empty arrives. Impression
 * tracking is attached in onResume and detached in onPause, and onDestroyView clears each callback
 * set through a setOn… method.
 */
package com.belvenix.app.ui.home

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.ui.reader_group.extra.ListItemDecoration
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.bookdetail.BookDetailViewModelFactory
import com.belvenix.app.ui.main.MainViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.State
import app.binding.HomePageBinding
import dmw.mangacat.app.R
import errors.formatErrorMessage
import group.deny.app.util.showToast
import group.deny.belvenix.injection.Injection as RepositoryProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import result.Empty
import result.Failure
import result.Loading
import result.Success
import app.ui.widgets.StateHelper
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class HomeFragment : BaseBindingFragment<HomePageBinding>(), ScreenAutoTracker {
    /**
     * These four lateinit fields are assigned only in onViewCreated, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: StateHelper
    lateinit var homeController: HomeController
    lateinit var modelBuildListener: HomeModelBuildListener
    lateinit var loadMoreListener: HomeLoadMoreScrollListener

    // 1 while the app was installed less than a day ago, otherwise 0
    private val newUser by lazy {
        // requireContext throws unless the fragment is attached, so the first read of newUser,
        // which happens when mViewModel is created, must come after attach.
        val ctx = requireContext()
        val firstInstallTime: Long = try {
            val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // If the package lookup fails, the install time becomes "now", so the check below
            // always yields 1 for that run.
            System.currentTimeMillis()
        }
        // Example: installed at T, now T+23h gives 1, now T+25h gives 0.
        return@lazy if (System.currentTimeMillis() < firstInstallTime + TimeUnit.DAYS.toMillis(1)) 1 else 0
    }

    /**
     * Scoped to this fragment, so it survives view recreation; newUser is read once here, at first
     * access.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            BookDetailViewModelFactory(newUser, 8)
        )[HomeViewModel::class.java]
    }

    val homeViewModel: HomeViewModel get() = mViewModel

    private val saViewModel by lazy {
        ViewModelProvider(
            this,
            DefaultViewModelFactory(9)
        )[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Scoped to the activity, so this is the same MainViewModel instance any other fragment of
     * that activity obtains.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            DefaultViewModelFactory(12)
        )[MainViewModel::class.java]
    }

    val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Held as a Lazy object rather than a delegate, so callers read runnable.value, and the
     * runnable is built once on that first read.
     */
    val runnable = lazy {
        HomeBuildFinishedRunnable(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomePageBinding {
        return HomePageBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
    }

    override fun getScreenUrl() = "home"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "home")
    }

    /**
     * The controller is a fragment field and outlives the view; clearing the lambdas stops
     * visibility and click callbacks from reaching the destroyed view's state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mStateHelper.statusLayout = null
        homeController.setOnBookItemVisibleChangeListener(null)
        homeController.setOnBannerVisibleChangeListener(null)
        homeController.setOnBookItemFullVisibleChangeListener(null)
        homeController.setOnEpoxyItemClickedListener(null)
        homeController.setOnTopTagBookItemVisibleChangeListener(null)
    }

    override fun onPause() {
        super.onPause()
        // Detaching here and attaching in onResume limits impression callbacks to the time the
        // fragment is resumed.
        epoxyVisibilityTracker.detach(binding.homePageList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding.homePageList)
        // HomeRefreshTask runs once, just before the root's next draw after each resume, and then
        // the listener removes itself.
        OneShotPreDrawListener.add(
            binding.root,
            HomeRefreshTask(binding.root, this)
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The empty and retry-error content is configured before any data arrives, so later
        // showEmpty and showError calls only switch the overlay.
        val stateHelper = StateHelper(binding.homePageState)
        stateHelper.bindLifecycle(viewLifecycleOwner)
        stateHelper.showEmptyWithImage(
            R.drawable.img_list_empty_state,
            getString(R.string.there_is_nothing)
        )
        stateHelper.showRetryError(
            getString(R.string.something_went_wrong),
            HomeRetryClickListener(this)
        )
        this.mStateHelper = stateHelper
        val epoxyRecyclerView = binding.homePageList
        binding.homePageRefresh.setScollUpChild(epoxyRecyclerView)
        // An item counts as partially visible once at least 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        val homeController = HomeController("home", RepositoryProvider.provideRepository())
        homeController.setOnEpoxyItemClickedListener(
            HomeItemClickListener(this)
        )
        // Each visibility callback forwards to saViewModel, tagging it with the "home" source
        // where the tracking method takes one.
        homeController.setOnBookItemVisibleChangeListener { visible: Boolean, sensorData ->
            saViewModel.trackBookItemVisible(visible, "home", sensorData)
        }
        homeController.setOnBookItemFullVisibleChangeListener { recommendId: String, visible: Boolean, position: Int ->
            saViewModel.trackBookItemFullVisible(recommendId, position, "home", visible)
        }
        homeController.setOnBannerVisibleChangeListener { bannerType: String, bannerId: String, bannerPosition: String, visible: Boolean, eventId: String, groupId: String ->
            saViewModel.trackBannerVisible(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
        }
        homeController.setOnTopTagBookItemVisibleChangeListener { visible: Boolean, bookId: String, tag: String ->
            saViewModel.trackTopTagBookVisible(bookId, tag, visible)
        }
        this.homeController = homeController
        val homeModelBuildListener = HomeModelBuildListener(this)
        homeController.addModelBuildListener(homeModelBuildListener)
        this.modelBuildListener = homeModelBuildListener
        // With no item animator, model rebuilds from setHomePage or addMoreBooks swap rows without
        // change animations.
        epoxyRecyclerView.itemAnimator = null
        epoxyRecyclerView.setDelayMsWhenRemovingAdapterOnDetach(1)
        // Each model's width comes from the controller's spanSizeLookup out of 12 spans: span 12
        // fills a row, 6 takes half, 4 takes a third.
        val layoutManager = GridLayoutManager(requireContext(), 12)
        val spanSizeLookup = homeController.spanSizeLookup
        layoutManager.spanSizeLookup = spanSizeLookup
        epoxyRecyclerView.layoutManager = layoutManager
        epoxyRecyclerView.adapter = homeController.adapter
        val itemDecoration = ListItemDecoration(6)
        epoxyRecyclerView.addItemDecoration(itemDecoration)
        // This resolves to the 12-span grid assigned above, so the load-more listener measures
        // positions against the manager the list actually uses.
        val layoutManager2 = binding.homePageList.layoutManager ?: GridLayoutManager(requireContext(), 6)
        val loadMoreListener = HomeLoadMoreScrollListener(this, layoutManager2)
        epoxyRecyclerView.addOnScrollListener(loadMoreListener)
        this.loadMoreListener = loadMoreListener
        binding.homePageRefresh.setOnRefreshListener(FunctionWrapper(this, 26))
        addDisposable {
            binding.homePageRewardsClose.clicks()
                .subscribe {
                    binding.homePageRewards.visibility = View.GONE
                }
        }
        // Only Failure results show a toast here; every other state on this stream is ignored.
        val error = mViewModel.getErrorObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                val state = result.state
                if (state is Failure) {
                    val context = requireContext()
                    val message = formatErrorMessage(context, state.desc, state.code)
                    showToast(requireContext(), message)
                }
            }
        val homePage = mViewModel.getData()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                when (val state = result.state) {
                    // A Success with null data only stops the refresh spinner and leaves the
                    // overlay as it was.
                    Success -> {
                        binding.homePageRefresh.isRefreshing = false
                        val data = result.data
                        if (data != null) {
                            if ((data as List<*>).isEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                this.homeController.setHomePage(data)
                                mStateHelper.showContent()
                            }
                        }
                    }
                    Loading -> {
                        // During a pull-to-refresh the swipe spinner is already visible, so the
                        // full loading overlay is shown only for loads that were not started by a
                        // pull.
                        if (!binding.homePageRefresh.isRefreshing) {
                            mStateHelper.showLoading()
                        }
                    }
                    is Failure -> {
                        binding.homePageRefresh.isRefreshing = false
                        val context = requireContext()
                        val message = formatErrorMessage(context, state.desc, state.code)
                        // The full error screen appears only when no rows are shown; if content
                        // exists it stays and the error becomes a toast.
                        if (this.homeController.adapter.itemCount == 0) {
                            mStateHelper.setErrorMessage(message)
                            mStateHelper.showError()
                        } else {
                            showToast(requireContext(), message)
                        }
                    }
                    Empty -> {
                        binding.homePageRefresh.isRefreshing = false
                        if (this.homeController.adapter.itemCount == 0) {
                            mStateHelper.showError()
                        }
                    }
                    else -> {}
                }
            }
            .subscribe()
        val moreRecommends = mViewModel.getPendingObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                this.loadMoreListener.setIsLoadMore(false)
                when (result.state) {
                    Success -> {
                        val data = result.data
                        if (data != null) {
                            this.homeController.addMoreBooks(data, getString(R.string.you_may_also_like))
                        }
                    }
                    Empty -> {
                        // After Empty the listener stops requesting pages and the controller shows
                        // its end-of-list footer.
                        this.loadMoreListener.setHasMoreData(false)
                        this.homeController.showLoadMoreEnded()
                    }
                    is Failure -> this.homeController.showLoadMoreFailed()
                    else -> {}
                }
            }
            .subscribe()
        val userNotification = mainViewModel.getDiscoverChannelObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
        val clickNavigation = mainViewModel.getUpdateStateObservable()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { position ->
                if (position == 1) {
                    // scroll the home list back to the top
                    binding.homePageList.scrollToPosition(0)
                }
            }
            .subscribe()
        val topTagBookResult = mViewModel.getTagBooksObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                when (result.state) {
                    // The index passed is whatever topTagIndex holds when the result arrives;
                    // error and loading pass an empty list with their state.
                    Success -> this.homeController.refreshTopTagBooks(
                        State.SUCCESS,
                        mViewModel.topTagIndex,
                        result.data!!
                    )
                    is Failure -> this.homeController.refreshTopTagBooks(
                        State.ERROR,
                        mViewModel.topTagIndex,
                        ArrayList<Any>()
                    )
                    Loading -> this.homeController.refreshTopTagBooks(
                        State.LOADING,
                        mViewModel.topTagIndex,
                        ArrayList<Any>()
                    )
                    else -> {}
                }
            }
            .subscribe()
        val compositeDisposable = disposables
        val array = arrayOf(
            error,
            homePage,
            userNotification,
            moreRecommends,
            clickNavigation,
            topTagBookResult
        )
        // All six subscriptions go into the fragment's disposables together.
        compositeDisposable.addAll(*array)
    }
}
