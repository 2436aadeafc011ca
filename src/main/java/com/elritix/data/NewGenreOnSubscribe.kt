/*
 * Emits a genre's list cache-first. A saved copy is emitted at once, and a network fetch follows
 * only when there is no copy or the copy is over a day old. A successful fetch is saved and
 * emitted after the cached one, so subscribers can receive two items. The Flowable entry point
 * runs the same Observable logic and forwards its events.
 */
package com.elritix.data

import com.elritix.common.transform.ObservableTransformers
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.concurrent.TimeUnit

class NewGenreOnSubscribe(
    private val repository: RecommendDataRepository,
    private val genreId: Int
) :
    ObservableOnSubscribe<NewGenreListModel>, io.reactivex.FlowableOnSubscribe<NewGenreListModel> {

    /** The same emissions for a Flowable (RecommendDataRepository.getNewGenre). */
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<NewGenreListModel>) {
        // Handing over the inner disposable lets a cancelled Flowable dispose the inner
        // subscription. tryOnError drops an error that arrives after cancellation.
        emitter.setDisposable(
            io.reactivex.Observable.create(this as ObservableOnSubscribe<NewGenreListModel>)
                .subscribe({ emitter.onNext(it) }, { emitter.tryOnError(it) }, { emitter.onComplete() })
        )
    }

    override fun subscribe(emitter: ObservableEmitter<NewGenreListModel>) {
        repository.run {
            //获取缓存数据
            val local = coreStore.local
            val userKey = local.getUserKey()
            val cacheDataKey = "$userKey:newGenre:$genreId"
            val json = local.getString(cacheDataKey, "")
            // A blank string skips parsing and counts as no cache.
            val disk = if (json.isBlank()) null
                else NewGenreListModelJsonAdapter((local.cache as CacheClient).moshi()).fromJson(json)
            // The time key repeats userKey, since cacheDataKey already starts with it.
            val time = local.getLong("$userKey:$cacheDataKey:time")

            //发射磁盘缓存数据
            if (disk != null) {
                emitter.onNext(disk)
            }

            //判断是否需要从网络获取数据
            if (time + TimeUnit.DAYS.toMillis(1) >= System.currentTimeMillis()
                && disk != null
            ) {
                emitter.onComplete()
            } else {

                coreStore.remote.api
                    .getNewGenre(genreId)
                    .compose(ObservableTransformers.defaultSchedulers())
                    .doOnSuccess {
                        coreStore.local.saveNewGenre(genreId, it)
                        emitter.onNext(it)
                        emitter.onComplete()
                    }
                    .doOnError {
                        // When a cached copy was already emitted, a network failure ends the
                        // stream normally instead of with an error. The empty handlers below keep
                        // the error from being reported as unhandled.
                        if (disk == null) {
                            emitter.onError(it)
                        } else {
                            emitter.onComplete()
                        }
                    }
                    .subscribe({ }, { })
            }

        }
    }
}
