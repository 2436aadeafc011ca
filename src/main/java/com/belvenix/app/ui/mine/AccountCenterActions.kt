/*
 * Small function objects for the account-center and VIP view models' streams. Most forward a
 * non-null value into one of the view model's subjects and return Unit, so each fits the shared
 * (Any?) -> Any? type. The balance steps first filter on the signed-in user id, and only then
 * forward a value to refreshAction. ActOperationError just prints a failure. The VIP steps either
 * publish details or start a refresh that bypasses the cache.
 */
package com.belvenix.app.ui.mine

// The steps that AccountCenterViewModel and VipInfoViewModel hand to their streams (written from
// the view models' subjects and names).

/** Hands the signed-in user to the screen. */
class UserInfoDisposable(private val viewModel: AccountCenterViewModel) : (Any?) -> Any? {
    override fun invoke(user: Any?): Any? {
        // A null user is dropped, so the subject only ever receives non-null values.
        if (user != null) viewModel.userInfoAction.onNext(user)
        return Unit
    }
}

/** Lets a balance request through only while a user is signed in. */
class BalanceActionDisposable(private val viewModel: AccountCenterViewModel) : (Any?) -> Any? {
    /**
     * Returns a Boolean used as a filter result: userId 0 or below gives false, so the value is
     * blocked; userId 42 gives true.
     */
    override fun invoke(value: Any?): Any? = viewModel.userId > 0
}

/** Asks the screen to refresh once a balance request came through. */
class BalanceActionSubscriber(private val viewModel: AccountCenterViewModel) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Null values are not forwarded, so refreshAction gets no emission for them.
        if (value != null) viewModel.refreshAction.onNext(value)
        return Unit
    }
}

/** Hands the accounts used on this device to the screen. */
class HistoryUserDisposable(private val viewModel: AccountCenterViewModel) : (Any?) -> Any? {
    override fun invoke(users: Any?): Any? {
        // The same null rule as the user step: only non-null lists reach historyUserAction.
        if (users != null) viewModel.historyUserAction.onNext(users)
        return Unit
    }
}

/** Hands the page's operations (banners) to the screen. */
class ActOperationSubscribe(private val viewModel: AccountCenterViewModel) : (Any?) -> Any? {
    override fun invoke(operations: Any?): Any? {
        if (operations != null) viewModel.actOperationAction.onNext(operations)
        return Unit
    }
}

/** A failed operations request leaves the banners as they are; the failure is printed. */
object ActOperationError : (Any?) -> Any? {
    /**
     * Anything that is not a Throwable is ignored; the return is always Unit.
     */
    override fun invoke(error: Any?): Any? {
        (error as? Throwable)?.printStackTrace()
        return Unit
    }
}

/** Hands the VIP details to the screen. */
class RequestActionDisposable(private val viewModel: VipInfoViewModel) : (Any?) -> Any? {
    override fun invoke(detail: Any?): Any? {
        // Any non-null detail is published. svipState is set only when the detail is a
        // UserVipOwner, taking its opening field.
        if (detail != null) viewModel.requestSubject.onNext(detail)
        (detail as? app.model.UserVipOwner)?.let { viewModel.svipState.value = it.opening }
        return Unit
    }
}

/** Reloads the VIP details (past the cache) when an update was asked for. */
class UpdateActionDisposable(private val viewModel: VipInfoViewModel) : (Any?) -> Any? {
    /**
     * Returns the Disposable of the refresh subscription. Its results are not used here, and its
     * errors are printed.
     */
    override fun invoke(value: Any?): Any? = viewModel.repo.refreshUserVIPDetailInfo().subscribe({ }, { it.printStackTrace() })
}

/** Subscribes with the three callbacks (value, failure, subscription), under the name the view models call it by. */
fun <T : Any> io.reactivex.Flowable<T>.e(
    onNext: io.reactivex.functions.Consumer<in T>,
    onError: io.reactivex.functions.Consumer<in Throwable>,
    onSubscribe: io.reactivex.functions.Consumer<in org.reactivestreams.Subscription>,
): io.reactivex.disposables.Disposable = subscribe(onNext, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, onSubscribe)
