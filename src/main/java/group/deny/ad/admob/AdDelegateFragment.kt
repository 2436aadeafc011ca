package group.deny.ad.admob

import android.content.Context
import android.text.format.DateUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.belvenix.app.ui.library.LibraryViewModelFactory
import group.deny.ad.core.AdRepository
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.manager.AdmobManager
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider

/**
 * 无 UI 的 fragment，代理 AdManager 的广告行为。
 * - 代理 AdManager 的广播行为
 * - 从 ViewModel 中监听广告配置
 * - 管理广告的展示
 */
class AdDelegateFragment : Fragment() {
    companion object {
        /** A delegate for the one page [page], added by the screen [source]. */
        @JvmStatic
        fun create(page: String, source: String): AdDelegateFragment = AdDelegateFragment().apply {
            arguments = android.os.Bundle().apply {
                putStringArrayList("pages", arrayListOf(page))
                putString("source", source)
            }
        }

        /** Shows [page]'s ad through [delegate] when one is ready; false when none could be shown. */
        @JvmStatic
        fun tryShowAd(delegate: AdDelegateFragment, page: String): Boolean =
            delegate.isPageReady(page) && delegate.showAd(page)
    }

    private val disposable by lazy { CompositeDisposable() }

    val adManager: AdManager by lazy { AdmobManager.adManager }

    /** The ad manager the reader loads its page ads through. */
    fun adLoader() = adManager

    private val viewModel: AdsDelegateViewModel by viewModels {
        LibraryViewModelFactory(pages, 1)
    }

    private val adRepository: AdRepository by lazy {
        AdmobManager.adsRepository
    }

    private val pages: ArrayList<String> by lazy {
        // A missing "pages" argument gives an empty list, so no page states are set.
        arguments?.getStringArrayList("pages") ?: arrayListOf()
    }

    /**
     * 记录页面广告的加载状态
     */
    private val pageAdReadyState: MutableMap<String, LoadingState> by lazy {
        mutableMapOf<String, LoadingState>()
    }

    /**
     * 记录监听的回调
     */
    private val callbacks: ArrayList<AdDelegateCallback> = ArrayList()

    fun addCallback(adInteractionCallback: AdDelegateCallback) {
        // Duplicates are ignored, so each callback is notified once per event.
        if (adInteractionCallback in callbacks) {
            return
        }
        callbacks.add(adInteractionCallback)
    }

    /**
     * 判断页面广告是否可用
     * - 页面对应的 placement 下有已就绪的广告
     * - 页面有广告配置，距上次展示已超过配置的间隔，且展示次数不为 0
     */
    fun isPageReady(page: String): Boolean {
        // 从配置中取出 placement id
        val placement = adManager.placementByPage[page]
        // A page with no placement, or an empty one, is never ready.
        if (placement.isNullOrEmpty()) {
            return false
        }

        val adItems = adManager.adsByPlacement[placement] ?: return false

        // 统计已就绪且满足页面配置条件的广告
        val adItem = adItems.count {
            // One ready item that meets the page config is enough.
            if (!it.isReady()) {
                return@count false
            }
            val config = adManager.adConfigMap[page] ?: return@count false
            // showInterval is in seconds and lastShowTime in milliseconds; with an interval of 30,
            // the ad is due 30000 ms after the last show. Any non-zero showNum passes.
            System.currentTimeMillis() - config.lastShowTime >= config.showInterval * 1000L &&
                config.showNum != 0
        }

        return adItem > 0
    }

    /** Whether any of the delegate's pages has an ad config. */
    fun isAdEnabled(): Boolean = pages.any { adManager.adConfigMap[it] != null }

    /** Whether an ad of any of the delegate's pages can be shown now. */
    fun hasAds(): Boolean = pages.any { isPageReady(it) }

    fun isCheckInReady(): Boolean {
        val config = adManager.adConfigMap["check_in"] ?: return false
        return adManager.isConfigDue(config)
    }

