package group.deny.ad.admob

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModel

import com.alibaba.android.vlayout.DelegateAdapter

import group.deny.ad.core.AdsRepository

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList

@SuppressLint("CheckResult")
class AdsDelegateViewModel(private val pages: ArrayList<DelegateAdapter.Adapter<*>>, private val adRepository: AdsRepository) : ViewModel() {
    val pageSubject: PublishSubject<Pair<String, DelegateAdapter.Adapter<*>?>> = PublishSubject.create()

    //广告加载信号量
    val adSubject: PublishSubject<Pair<String, LoadingState>> = PublishSubject.create()

    private val compositeDisposable by lazy { CompositeDisposable() }

    init {
        getAdConfig(adRepository)
    }

    override fun onCleared() {
        // clear() disposes the config subscription so the repository stream stops feeding this
        // model after it is cleared.
        compositeDisposable.clear()
    }

    private fun getAdConfig(adRepository: AdsRepository) {
        val disposable = adRepository.observeAdConfigs()
                .flatMap {
                    // Flattens each config list, so every emission of the list republishes LOADING
                    // for every placement.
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
