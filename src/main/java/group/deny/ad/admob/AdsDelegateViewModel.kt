/*
 * Holds the Rx subjects through which the ad delegates exchange page adapters, ad loading signals,
 * rewards and changed configs. On construction it subscribes to the repository's config stream and
 * flattens each emitted list into single configs. For every config with a non-empty placement, it
 * posts a LOADING signal on adSubject while pages is not empty. decrementAdConfigShowNum reads the
 * config that AdmobManager's adManager holds for a page and emits a copy with one fewer show on
 * adConfigSubject, leaving storage to whoever observes it. onCleared drops the config
 * subscription.
 */
package group.deny.ad.admob

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModel

import com.alibaba.android.vlayout.DelegateAdapter

import group.deny.ad.core.AdsDataRepository

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import app.model.AdConfig
import group.deny.ad.manager.AdmobManager
import model.RewardEvent

@SuppressLint("CheckResult")
class AdsDelegateViewModel(private val pages: ArrayList<*>, private val adRepository: AdsDataRepository) : ViewModel() {
    val pageSubject: PublishSubject<Pair<String, DelegateAdapter.Adapter<*>?>> = PublishSubject.create()

    //广告加载信号量
    val adSubject: PublishSubject<Pair<String, LoadingState>> = PublishSubject.create()

    private val compositeDisposable by lazy { CompositeDisposable() }

    /** Rewards earned by the delegate's rewarded ads. */
    val mAdRewardSubject: PublishSubject<RewardEvent> = PublishSubject.create()

    val rewardSubject: PublishSubject<RewardEvent> get() = mAdRewardSubject

    /** Configs the delegate changed, for AdManager to store. */
    val adConfigSubject: PublishSubject<AdConfig> = PublishSubject.create()

    /** Lowers the show count of [page]'s config by one (an interstitial of it was shown). */
    fun decrementAdConfigShowNum(page: String) {
        // Returns without emitting when no config is known for the page.
        val config = AdmobManager.adManager.adConfigMap[page] ?: return
        // The copy leaves the stored config unchanged. For example, showNum 3 emits a config with
        // showNum 2.
        adConfigSubject.onNext(config.copy(showNum = config.showNum - 1))
    }

    /**
     * The property initializers above run first, so adSubject exists before the stream can emit.
     */
    init {
        getAdConfig(adRepository)
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    private fun getAdConfig(adRepository: AdsDataRepository) {
        val disposable = adRepository.observeAdConfigs()
                .flatMap {
                    Flowable.fromIterable(it)
                }
                .filter { item -> pages.isNotEmpty() && item.placement.isNotEmpty() }
                .doOnNext { item ->
                    adSubject.onNext(item.placement to LoadingState.LOADING)
                }
                .subscribe()
        compositeDisposable.add(disposable)

    }
}
