package com.belvenix.app.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import app.framework.common.ui.reader_group.JsonWriteHelper
import state.TypedState
import app.model.BookReward
import state.EmptyState
import state.ErrorState2
import state.LoadingState
import state.SuccessState

class TopFansViewModel (private val bookId: Int, private val bookRepo: BookDataRepository) : ViewModel() {

  private val disposables = CompositeDisposable()

  val bookRewardSubject : PublishSubject<DataState<Any>> = PublishSubject.create()

  /**
   * The fans list as the fans screen shows it (the screen reads it under this name): loading, the
   * list, empty, or the failure with its code and description. It replays the latest to a screen
   * that subscribes later.
   */
  val commentSubject: BehaviorSubject<TypedState<List<BookReward>>> = BehaviorSubject.create()

  init {
      // Declared before the first load below, so that load's result reaches commentSubject too.
      disposables.add(bookRewardSubject.subscribe {
          commentSubject.onNext(
              when (it) {
                  is DataState.Success ->
                      if ((it.data as? List<*>)?.isEmpty() == true) TypedState(EmptyState, it.data as List<BookReward>)
                      else TypedState(SuccessState, it.data as List<BookReward>)
                  is DataState.Error -> TypedState(
                      ErrorState2(JsonWriteHelper.errorCode(it.error, it.error), JsonWriteHelper.errorDesc("desc", it.error)),
                      null
                  )
              }
          )
      })
  }

  /** Loads the list again (the screen's pull to refresh, its retry and after a gift is sent). */
  fun refresh() {
      commentSubject.onNext(TypedState(LoadingState, null))
      requestBookRewardList()
  }

  init {
      // Loads once at creation, so observers subscribing later miss that first result unless they
      // request again.
      requestBookRewardList()
  }

  override fun onCleared() {
    disposables.dispose()
  }

  fun requestBookRewardList() {
    // A PublishSubject only replays to current subscribers, so results emitted with no one
    // subscribed are lost.
    val bookReward = bookRepo.getBookRewardRanking(bookId).doOnSuccess {
      bookRewardSubject.onNext(DataState.Success(it))
    }.doOnError {
      bookRewardSubject.onNext(DataState.Error(it))
    }.subscribe({}, {})
    // Kept so the request is cancelled when the view model is cleared.
    disposables.add(bookReward)
  }

}
