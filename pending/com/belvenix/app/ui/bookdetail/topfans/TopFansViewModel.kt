package com.belvenix.app.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class TopFansViewModel (private val bookId: Int, private val bookRepo: BookDataRepository) : ViewModel() {

  private val disposables = CompositeDisposable()

  val bookRewardSubject : PublishSubject<DataState<Any>> = PublishSubject.create()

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
    }.subscribe()
    // Kept so the request is cancelled when the view model is cleared.
    disposables.add(bookReward)
  }

}
