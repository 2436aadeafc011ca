package if_

/** RxJava's single observer (onSubscribe, onSuccess, onError) under the short name its implementers use. */
interface y_2 : io.reactivex.SingleObserver<Any>

/** RxJava's completable observer under the short name its callers use. */
typealias b_2 = io.reactivex.CompletableObserver
