/*
 * Drives a rewards screen that shows check-in days, daily, reading and one-time missions, ad
 * reward slots and an optional Tapjoy offerwall in one list built by MissionController. Data flows
 * one way: RewardsViewModel subjects emit Resource values, which are observed on the main thread
 * and handed to handle methods that fill the controller or show toasts and dialogs. User actions
 * go back through the controller listeners into view-model requests, ad delegate calls or external
 * screens. Shared fields such as pendingAdPage, pendingItem, lastShowTime and pendingRefresh carry
 * state between a click, the ad or lifecycle callbacks and onResume, so their order of use
 * matters.
 */
package com.belvenix.app.ui.rewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdConfig
import app.ads.adsDelegate
import app.binding.MissionListBinding
import app.dialog.LoadingDialog
import app.error.ErrorMessages
import app.model.BenefitItem
import app.model.PointWall
import app.model.ShareInfo
import app.navigation.DeepLinkHandler
import app.resource.Failure
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import app.scheduler.SchedulerProvider
import app.share.ShareStats
import app.ui.widgets.StateHelper
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.BelveNixApplication
import com.belvenix.app.ui.activitycenter.ActivityCenterActivity
import com.belvenix.app.ui.login.LoginActivity
import com.belvenix.app.ui.rewards.dialog.CheckInSuccessDialog
import com.belvenix.app.ui.rewards.domain.AdsGroup
import com.belvenix.app.ui.rewards.domain.AdsItem
import com.belvenix.app.ui.rewards.domain.CheckInGroup
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import com.elritix.domain.model.DialogRecommend
import dmw.mangacat.app.R
import group.deny.ad.admob.AdDelegateCallback
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.LoadingState
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class RewardsFragment : BaseBindingFragment<MissionListBinding>(),
    ScreenAutoTracker,
    AdDelegateCallback {

    /**
     * Created in onViewCreated and bound to the RecyclerView adapter; every handle method assumes
     * it is already set.
     */
    private lateinit var controller: MissionController

    /**
     * Created in onViewCreated; its message is reset before each use, so it serves check-in,
     * claim, advanced-link and ad waits alike.
     */
    lateinit var mDialog: LoadingDialog

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance and its subjects
     * survive configuration changes.
     */
    private val mViewModel: RewardsViewModel by lazy {
        ViewModelProvider(
            this,
            DefaultViewModelFactory(24)
        )[RewardsViewModel::class.java]
    }

    /**
     * Separate from mDialog with a fixed message; used only for the offerwall wait and the share
     * request.
     */
    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            setMessage(getString(R.string.loading_message))
        }
    }

    // Point wall entries of the group with type 10 whose status is 1
    private val mAppPointWallData: List<PointWall>? by lazy {
        (requireContext().applicationContext as BelveNixApplication).pointWallConfig?.let { config ->
            config.groups.firstOrNull { it.type == 10 }?.walls?.filter { it.status == 1 }
        }
    }

    /**
     * Copied from the last mission page's check-in data and passed to the check-in success dialog
     * and analytics.
     */
    var vouchers: Int = 0

    /**
     * Assigned inside the point-wall loop in onViewCreated; with several entries the field keeps
     * the placement of the last one.
     */
    private lateinit var mOfferwallPlacement: TJPlacement
    /**
     * Set when content was requested on a click, so onContentReady shows the offerwall only if the
     * user is still waiting for it.
     */
    var waitingForOfferwall: Boolean = false

    /**
     * Set after any started mission action, so onResume reloads the page when the user comes back.
     */
    private var pendingRefresh: Boolean = false
    /**
     * Start time of a timed advanced mission; zero means no such mission is running, which
     * onResume checks.
     */
    var lastShowTime: Long = 0
    /**
     * The advanced mission whose web link was opened; onResume reports it finished if enough time
     * passed.
     */
    var pendingItem: BenefitItem? = null

    lateinit var mStateHelper: StateHelper

    private val disposables4 = CompositeDisposable()
    private var checkInConfig: AdConfig? = null
    /**
     * Index of the day being checked in, set by onSign and read after a successful check-in to
     * mark that day signed.
     */
    var checkInPosition: Int = 0
    /**
     * Page whose ad was requested before it was loaded; onAdLoadingStateChanged shows it once
     * loaded and clears it.
     */
    private var pendingAdPage = ""
    /**
     * Registers this fragment as the callback, so onConfigsLoaded, onAdLoadingStateChanged and
     * onRewarded arrive here.
     */
    private val adsDelegateFragment: AdDelegateFragment by adsDelegate({
        arrayListOf("")
    }, this)

    // The ad delegate, the page waiting for an ad and the view model under the names the mission
    // list and the refresh handler use.
    fun adDelegate(): AdDelegateFragment = adsDelegateFragment

    var pendingAdSource: String
        get() = pendingAdPage
        set(value) {
            pendingAdPage = value
        }

    val viewModel: RewardsViewModel get() = mViewModel

    fun viewModel(): RewardsViewModel = mViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MissionListBinding {
        return MissionListBinding.bind(
            inflater.inflate(
                R.layout.mission_frag,
                container,
                false
            )
        )
    }

    /**
     * Request code 111 matches the login intents started below; a successful login reloads the
     * page for the new user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            mStateHelper.showLoading()
            mViewModel.refresh()
        }
    }
    
    /**
     * clear() disposes the subscriptions but keeps the CompositeDisposable usable, so the next
     * onViewCreated can add new ones for the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables4.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adsDelegateFragment.addCallback(this)
        mDialog = LoadingDialog(requireContext())
        // The retry action on the error view reloads the same way as onRetry.
        mStateHelper = StateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setErrorView(getString(R.string.error_hint_text_common)) {
                onRetry()
            }
        }
        controller = MissionController().apply {
            setAdvancedTitle(getString(R.string.rewards_advanced_title))
            setDailyTitle(getString(R.string.rewards_daily_title))
            setReadingTitle(getString(R.string.rewards_reading_title))

            setPointWallListener {
                // A user id above zero counts as logged in; otherwise the login screen is opened
                // with request code 111.
                if (Injection.currentUserId() > 0) {
                    if (!Tapjoy.isConnected()) {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.rewards_points_failed)
                        )
                    } else {
                        // Content already fetched is shown at once; otherwise the request result
                        // is awaited through onContentReady.
                        if (mOfferwallPlacement.isContentAvailable && mOfferwallPlacement.isContentReady) {
                            waitingForOfferwall = false
                            mOfferwallPlacement.showContent()
                        } else {
                            mLoadingDialog.show()
                            waitingForOfferwall = true
                            mOfferwallPlacement.requestContent()
                        }
                    }
                } else {
                    val intent = LoginActivity.createIntent(requireContext()).also {
                        it.putExtra("source_page", "lottery")
                    }
                    startActivityForResult(intent, 111)
                }
            }
            
            // showAd returns false when the ad is not ready; the page is then remembered and the
            // loading dialog stays up until onAdLoadingStateChanged shows it.
            setAdClickedListener { item ->
                if (!adsDelegateFragment.showAd(item.page)) {
                    pendingAdPage = item.page
                    mDialog.setMessage(getString(R.string.brvah_loading))
                    mDialog.show()
                }
            }
        }
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // With no item animator, rows that are replaced, such as the ad timers, change without
        // animation.
        binding.recyclerView.itemAnimator = null

        binding.toolbar.setNavigationOnClickListener { onBack() }
        binding.refreshLayout.setOnRefreshListener { mViewModel.refresh() }

        controller.setOnSignListener(listener.FragmentCallback(this))

        // Missions with status "hang_in_the_air" are started, those with "receive" are claimed,
        // and other statuses do nothing.
        controller.setOnDailyListener { item ->
            if (Injection.currentUserId() > 0) {
                if (item.statusCode == "hang_in_the_air") {
                    // Targets are tried in order: deep link, then url, then the share action, then
                    // an implicit intent named by action; exceptions from starting them are
                    // caught, so a bad target leaves the screen as is.
                    try {
                        if (item.deepLink.isNotEmpty()) {
                            val opened = DeepLinkHandler().openUrl(
                                requireContext(),
                                item.deepLink,
                                "lottery"
                            )
                            // Only an opened http link of an advanced mission is timed; onResume
                            // compares the time away with taskSeconds.
                            if (opened && item.isAdvanced && item.deepLink.startsWith("http")) {
                                mDialog.setMessage(getString(R.string.loading_message))
                                mDialog.show()
                                lastShowTime = System.currentTimeMillis()
                                pendingItem = item
                            }
                        } else if (item.url.isNotEmpty()) {
                            DeepLinkHandler().openUrl(
                                requireContext(),
                                item.url,
                                "lottery"
                            )
                        } else if ("share" == item.action) {
                            mViewModel.requestShareInfo()
                            SensorsAnalytics.logShare("")
                        } else {
                            val intent = Intent(item.action)
                            // Limiting the intent to the app's own package keeps the action from
                            // resolving to another app.
                            intent.setPackage(requireContext().packageName)
                            requireContext().startActivity(intent)
                        }
                        // Set after every started action; onResume reloads only if no timed link
                        // was opened.
                        pendingRefresh = true
                    } catch (e: Exception) {
                    }
                } else if (item.statusCode == "receive") {
                    mDialog.setMessage("Claiming reward")
                    mDialog.show()
                    // The claim result comes back through missionResult to handleMissionResult.
                    mViewModel.claimRequest.onNext(item)
                }
            } else {
                val intent = LoginActivity.createIntent(requireContext()).also {
                    it.putExtra("source_page", "lottery")
                }
                startActivityForResult(intent, 111)
            }
        }
        
        controller.setOnToActiveCenterListener {
            val context = requireContext()
            context.startActivity(Intent(context, ActivityCenterActivity::class.java))
        }
        
        // Re-emits the same ad items as a new AdsGroup so the adsGroup subscriber hands them to
        // refreshAdsGroup again.
        controller.setTimerFinishedListener {
            val group = mViewModel.adsGroup
            if (group.hasValue()) {
                val items = group.value?.adsList
                if (items != null) {
                    group.onNext(AdsGroup(items))
                }
            }
        }

        // hide() keeps the subject from being cast back and fed from here; observeOn moves every
        // handler onto the main thread because each one touches views.
        val missionPage = mViewModel.missionPage.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { handleMissionPage(it) }
            .subscribe()
        val checkInResult = mViewModel.checkInResult.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { runShowCheckInResult(it) }
            .subscribe()
        val missionResult = mViewModel.missionResult.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { handleMissionResult(it) }
            .subscribe()
        val user = mViewModel.user.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                controller.updateCheckStatus(it.checkIn)
            }
            .subscribe()
        val finishMission = mViewModel.finishMission.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { handleFinishMission(it) }
            .subscribe()
        val shareInfo = mViewModel.shareInfo.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { handleShareInfo(it) }
            .subscribe()
        val animTimer = mViewModel.animTimer.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
            }
            .subscribe()
        val checkInGroup = mViewModel.checkInGroup.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                controller.setCheckIn(it)
            }
            .subscribe()
        val adsGroup = mViewModel.adsGroup.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                controller.refreshAdsGroup(it)
            }
            .subscribe()

        // All subscriptions are gathered so onDestroyView ends them together before the binding
        // goes away.
        disposables4.addAll(
            missionPage,
            checkInResult,
            missionResult,
            user,
            finishMission,
            shareInfo,
            animTimer,
            checkInGroup,
            adsGroup
        )

        // Each configured point wall gets a placement with this listener, and content is requested
        // at once only when Tapjoy is already connected.
        mAppPointWallData?.forEach {
            Tapjoy.setActivity(requireActivity())
            this.mOfferwallPlacement = Tapjoy.getPlacement(it.placementName, object : TJPlacementListener {
                override fun onRequestSuccess(placement: TJPlacement) {
                }

                override fun onRequestFailure(placement: TJPlacement, err: TJError) {
                }

                // Placement names starting with preroll or interstitial are ignored, so only an
                // offerwall the user clicked for is shown.
                override fun onContentReady(placement: TJPlacement) {
                    if (!placement.getName()
                            .startsWith("preroll") && !placement.getName()
                            .startsWith("interstitial") && waitingForOfferwall
                    ) {
                        mLoadingDialog.dismiss()
                        waitingForOfferwall = false
                        placement.showContent()
                    }
                }

                override fun onContentShow(placement: TJPlacement?) {
                }

                // Closing the offerwall reloads the page so that points earned there show up.
                override fun onContentDismiss(placement: TJPlacement?) {
                    mViewModel.refresh()
                }

                override fun onPurchaseRequest(
                    placement: TJPlacement?,
                    request: TJActionRequest?,
                    productId: String?
                ) {
                }

                override fun onRewardRequest(
                    placement: TJPlacement?,
                    request: TJActionRequest?,
                    productId: String?,
                    quantity: Int
                ) {
                    // Marks the reward request handled so the SDK does not keep it pending.
                    request?.completed()
                }
            })
            if (Tapjoy.isConnected()) {
                mOfferwallPlacement.requestContent()
            }
        }
    }

    /**
     * Runs when the user comes back from a started mission, so it settles the timed mission first
     * and then the pending reload.
     */
    override fun onResume() {
        super.onResume()
        pendingItem?.let { item ->
            if (lastShowTime > 0 && System.currentTimeMillis() - lastShowTime > item.taskSeconds * 1000L) {
                mViewModel.finishRequest.onNext(item.id)
            }
            pendingItem = null
        }
        // Closes any wait dialog that is still showing, including one left by a timed link or a
        // pending ad.
        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
        if (pendingRefresh) {
            pendingRefresh = false
            // A timed link sets lastShowTime, so in that case finishRequest updates the list and
            // no full reload runs.
            if (lastShowTime == 0L) {
                mStateHelper.showLoading()
                mViewModel.refresh()
            }
        }
        // Reset so the next resume does not reuse an old start time.
        lastShowTime = 0
    }

    private fun onRetry() {
        mStateHelper.showLoading()
        mViewModel.refresh()
    }

    /**
     * Builds the success dialog from the vouchers of the last page, captured before the refresh
     * below replaces them.
     */
    private fun runShowCheckInResult(resource: Resource<DialogRecommend>) {
        mDialog.dismiss()
        val state = resource.state
        if (state == Success) {
            resource.data?.let { recommend ->
                val currentVouchers = vouchers
                // The reward comes from the "check_in" config stored by onConfigsLoaded, or 0 if
                // no configs have arrived yet.
                val reward = checkInConfig?.reward ?: 0
                val title = getString(R.string.welfare_check_in_success_text)
                CheckInSuccessDialog().apply {
                    setup(currentVouchers, recommend, title, reward) {
                        // Same flow as the ad click listener: an ad that is not ready is recorded
                        // in pendingAdPage and shown when onAdLoadingStateChanged reports it
                        // loaded.
                        if (!adsDelegateFragment.showAd("check_in")) {
                            pendingAdPage = "check_in"
                            mDialog.setMessage(getString(R.string.brvah_loading))
                            mDialog.show()
                        }
                    }
                }.show(parentFragmentManager, "CheckInSuccessDialog")
            }
            mViewModel.refresh()
            // Mark the day that was just checked in as signed
            val group = mViewModel.checkInGroup
            if (group.hasValue()) {
                val checkInGroup = group.value
                if (checkInGroup != null) {
                    // Only the entry at checkInPosition changes; with position 2 the third day's
                    // copy gets status "signed" and the other entries stay the same objects.
                    val items = checkInGroup.welfareList.mapIndexed { index, item ->
                        if (index == checkInPosition) item.copy(status = "signed") else item
                    }
                    group.onNext(checkInGroup.copy(welfareList = items))
                }
            }
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.welfare_check_in_success_text)
            )
            SensorsAnalytics.logCheckIn(controller.getCheckedDays())
            SensorsAnalytics.trackCheckIn(controller.getCheckedDays(), vouchers)
        } else if (state is Failure) {
            val message = ErrorMessages.format(requireContext(), state.desc, state.code)
            ToastUtils.showToast(requireContext(), message)
        }
    }

    /**
     * A successful claim returns the mission id, which is marked finished; a missing id becomes 0.
     */
    private fun handleMissionResult(resource: Resource<Int>) {
        mDialog.dismiss()
        val state = resource.state
        if (state == Success) {
            ToastUtils.showToast(requireContext(), getString(R.string.like_success))
            controller.markFinished(resource.data ?: 0)
        } else if (state is Failure) {
            val message = ErrorMessages.format(requireContext(), state.desc, state.code)
            ToastUtils.showToast(requireContext(), message)
        }
    }

    /**
     * Reached after onResume sends finishRequest; the returned id is marked ready to claim.
     */
    private fun handleFinishMission(resource: Resource<Int>) {
        val state = resource.state
        if (state == Success) {
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.mission_rewards_ad_success)
            )
            controller.markReady(resource.data ?: 0)
        } else if (state is Failure) {
            val message = ErrorMessages.format(requireContext(), state.desc, state.code)
            ToastUtils.showToast(requireContext(), message)
        }
    }

    /**
     * Stores the position before the request so runShowCheckInResult can mark the right day.
     */
    private fun onSign(position: Int) {
        checkInPosition = position
        mDialog.show()
        mViewModel.checkIn()
    }

    /**
     * Always stops the pull-to-refresh spinner, whatever the state.
     */
    private fun handleMissionPage(resource: Resource<MissionPage>) {
        binding.refreshLayout.isRefreshing = false
        val state = resource.state
        if (state == Success) {
            val page = resource.data
            if (page != null) {
                val checkIn = page.checkIn
                vouchers = checkIn.vouchers.toInt()
                val showAd = adsDelegateFragment.hasAds()
                val reward = checkInConfig?.reward ?: 0
                // The check-in card is pushed through the view model subject, so it reaches the
                // controller by the checkInGroup subscription and not by a direct call.
                mViewModel.checkInGroup.onNext(
                    CheckInGroup(
                        checkIn.items,
                        checkIn.vouchers,
                        checkIn.title,
                        checkIn.subtitle,
                        showAd,
                        reward
                    )
                )
                val dailyList = ArrayList<BenefitItem>()
                val readList = ArrayList<BenefitItem>()
                val benefits = page.benefits
                // Daily items with an empty tag and category 1 go to the reading section; tagged
                // daily items go to neither section.
                readList.addAll(benefits.daily.filter { it.tag.isEmpty() && it.category == 1 })
                // Advanced items are flagged isAdvanced, which the daily listener checks before
                // timing a link, and they come first in the daily section.
                dailyList.addAll(benefits.advanced.map { it.apply { isAdvanced = true } })
                dailyList.addAll(benefits.daily.filter { it.tag.isEmpty() && it.category != 1 })
                controller.setDailyList(dailyList)
                // One-time items with code 1008 are left out of the list.
                controller.setOnceList(benefits.once.filter { it.code != 1008 })
                controller.setReadList(readList)
                mAppPointWallData?.let {
                    controller.setPointWall(it)
                }
            }
            mStateHelper.showContent()
        } else if (state == Loading) {
            mStateHelper.showLoading()
        } else if (state is Failure) {
            mStateHelper.showError()
            val message = ErrorMessages.format(requireContext(), state.desc, state.code)
            mStateHelper.setErrorMessage(message)
        }
    }

    private fun handleShareInfo(resource: Resource<ShareInfo>) {
        // Loading shows the fixed-message dialog, success opens the share sheet and records the
        // share, failure shows the formatted error.
        when (val state = resource.state) {
            is Loading -> mLoadingDialog.show()
            is Success -> {
                mLoadingDialog.dismiss()
                resource.data?.let {
                    ToastUtils.share(requireContext(), it.title, it.content, it.img, it.link)
                    ShareStats.record()
                }
            }
            is Failure -> {
                mLoadingDialog.dismiss()
                val message = ErrorMessages.format(requireContext(), state.desc, state.code)
                ToastUtils.showToast(context, message)
            }
            else -> {
            }
        }
    }

    private fun onBack() {
        requireActivity().finish()
    }

    /**
     * Screen name and title reported to Sensors Analytics; the same name is used as source_page on
     * the login intents.
     */
    override fun getScreenUrl(): String {
        return "lottery"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "lottery")
    }

    /**
     * The "check_in" config supplies the check-in reward, and every config of type 2 becomes one
     * ad slot in the ads group.
     */
    override fun onConfigsLoaded(configs: Map<String, AdConfig>) {
        checkInConfig = configs["check_in"]
        val list = configs.filterValues {
            it.type == 2
        }.values.toList()
        mViewModel.adsGroup.onNext(AdsGroup(list.map {
            AdsItem(
                it.id,
                it.page,
                it.reward,
                it.showNum,
                it.lastShowTime,
                it.nextAdIntervalTime
            )
        }))
    }

    /**
     * Acts only while mDialog is up with a page waiting, so load events for pages nobody clicked
     * are ignored.
     */
    override fun onAdLoadingStateChanged(page: String, loadingState: LoadingState) {
        if (mDialog.isShowing && pendingAdPage.isNotBlank()) {
            // A load of a different page does not clear the wait; a failure of any page closes the
            // dialog.
            if (loadingState == LoadingState.LOADED && pendingAdPage == page) {
                adsDelegateFragment.showAd(pendingAdPage)
                pendingAdPage = ""
                mDialog.dismiss()
            } else if (loadingState == LoadingState.FAILED) {
                ToastUtils.showToast(
                    requireContext(),
                    getString(com.tapjoy.sdk.R.string.failed_to_load)
                )
                mDialog.dismiss()
            }
        }
    }

    /**
     * A "check_in" reward closes the success dialog and sets checkInAdValid to false in the
     * current check-in group.
     */
    override fun onRewarded(reward: Int, page: String) {
        if (page == "check_in") {
            parentFragmentManager.findFragmentByTag("CheckInSuccessDialog")?.let { fragment ->
                (fragment as CheckInSuccessDialog).dismissAllowingStateLoss()
            }
            val group = mViewModel.checkInGroup
            if (group.hasValue()) {
                val checkInGroup = group.value
                if (checkInGroup != null) {
                    group.onNext(checkInGroup.copy(checkInAdValid = false))
                }
            }
        }
        // Rewards of 0 or less are not announced.
        if (reward > 0) {
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.ad_claimed_success, reward)
            )
        }
    }

    override fun onAdDismissed(page: String) {
    }

    override fun onLoadingStateChanged(loadingState: LoadingState) {
    }

    override fun onAdShown(page: String) {
    }

    override fun onPreloadStateChanged(loadingState: LoadingState) {
    }
}