    /**
     * 默认处理广告展示
     *
     * - 从 AdManager 中取出页面对应的广告对象并展示
     * - 插屏广告展示后将对应页面的展示次数减一
     */
    fun showAd(page: String): Boolean {
        // 从 AdManager 中找到可用的广告
        val adItem = adManager.consumeAdByPage(page, true) ?: return false
        when (adItem) {
            is RewardedAdItem -> {
                adItem.ad?.let { ad ->
                    ad.setServerSideVerificationOptions(
                        ServerSideVerificationOptions.Builder()
                            .setUserId(AdmobManager.userIdSubject.value.toString())
                            .setCustomData(page)
                            .build()
                    )
                    ad.fullScreenContentCallback = FullScreenCallback(1, this, page)
                    ad.show(requireActivity(), EarnedRewardListener(this, page, null))
                }
            }
            is InterstitialAdItem -> {
                adItem.ad?.let { ad ->
                    ad.fullScreenContentCallback = FullScreenCallback(0, this, page)
                    ad.show(requireActivity())
                }
                // Only interstitials lower the page's show count here; rewarded items do not.
                decrementAdShowNum(page)
            }
        }
        return true
    }

    /**
     * 将 page 通知给所有回调
     */
    fun notifyCallbacks(page: String) {
        callbacks.forEach {
            it.onAdConsumed(page)
        }
    }

    /** Tells the callbacks that the full-screen ad of [page] was closed. */
    fun notifyDismissed(page: String) {
        callbacks.forEach {
            it.onAdDismissed(page)
            it.onPageDismissed(page)
        }
    }

    /** Passes a reward that a rewarded ad earned to the reward stream the callbacks hear. */
    fun reward(event: model.RewardEvent) {
        viewModel.mAdRewardSubject.onNext(event)
    }

    /**
     * 减少页面广告配置的展示次数
     */
    fun decrementAdShowNum(page: String) {
        viewModel.decrementAdConfigShowNum(page)
    }

    /**
     * 监听 adManager 状态并传递
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // 初始化页面的加载状态
        pages.forEach {
            // Every configured page starts as NONE before any state updates arrive.
            pageAdReadyState[it] = LoadingState.NONE
        }
        adManager.callbacks.observe(this) {
            val configs = adManager.adConfigMap
            // This cast throws unless the repository is an AdsDataRepository. A refresh is requested
            // when the last update was not today.
            if (!DateUtils.isToday((adRepository as AdsDataRepository).lastUpdateTime())) {
                AdmobManager.notifyAdsUpdated()
            }
            callbacks.forEach { fragment -> fragment.onAdConfigChanged(configs) }
        }
        adManager.interstitialStates.observe(this) {
            callbacks.forEach { fragment ->
                fragment.onInterstitialStateChanged(it.first, it.second)
            }
        }
        adManager.pageStates.observe(this) {
            callbacks.forEach { fragment ->
                fragment.onPageStateChanged(it)
            }
        }
        adManager.bannerStates.observe(this) {
            callbacks.forEach { fragment ->
                fragment.onBannerStateChanged(it)
            }
        }

        viewModel.run {
            val reward = mAdRewardSubject.hide()
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext {
                    // A primaryAmount of 0 falls back to the secondary amount: primary 0 with
                    // secondary 5 reports 5.
                    val amount = if (it.primaryAmount != 0) it.primaryAmount else it.secondaryAmount
                    // 广播给 AdDelegateCallback
                    callbacks.forEach { delegate ->
                        delegate.onRewarded(amount, it.extra)
                    }
                    // 按需告知 AdManager 刷新广告
                    if (it.refreshAds) {
                        AdmobManager.notifyAdsUpdated()
                    }
                }
                .subscribe()
            disposable.add(reward)

            // 监听配置并更新 AdManager
            val config = adConfigSubject.hide()
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext {
                    adManager.addConfig(it)
                }
                .subscribe()
            disposable.add(config)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that updates arriving after detach reach no callbacks.
        callbacks.clear()
        // A disposed CompositeDisposable immediately disposes anything added to it later, so the
        // subscriptions made in onAttach stay cancelled for this instance.
        disposable.dispose()
    }
}
