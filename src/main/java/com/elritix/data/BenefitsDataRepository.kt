/*
 * Exposes the benefits endpoints of coreStore.apiClient.service as RxJava streams, each composed
 * with ObservableTransformers.singleIoMain and mostly mapped to a data type by a mapper. The claim
 * calls (checkIn and both requestBenefits overloads, plus requestReuseBenefits) add
 * doOnSuccess(BenefitsBalanceRefresh(this)), handing the repository to it after a successful
 * response. The only state is coreStore.
 */
package com.elritix.data

import com.elritix.common.transform.ObservableTransformers
import com.elritix.common.transform.TransformUtils
import com.elritix.data.network.request.WelfareReceiveModel
import io.reactivex.Flowable
import io.reactivex.Single
import app.model.PointWallList

class BenefitsDataRepository(private val coreStore: CoreStore) {

    fun checkIn(genderId: Int?): Single<CheckInData> {
        // A null genderId falls back to the stored gender preference. The refresh sits before
        // compose, so it runs upstream of any scheduling singleIoMain applies.
        return coreStore.apiClient.service.checkIn(genderId ?: coreStore.preference.getGenderPreference(), 0)
            .doOnSuccess(BenefitsBalanceRefresh(this))
            .compose(ObservableTransformers.singleIoMain())
            .map(checkInMapper)
    }

    fun finishBenefits(): Single<DialogMessageData> {
        // Here map precedes compose, so the mapper runs upstream of the thread switch, unlike most
        // methods below.
        return coreStore.apiClient.service.finishBenefits(17)
            .map(finishBenefitsMapper)
            .compose(ObservableTransformers.singleIoMain())
    }

    fun finishReuseBenefits(id: Int): Single<DialogMessageData> {
        return coreStore.apiClient.service.finishReuseBenefits(id)
            .map(finishReuseBenefitsMapper)
            .compose(ObservableTransformers.singleIoMain())
    }

    fun getPointWallList(): Single<PointWallList> {
        return coreStore.apiClient.service.getPointWallList()
            .compose(ObservableTransformers.singleIoMain())
            .map(getPointWallListMapper)
    }

    fun getReaderRewardSwitch(): Single<ReaderWelfareCenterInfo> {
        return coreStore.apiClient.service.getReaderRewardSwitch()
            .compose(ObservableTransformers.singleIoMain())
            .map(getReaderRewardSwitchMapper)
    }

    fun listBenefitsNewReuse(): Single<BenefitsInfo> {
        return coreStore.apiClient.service.listBenefitsNewReuse()
            .compose(ObservableTransformers.singleIoMain())
            .map(listBenefitsNewReuseMapper)
    }

    fun listSign(): Single<WelfareSignInfo> {
        return coreStore.apiClient.service.listSign()
            .compose(ObservableTransformers.singleIoMain())
            .map(listSignMapper)
    }

    fun requestActOperation(actId: Int): Flowable<ActOperationData> {
        // Each actId gets its own key string, e.g. actId 5 gives "act_operation:5".
        return TransformUtils.single("act_operation:$actId") {
            coreStore.apiClient.service.requestActOperation(actId)
        }
    }

    fun requestActOperationAll(nextId: String): Single<ActAllInfo> {
        // nextId is passed through as given, with a fixed 10 beside it.
        return coreStore.apiClient.service.requestActOperationAll(nextId, 10)
            .compose(ObservableTransformers.singleIoMain())
            .map(requestActOperationAllMapper)
    }

    fun requestBenefits(benefitId: Int): Single<BenefitsResultData> {
        // The single id is wrapped into a one-element int array, the same request shape as the
        // list overload, but the response goes through a different mapper.
        return coreStore.apiClient.service.requestBenefits(WelfareReceiveModel(arrayListOf(benefitId).toIntArray()))
            .doOnSuccess(BenefitsBalanceRefresh(this))
            .compose(ObservableTransformers.singleIoMain())
            .map(requestSingleBenefitMapper)
    }

    fun requestBenefits(ids: List<Int>): Single<BenefitsResultData> {
        // An empty ids list is still sent, as an empty array.
        return coreStore.apiClient.service.requestBenefits(WelfareReceiveModel(ids.toIntArray()))
            .doOnSuccess(BenefitsBalanceRefresh(this))
            .compose(ObservableTransformers.singleIoMain())
            .map(requestBenefitsMapper)
    }

    fun requestReuseBenefits(benefitId: Int): Single<BenefitsResultData> {
        return coreStore.apiClient.service.requestReuseBenefits(WelfareReceiveModel(arrayListOf(benefitId).toIntArray()))
            .doOnSuccess(BenefitsBalanceRefresh(this))
            .compose(ObservableTransformers.singleIoMain())
            .map(requestReuseBenefitsMapper)
    }

    /** Reports [seconds] more read and claims the reading reward: the server's message, its premium as the points given. */
    fun take(seconds: Int): Single<com.belvenix.app.ui.reader.BenefitsDataResult> {
        // Every response is reported as SUCCESS, with the third field left null. The mapping
        // happens before compose.
        return coreStore.apiClient.service.postReportReading(seconds)
            .map { com.belvenix.app.ui.reader.BenefitsDataResult(com.belvenix.app.ui.reader.dialog.comment.ResultCode.SUCCESS, it.message, null, com.belvenix.app.ui.reader.BonusPoints(it.premium)) }
            .compose(ObservableTransformers.singleIoMain())
    }

    fun requestSplashActOperation(): Single<ActOperationInfo> {
        return coreStore.apiClient.service.requestSplashActOperation(17)
            .compose(ObservableTransformers.singleIoMain())
            .map(requestSplashActOperationMapper)
    }
}
