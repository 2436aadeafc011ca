package com.belvenix.app.ui.message

import androidx.lifecycle.p1_2

import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.ReaderPropertyDelegate

import com.belvenix.app.ui.login.IndexedFunction
import com.elritix.data.UserRepository

import app.model.DLMessage

import state.CostBookState
import state.LoadingState2

/**
 * Holds the notification list for one user. The first page is requested as soon as this is built.
 */
class NotificationViewModel(
    val repository: UserRepository,
    val userId: Int
) : p1_2() {

    val disposables = io.reactivex.disposables.a_2()

    val stateSubject: io.reactivex.subjects.c_2<CostBookState> =
        JsonWriteHelper.createSubject("create(...)")

    val messageSubject: io.reactivex.subjects.c_2<List<DLMessage>> =
        JsonWriteHelper.createSubject("create(...)")

    val resultSubject: io.reactivex.subjects.c_2<Unit> =
        JsonWriteHelper.createSubject("create(...)")

    val doneSubject: io.reactivex.subjects.c_2<Unit> =
        JsonWriteHelper.createSubject("create(...)")

    val readSubject: io.reactivex.subjects.f<Unit> = JsonWriteHelper.createSignalSubject("create(...)")

    val deleteSubject: io.reactivex.subjects.f<Unit> = JsonWriteHelper.createSignalSubject("create(...)")


    var unReadCount: Int by ReaderPropertyDelegate(this)

    init {
        requestMessageList(true)
    }

    override fun d() {
        disposables.clear()
    }

    fun requestMessageList(isFirstLoad: Boolean) {
        // Only a first load publishes LOADING. Later refreshes keep the current state until their
        // result arrives.
        if (isFirstLoad)
            stateSubject.onNext(CostBookState(
                LoadingState2.LOADING, null))

        // Request the first page, turn it into a state (with a fallback) and publish it
        val disposable = io.reactivex.internal.operators.single.d_2(
            io.reactivex.internal.operators.single.h_2(
                io.reactivex.internal.operators.single.e_2(
                    repository.getDLMessageList(userId, 0),
                    RxLambdaAdapter(7, { messages: List<DLMessage> ->
                        messageSubject.onNext(messages)
                        // The list is published before its state, so observers have the messages
                        // when EMPTY or SUCCESS arrives.
                        if (messages.isEmpty()) CostBookState(LoadingState2.EMPTY, null)
                        else CostBookState(LoadingState2.SUCCESS, null)
                    }),
                    2
                ),
                IndexedFunction(2),
                null
            ),
            RxLambdaAdapter(8, { state: CostBookState -> stateSubject.onNext(state) }),
            1
        ).e()
        disposables.add(disposable)
    }

    fun batchReadMessage(arr: IntArray) {
        // Once the server confirms, unread drops by the number of ids but never below zero: 3
        // unread minus 5 ids gives 0.
        val disposable = io.reactivex.internal.operators.single.d_2(
            repository.batchReadDLMessages(arr),
            RxLambdaAdapter(5, { _: Any? ->
                unReadCount = maxOf(unReadCount - arr.size, 0)
                // Signalled after unReadCount changes, so observers read the new count.
                readSubject.onNext(Unit)
            }),
            1
        ).e()
        disposables.add(disposable)
    }
}
