/*
 * Loads a book list for id from the repository as soon as it is created and sends each outcome to
 * subject for observers. requestMoreList can be called again, for example from the retry click,
 * and each call's subscription goes into disposables, which onCleared clears.
 */
package com.belvenix.app.ui.home.more

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize
import com.belvenix.app.ui.home.channel.Function1Adapter
import com.elritix.data.RecommendDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import state.CostBookState
import state.SuccessState

class HomeMoreViewModel(val repository: RecommendDataRepository, val id: String) :
    ViewModel() {
  val disposables = CompositeDisposable()
  /**
   * One subject per view model, so every request, including retries, publishes to the same stream.
   */
  val subject = JsonWriteHelper.createSubject("create(...)")

  init {
    requestMoreList()
  }

  public override fun onCleared() {
    disposables.clear()
  }

  // Loads the list and publishes the result to subject
  fun requestMoreList() {
    // The request starts at offset 0 with no limit, and a success is wrapped in CostBookState with
    // SuccessState. SingleOnErrorReturn turns a failure into a value, so subject gets a value
    // rather than an error. result!! throws if the value it receives is null.
    val subscribe =
        d_2(
                SingleOnErrorReturn(
                    e_2(
                        repository.getBookStoreMore(offset = 0, id = id, limit = null),
                        Function1Adapter(14) { result: Any? -> CostBookState(SuccessState, result) },
                        2),
                    ExclusiveSpanSize(22),
                    null),
                Function1Adapter(15) { result: Any? -> subject.onNext(result!!) },
                1)
            .subscribe()
    disposables.add(subscribe)
  }
}
