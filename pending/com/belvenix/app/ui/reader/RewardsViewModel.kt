package com.belvenix.app.ui.reader

import androidx.lifecycle.ViewModel
import com.elritix.data.BenefitsDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class RewardsViewModel(
    val repo: BenefitsDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    val actionSubject: PublishSubject<ReaderPageAction.ObserveAdd> = PublishSubject.create()
    val resultSubject: PublishSubject<ReaderPageState> = PublishSubject.create()

    /**
     * Each ObserveAdd action triggers one take call; flatMap lets several run at once, so results
     * may arrive out of order.
     */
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
                // A failure yields a result without bonusPoints, so ret is null, which also
                // differs from 0 and is posted.
                result->
                if(result.bonusPoints?.ret!=0)
                {
                    resultSubject.onNext(ReaderPageState.PostRewardsResult(result))
                }

            }
            .subscribe())

    }

    /**
     * Disposing the shared container stops the action pipeline and any in-flight take calls.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
