package com.belvenix.app.ui.rewards

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.DataComponent
import com.elritix.data.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.b_2
import io.reactivex.internal.operators.flowable.o_2
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.p_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.h_2
import java.util.concurrent.TimeUnit
import io.reactivex.Single as EmailCodeSingle
import state.CostBookState
import state.LoadingState2
import state.SuccessState

/**
 * Drives the rewards page: the combined page, check-in and finish-mission requests, user updates
 * and share info, each on its own subject. Every subscription is held in disposables and ended in
 * onCleared.
 */
class MissionViewModel(
    val repository: BenefitsDataRepository,
    userRepo: UserRepository,
    val profileRepo: DataComponent
) : ViewModel() {

    val disposables = CompositeDisposable()

    val missionPageState = JsonWriteHelper.createSubject("create(...)")
    val checkInRequests = JsonWriteHelper.createSubjectVariant("create(...)")
    val missionRequests = JsonWriteHelper.createSubjectVariant("create(...)")
    val missionActions = JsonWriteHelper.createSubjectVariant("create(...)")
    val userActions = JsonWriteHelper.createSubjectVariant("create(...)")

    val missionUpdates = JsonWriteHelper.createSubjectVariant("create(...)")
    val finishMissionRequests = JsonWriteHelper.createSubjectVariant("create(...)")

    /** The check-in requests under the name the mission list uses. */
    val checkInSubject get() = checkInRequests

    val checkInState = JsonWriteHelper.createSubject("create(...)")
    val shareInfoState = JsonWriteHelper.createSubjectVariant("create(...)")

    val loadRequests = JsonWriteHelper.createSubjectVariant("create(...)")
    val loadingState = JsonWriteHelper.createSubject("create(...)")
    val errorState = JsonWriteHelper.createSubject("create(...)")

    init {
        // The first page load starts at construction, before the request pipelines below are wired
        // up.
        requestMissionPage()

        // Each check-in request builds the sign call with a success-state wrapper, and
        // MissionMapper(0) for errors.
        val checkInAction = { _: Any? ->
            h_2(
                e_2(repository.checkIn(null), ActionDispatcher({ result: Any? -> CostBookState(SuccessState, result) }, 0), 2),
                MissionMapper(0),
                null
            )
        }
        // Check-in results are published on loadRequests, not on checkInState.
        val checkInResult = { state: Any -> loadRequests.onNext(state) }
        val defaultConsumer = b_2.d
        val defaultAction = b_2.c
        disposables.add(
            l_2(
                p_2(checkInRequests, ActionDispatcher(checkInAction, 15), 1),
                ActionDispatcher(checkInResult, 6),
                defaultConsumer,
                defaultAction
            ).c()
        )

        val timedActions = missionActions.throttleFirst(300L, TimeUnit.MILLISECONDS)
        val missionAction = { _: Any? ->
            h_2(
                e_2(repository.listBenefitsNewReuse(), ActionDispatcher({ benefits: Any? -> CostBookState(SuccessState, benefits) }, 2), 2),
                MissionMapper(2),
                null
            )
        }
        // Mission list results share loadRequests with check-in results, so observers there
        // receive both kinds of state.
        val missionResult = { state: Any -> loadRequests.onNext(state) }
        disposables.add(
            l_2(
                p_2(timedActions, ActionDispatcher(missionAction, 11), 1),
                ActionDispatcher(missionResult, 12),
                defaultConsumer,
                defaultAction
            ).c()
        )

        // User changes from the repository are re-published on userActions.
        val onUser = { user: Any -> userActions.onNext(user) }
        disposables.add(o_2(userRepo.rxUser(), ActionDispatcher(onUser, 5), defaultConsumer, defaultAction).d())

        val finishMissionAction = { _: Any? ->
            h_2(
                e_2(repository.finishBenefits(), ActionDispatcher({ result: Any? -> CostBookState(SuccessState, result) }, 1), 2),
                MissionMapper(1),
                null
            )
        }
        // Finish-mission outcomes, success included, are published on errorState.
        val finishMissionResult = { state: Any -> errorState.onNext(state) }
        disposables.add(
            l_2(
                p_2(finishMissionRequests, ActionDispatcher(finishMissionAction, 13), 1),
                ActionDispatcher(finishMissionResult, 14),
                defaultConsumer,
                defaultAction
            ).c()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun getShareInfo() {
        // Loading is emitted before the request, so every share-info load passes through loading
        // first.
        shareInfoState.onNext(CostBookState(LoadingState2, null))

        val shareInfo = profileRepo.getShareInfo(2, 0)
        val onShareInfo = { info: Any? -> shareInfoState.onNext(CostBookState(SuccessState, info)) }
        // MissionMapper(4) takes the else branch, which yields the same error state as the other
        // types.
        val onShareInfoError = { error: Any -> shareInfoState.onNext(MissionMapper(4).apply(error)) }
        disposables.add(
            d_2(d_2(shareInfo, ActionDispatcher(onShareInfo, 7), 1), ActionDispatcher(onShareInfoError, 8), 0).e()
        )
    }

    // The rewards screen's requests under the names it calls: reload the page, check in, load the
    // share info, and finish a timed mission by its id.
    fun refresh() = requestMissionPage()

    fun checkIn() = checkInRequests.onNext(1)

    fun requestShareInfo() = getShareInfo()

    val finishRequest get() = finishMissionRequests

    /**
     * Also called for refresh and retry; every call adds one more subscription to disposables.
     */
    fun requestMissionPage() {
        val repository = this.repository
        // MissionMapper(3) builds the MissionPage from the two results in the order listed here.
        val missionPage = EmailCodeSingle.zip(repository.listSign(), repository.listBenefitsNewReuse(), MissionMapper(3))
        val pageState = e_2(missionPage, ActionDispatcher({ page: Any? -> CostBookState(SuccessState, page) }, 9), 2)
        // a failed request turns into an error state instead of ending the stream
        val recovered = h_2(pageState, MissionMapper(4), null)
        val onPageState = { state: Any -> missionPageState.onNext(state) }
        disposables.add(d_2(recovered, ActionDispatcher(onPageState, 10), 1).e())
    }

}
