package com.belvenix.app.ui.profile.nickname

import androidx.lifecycle.ViewModel
import app.model.User
import com.elritix.data.UserRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.model.UserVipOwner
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.Action
import com.belvenix.app.ui.profile.ErrorResult
import com.belvenix.app.ui.profile.ProfileBase
import com.belvenix.app.ui.profile.ProfileDefault
import com.elritix.common.transform.ExceptionTransform

class NickViewModel(val repository: UserRepository) : ViewModel() {

    /**
     * Every subscription below goes into this container so that onCleared can dispose all of them
     * together.
     */
    val disposables = CompositeDisposable()
    val userSubject: io.reactivex.subjects.BehaviorSubject<User> = io.reactivex.subjects.BehaviorSubject.create()
    val nickUpdateSubject: PublishSubject<String> = PublishSubject.create()
    val historySubject: PublishSubject<List<User>> = PublishSubject.create()
    val resultSubject: PublishSubject<ProfileBase> = PublishSubject.create()
    val nickSubject: PublishSubject<String> = PublishSubject.create()
    val statusSubject: PublishSubject<String> = PublishSubject.create()
    val avatarSubject: io.reactivex.subjects.BehaviorSubject<String> = io.reactivex.subjects.BehaviorSubject.create()
    val actionSubject: PublishSubject<Action> = PublishSubject.create()

    init {
        disposables.add(repository.rxUser().doOnNext { requestUser(it) }.subscribe())
        // Each nickname pushed into nickUpdateSubject is sent; its result goes to resultSubject.
        // flatMapCompletable keeps the chain alive across many updates.
        disposables.add(nickUpdateSubject.flatMapCompletable { observerUpdateNick(it) }.subscribe())
        disposables.add(repository.listUserHistory().doOnNext { observerHistoryUser(it as List<User>) }.subscribe())
        disposables.add(repository.getUserShieldList().toObservable<Action>().doOnNext { requestAction(it) }.subscribe())

        // Avatar values come out on statusSubject, not on a separate avatar output.
        disposables.add(avatarSubject.flatMapCompletable { bindAvatar(it) }.subscribe())
    }

    // The user stream under the name the profile screen calls (its JVM name differs from the
    // property's getter).
    @JvmName("userStream")
    fun getUserSubject(): Observable<User> = userSubject.hide()

    /** Told when an avatar upload has finished (the profile screen closes its upload dialog). */
    val avatarUploadSubject: PublishSubject<Any> = PublishSubject.create()

    /** The users who signed in on this device, latest first (the profile screen shows the latest one's sign-in method). */
    @JvmName("historyUsers")
    fun getHistorySubject(): Observable<List<User>> =
        repository.listUserHistory().map { it as List<User> }.toObservable()

    /** The signed-in user's VIP state (the profile screen's VIP badge). */
    @JvmName("vipStatus")
    fun getStatusSubject(): Observable<UserVipOwner> = repository.getUserVIPDetailInfo().toObservable()

    private fun requestUser(user: User) = userSubject.onNext(user)
    private fun observerUpdateNick(nick: String) = repository.updateNick(nick)
        .doOnComplete { nickSubject.onNext(nick); resultSubject.onNext(ProfileDefault.INSTANCE) }
        .doOnError { ExceptionTransform.resolve(it).let { e -> resultSubject.onNext(ErrorResult(e.code, e.desc)) } }
        .onErrorComplete()
    private fun observerHistoryUser(history: List<User>) = historySubject.onNext(history)
    private fun requestAction(action: Action) = actionSubject.onNext(action)
    private fun bindAvatar(avatar: String) = Completable.fromAction { statusSubject.onNext(avatar) }

    /**
     * Disposing here cancels the repository streams subscribed in init.
     */
    override fun onCleared() = disposables.clear()

    /**
     * Each call adds another subscription, and it is only released in onCleared.
     */
    fun updateUserInfo() {
        disposables.add(repository.bindAccount()
            .subscribe())
    }
}
