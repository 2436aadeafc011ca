/*
 * Turns page cursors into screen states. Each cursor passed to loadPage goes into pageRequests, is
 * fetched from the repository, mapped to a CostBookState and emitted on states. The pipeline is
 * built and subscribed in init and disposed in onCleared.
 */
package com.belvenix.app.ui.activitycenter

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.BenefitsDataRepository
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.p_2
import te.CostBookState
import te.ErrorState
import te.FailedState
import te.SuccessState
import app.model.ActAllList

class ActivityCenterViewModel(val repo: BenefitsDataRepository) : ViewModel() {
  val disposables = CompositeDisposable()
  val pageRequests = JsonWriteHelper.createRequestSubject("create(...)")
  val states = JsonWriteHelper.createEventSubject<CostBookState>("create(...)")

  init {
      // A page whose list is empty becomes ErrorState with no data, so it is never shown as a
      // success.
      val mapToState: (ActAllList) -> CostBookState = {
          if (it.list.isEmpty()) CostBookState(ErrorState, null) else CostBookState(SuccessState, it)
      }
      val mapErrorToState: (Throwable) -> CostBookState = {
          val code = JsonWriteHelper.errorCode(it, "it", it)
          val desc = JsonWriteHelper.errorDesc("desc", it)
          CostBookState(FailedState(code, desc), null)
      }
      // The error recovery wraps each single request, so a failed page emits a FailedState value
      // and the outer subscription keeps serving later cursors.
      val requestPage: (String) -> SingleSource<*> = {
          io.reactivex.internal.operators.single.SingleOnErrorReturn(
              io.reactivex.internal.operators.single.e_2(
                  repo.requestActOperationAll(it), RxFunctionAdapter(0, mapToState), 2),
              RxFunctionAdapter(0, mapErrorToState), null)
      }
      val disposable = l_2(
          p_2(pageRequests, RxFunctionAdapter(2, requestPage), 1),
          RxFunctionAdapter(3) { state: CostBookState -> states.onNext(state) },
          Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).subscribe()
      disposables.add(disposable)
      // This is issued last in init, once the pipeline is subscribed, so the first page starts
      // loading as soon as the view model exists.
      loadPage("")
  }

  override fun onCleared() {
    disposables.clear()
  }

  fun loadPage(next: String) {
    pageRequests.onNext(next)
  }
}
