package com.belvenix.app.ui.mine

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.DataComponent
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.MotionMenu
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.o_2
import io.reactivex.internal.operators.observable.q_2
import io.reactivex.internal.subscribers.LambdaSubscriber
import java.util.concurrent.TimeUnit

/**
 * All subscriptions made in init and requestActOperation are collected in disposables, which
 * onCleared works on.
 */
class AccountCenterViewModel(
    val repository: UserRepository,
    val benefitsRepository: BenefitsDataRepository,
    val systemRepository: SystemDataRepository,
    val profileRepo: DataComponent,
) : ViewModel() {

    var subscriber: LambdaSubscriber<*>? = null

    //生命周期管理disposable
    val disposables = CompositeDisposable()
    val userInfoAction = JsonWriteHelper.createSubject("create(...)")
    val balanceAction = JsonWriteHelper.createValueSubject("create(...)")
    val historyAction = JsonWriteHelper.createSubject("create(...)")
    val actOperationAction = JsonWriteHelper.createSubject("create(...)")
    val refreshAction = JsonWriteHelper.createSubject("create(...)")
    val historyUserAction = JsonWriteHelper.createValueSubject("create(...)")

    //用户id
    var userId: Int = Injection.currentUserId()
    val actionSubject = JsonWriteHelper.createSubject("create(...)")

    init {
        val userFlow = repository.rxUser()
        // The kind numbers passed to Function1Adapter are only tags; every kind invokes the
        // wrapped function the same way.
        val userInfoConsumer = Function1Adapter(5, UserInfoDisposable(this))
        val onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        val onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        disposables.add(o_2(userFlow, userInfoConsumer, onError, onComplete).subscribe())

        val balanceFilter = Function1Adapter(0, BalanceActionDisposable(this))
        // balanceAction values pass through BalanceActionDisposable and then a stage given 300
        // milliseconds before BalanceActionSubscriber receives them.
        val balanceStream = io.reactivex.internal.operators.observable.n0_2(balanceAction, balanceFilter, 1)
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
        val balanceConsumer = Function1Adapter(2, BalanceActionSubscriber(this))
        disposables.add(q_2(balanceStream, balanceConsumer).subscribe())

        val historyUsers = repository.listUserHistory()
        val historyUserConsumer = Function1Adapter(6, HistoryUserDisposable(this))
        disposables.add(o_2(historyUsers, historyUserConsumer, onError, onComplete).subscribe())
        // Runs after the user, balance and history subscriptions are set up. It is public, so it
        // can be called again to reload.
        requestActOperation()
    }

    fun requestActOperation() {
        // The same 19 is sent as the position value in the banner click event of
        // MineItemClickHandler.
        val dispose = benefitsRepository.requestActOperation(19)
            .e(
                Function1Adapter(3, ActOperationSubscribe(this)),
                Function1Adapter(4, ActOperationError),
                FlowableInternalHelper.RequestMax.INSTANCE
            )
        disposables.add(dispose)
    }

    // What the mine screen reads besides the actions above: the signed-in state and the menu.
    val userAction: PublishSubject<Boolean> = PublishSubject.create()
    // The share info for the share dialog; no request in these sources feeds it yet.
    val shareInfoAction: PublishSubject<Any> = PublishSubject.create()
    val motionMenuAction: PublishSubject<MotionMenu> = PublishSubject.create()

    /** Loads the app's share info (share type 2 with no target, as the rewards page asks for it) for the share dialog. */
    fun getShareInfo() {
        disposables.add(profileRepo.getShareInfo(2, 0).subscribe({ info -> if (info != null) shareInfoAction.onNext(info) }, { it.printStackTrace() }))
    }

    /**
     * Tells the screen on each resume whether a user is signed in (a user id above 0), and asks
     * for the signed-in user's info, which reaches the screen through the stored user.
     */
    fun start() {
        userAction.onNext(Injection.currentUserId() > 0)
        disposables.add(repository.getUserInfo().subscribe({}, Throwable::printStackTrace))
    }

    /** Loads the user-center menu and hands it to the screen; a failed load leaves the menu as it is. */
    fun getUserCenterMotionMenu() {
        disposables.add(repository.getUserCenterMotionMenu().subscribe({ motionMenuAction.onNext(it) }, {}))
    }

    final override fun onCleared() {
        disposables.clear()
    }

}
