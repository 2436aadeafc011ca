/*
 * Keeps the user and book repositories together with RxJava subjects and two counters that start
 * at zero. It declares no methods, leaving all pushes and subscriptions to callers.
 */
package com.zalratec.subscribe

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import app.common.core.data.model.User
import app.common.core.data.model.VIPInfo
import app.common.core.data.model.chapter.ChapterSubscribeInfo
import app.common.core.data.repository.BookRepository
import app.common.core.data.repository.UserRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SubscribeViewModel2(
    val userRepo: UserRepository,
    val bookRepo: BookRepository
) :
    BaseViewModel() {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Emits only to subscribers attached at the time; result codes are not replayed.
     */
    val resultCodeSubject = PublishSubject.create<Int>()

    init {
        // The VIP info subject is created here but not kept.
        BehaviorSubject.create<VIPInfo>()
    }

    /**
     * Chapter info and user are BehaviorSubjects, so each new subscriber gets the latest value at
     * once.
     */
    val chapterInfoSubject = BehaviorSubject.create<ChapterSubscribeInfo>()
    var pendingPage = INITIAL_STATE
    var subscribeCount = INITIAL_STATE
    val userSubject = BehaviorSubject.create<User>()
}
