package group.deny.app.data.worker

import io.reactivex.Completable

/** Waits for this Completable to end: null when it completed, else the error it failed with. */
internal fun Completable.b(): Throwable? = blockingGet()

/** Starts this Completable without waiting for it. */
internal fun Completable.e(): io.reactivex.disposables.Disposable = subscribe()

/** Runs [onComplete] once this Completable has completed. */
internal fun Completable.c(onComplete: io.reactivex.functions.Action): Completable = doOnComplete(onComplete)
