package com.belvenix.app.ui.rewards

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.DataComponent
import com.elritix.data.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.o_2
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.p_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import java.util.concurrent.TimeUnit
import app.model.BenefitItem
import app.model.ShareInfo
import app.model.User
import com.belvenix.app.ui.rewards.domain.AdsGroup
import com.belvenix.app.ui.rewards.domain.CheckInGroup
import com.elritix.domain.model.DialogRecommend
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import md.Resource
import md.ResourceState
import state.ErrorState2
import io.reactivex.Single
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

    // The rewards screen's streams, typed as it reads them (md.Resource states). They are set up
    // before init so that the page and user loaded at construction are kept for the screen.

    /** The latest whole-page state (check-in strip and missions) of requestMissionPage. */
    val missionPage: BehaviorSubject<Resource<MissionPage>> = BehaviorSubject.create<Resource<MissionPage>>().also { page ->
        disposables.add(missionPageState.subscribe { page.onNext(toResource(it)) })
    }

    /** The latest signed-in user from the repository. */
    val user: BehaviorSubject<User> = BehaviorSubject.create<User>().also { latest ->
        disposables.add(userActions.ofType(User::class.java).subscribe { latest.onNext(it) })
    }

    /** Outcomes of check-in requests (the check-in pipeline publishes them on loadRequests). */
    val checkInResult: Observable<Resource<DialogRecommend>> = loadRequests.map { toResource<DialogRecommend>(it) }

    /** Outcomes of finish-mission requests, each with the id of the mission it finished. */
    val finishMission: Observable<Resource<Int>> = Observable.zip(
        finishMissionRequests,
        errorState,
        BiFunction { id: Any, state: Any -> Resource(toResource<Any>(state).status, id as? Int) }
    )

    /** Share-info states of getShareInfo. */
    val shareInfo: Observable<Resource<ShareInfo>> = shareInfoState.map { toResource<ShareInfo>(it) }

    /** Ticks of the reward animation. */
    val animSubject: PublishSubject<Boolean> = PublishSubject.create()
    val animTimer: Observable<Boolean> get() = animSubject

    /** The check-in strip and the ad group as the screen last built them. */
    val checkInGroup: BehaviorSubject<CheckInGroup> = BehaviorSubject.create()
    val adsGroup: BehaviorSubject<AdsGroup> = BehaviorSubject.create()

    /** Reward claims of finished missions; each outcome carries the claimed mission's id. */
    val claimRequest: PublishSubject<BenefitItem> = PublishSubject.create()
    val missionResult: PublishSubject<Resource<Int>> = PublishSubject.create<Resource<Int>>().also { result ->
        disposables.add(
            claimRequest.concatMapSingle { item ->
                repository.requestBenefits(item.id)
                    .map { Resource<Int>(ResourceState.Success, item.id) }
                    .onErrorReturn { Resource<Int>(errorStatus(it), null) }
            }.subscribe { result.onNext(it) }
        )
    }

    private fun errorStatus(error: Throwable): ResourceState =
        ResourceState.ErrorStatus(JsonWriteHelper.errorCodeOf(error, "it", error), JsonWriteHelper.getErrorDescription("desc", error))

    /** One of this model's request states (state.CostBookState) as an md.Resource. */
    private inline fun <reified T> toResource(state: Any): Resource<T> {
        val page = state as CostBookState
        val status = page.status
        val resourceState = when {
            status is ErrorState2 -> ResourceState.ErrorStatus(status.code, status.message)
            status == SuccessState -> ResourceState.Success
            status == LoadingState2 -> ResourceState.Loading
            else -> ResourceState.Empty
        }
        return Resource(resourceState, page.data as? T)
    }

    init {
        // The first page load starts at construction, before the request pipelines below are wired
        // up.
        requestMissionPage()

        // Each check-in request builds the sign call with a success-state wrapper, and
        // MissionMapper(0) for errors.
        val checkInAction = { _: Any? ->
            SingleOnErrorReturn(
                e_2(repository.checkIn(null), ActionDispatcher({ result: Any? -> CostBookState(SuccessState, result) }, 0), 2),
                MissionMapper(0),
                null
            )
        }
        // Check-in results are published on loadRequests, not on checkInState.
        val checkInResult = { state: Any -> loadRequests.onNext(state) }
        val defaultConsumer = Functions.ON_ERROR_MISSING
        val defaultAction = Functions.EMPTY_ACTION
        disposables.add(
            l_2(
                p_2(checkInRequests, ActionDispatcher(checkInAction, 15), 1),
                ActionDispatcher(checkInResult, 6),
                defaultConsumer,
                defaultAction
            ).subscribe()
        )

        val timedActions = missionActions.throttleFirst(300L, TimeUnit.MILLISECONDS)
        val missionAction = { _: Any? ->
            SingleOnErrorReturn(
                e_2(repository.listBenefitsNewReuse(), ActionDispatcher({ benefits: Any? -> CostBookState(SuccessState, benefits) }, 2), 2),
                MissionMapper(2),
                null
            )
        }
        // Mission list results are published on missionUpdates, apart from check-in results.
        val missionResult = { state: Any -> missionUpdates.onNext(state) }
        disposables.add(
            l_2(
                p_2(timedActions, ActionDispatcher(missionAction, 11), 1),
                ActionDispatcher(missionResult, 12),
                defaultConsumer,
                defaultAction
            ).subscribe()
        )

        // User changes from the repository are re-published on userActions.
        val onUser = { user: Any -> userActions.onNext(user) }
        disposables.add(o_2(userRepo.rxUser(), ActionDispatcher(onUser, 5), defaultConsumer, defaultAction).subscribe())

        val finishMissionAction = { _: Any? ->
            SingleOnErrorReturn(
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
            ).subscribe()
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
            d_2(d_2(shareInfo, ActionDispatcher(onShareInfo, 7), 1), ActionDispatcher(onShareInfoError, 8), 0).subscribe()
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
        val missionPage = Single.zip(repository.listSign(), repository.listBenefitsNewReuse(), MissionMapper(3))
        val pageState = e_2(missionPage, ActionDispatcher({ page: Any? -> CostBookState(SuccessState, page) }, 9), 2)
        // a failed request turns into an error state instead of ending the stream
        val recovered = SingleOnErrorReturn(pageState, MissionMapper(4), null)
        val onPageState = { state: Any -> missionPageState.onNext(state) }
        disposables.add(d_2(recovered, ActionDispatcher(onPageState, 10), 1).subscribe())
    }

}
