/*
 * Turns reward claims into results for the reader page. Each action pushed into actionSubject runs
 * a repository claim, and a failure becomes a FAILURE result instead of an error, so the chain
 * keeps running. Results that pass the ret check are republished on resultSubject, and
 * rewardsResult unwraps them for the view.
 */
package com.belvenix.app.ui.reader

import androidx.lifecycle.ViewModel
import com.belvenix.app.ui.reader.dialog.comment.ResultCode
import com.elritix.data.BenefitsDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class RewardsViewModel(
    val repo: BenefitsDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    val actionSubject: PublishSubject<ReaderPageAction.ObserveAdd> = PublishSubject.create()
    val resultSubject: PublishSubject<ReaderPageState> = PublishSubject.create()

    init {
        //add
        disposables.add(actionSubject
            .flatMap { data ->
                repo.take(data.readingHistory)
                    .onErrorReturn { throwable ->
                        BenefitsDataResult(
                            ResultCode.FAILURE,
                            "",
                            throwable
                        )
                    }
                    .toObservable()
            }
            .doOnNext{
                // A null bonusPoints also passes, since null != 0; only a ret of exactly 0 is held
                // back. This lets failed claims through as well.
                result->
                if(result.bonusPoints?.ret!=0)
                {
                    resultSubject.onNext(ReaderPageState.PostRewardsResult(result))
                }

            }
            .subscribe())

    }

    /** The claims' answers that reach the page (the reader shows the successful ones' message). */
    val rewardsResult: io.reactivex.Observable<BenefitsDataResult>
        get() = resultSubject.map { (it as ReaderPageState.PostRewardsResult).result }

    /** Asks for the reading reward earned so far (after a reading-time report). */
    fun refresh() = actionSubject.onNext(ReaderPageAction.ObserveAdd(0))

    /**
     * After this the action chain has no subscriber, so later refresh calls reach no repository.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
