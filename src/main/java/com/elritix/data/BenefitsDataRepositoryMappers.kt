/*
 * Gives BenefitsDataRepository its vocabulary: type aliases name the app models its calls emit,
 * ApiService extensions rename the welfare, task, sign and popup endpoints, and Rx Function values
 * turn each server model into its app model. A call flows from an endpoint extension through the
 * matching mapper, for example a WelfareSignModel through listSignMapper into a WelfareSign. The
 * mappers hold no state, and every task-finish and reward-claim result shares one message
 * converter.
 */
package com.elritix.data

import app.model.ActAll
import app.model.ActAllList
import app.model.ActOperationList
import app.model.BenefitItem
import app.model.Benefits
import com.elritix.domain.model.DialogRecommend
import app.model.Message
import app.model.PointWall
import app.model.PointWallList
import app.model.ReaderWelfare
import app.model.ReaderWelfareCenter
import app.model.WelfareSign
import app.model.WelfareSignItem
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.BenefitsListModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.PointWallListModel
import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.network.model.ReaderWelfareModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.WelfareReceiveModel
import com.google.android.play.core.appupdate.NetworkModelMapper
import io.reactivex.functions.Function

// What BenefitsDataRepository's calls give, under the names it uses.
typealias CheckInData = DialogRecommend
/**
 * DialogMessageData and BenefitsResultData both alias Message, so the two results are the same
 * type.
 */
typealias DialogMessageData = Message
typealias ReaderWelfareCenterInfo = ReaderWelfareCenter
typealias BenefitsInfo = Benefits
typealias WelfareSignInfo = WelfareSign
typealias ActAllInfo = ActAllList
typealias BenefitsResultData = Message
typealias ActOperationInfo = ActOperationList

// The endpoints under the names BenefitsDataRepository calls them by.
/** The day's check-in for the reader's [section] (gender); [ads] is the watched-ad flag (v1/sign.continued2). */
internal fun ApiService.checkIn(section: Int, ads: Int) = getRewardSign2(section, ads)

/** Finishes the one-off task [id] (v1/task.finish). */
internal fun ApiService.finishBenefits(id: Int) = finishTask(id)

/** Finishes the reusable task [id] (v1/task.finish_reuse). */
internal fun ApiService.finishReuseBenefits(id: Int) = receiveVoucher(id)

/** The reader's welfare switches (v1/version.system_switch). */
internal fun ApiService.getReaderRewardSwitch() = getReaderActionData()

/** The mission lists with reusable tasks (v1/welfare.daily_new_reuse). */
internal fun ApiService.listBenefitsNewReuse() = dailyFree()

/** The check-in calendar (v1/sign.continued_list). */
internal fun ApiService.listSign() = getContinuedSignList()

/** One page of activities from [nextId] (v1/charge.task_list). */
internal fun ApiService.requestActOperationAll(nextId: String, limit: Int) = getVoucherList(nextId, limit)

/** Claims the rewards of the finished tasks in [body] (v1/welfare.receive). */
internal fun ApiService.requestBenefits(body: WelfareReceiveModel) = iWantWelfare(body)

/** Claims the rewards of reusable tasks (v1/welfare.receive_reuse). */
internal fun ApiService.requestReuseBenefits(body: WelfareReceiveModel) = receiveRewardReuse(body)

/** The operation popups of the splash position [position] (v1/popup.adsense). */
internal fun ApiService.requestSplashActOperation(position: Int) = getAllOperatingNew(position)

// Server models to the app's models.
private fun benefitItem(it: BenefitsListModel) = BenefitItem(
    it.taskId, it.unit, it.rewardValue, it.statusCode, it.taskName, it.desc, it.icon, it.max, it.progress,
    it.progressUnit, it.actionName, it.action, it.adType, it.adId, it.url, it.deepLink, it.taskType,
    it.taskGroupId, it.taskReuseNum, it.taskFinishNum, it.taskSeconds, 0, 0, 0, 0, ""
)

/**
 * Only the deep link and the open flag of each switch are kept; all three switches of
 * getReaderRewardSwitchMapper pass through here.
 */
private fun readerWelfare(it: ReaderWelfareModel) = ReaderWelfare(it.deepLink, it.isOpen)

private val messageMapper = Function<MessageModel, Message> { NetworkModelMapper.toMessage(it) }

internal val checkInMapper = Function<DialogRecommendModel, CheckInData> { NetworkModelMapper.toDialogRecommend(it) }
/**
 * These five names are the same messageMapper instance, so a change to it alters every task-finish
 * and reward-claim result at once.
 */
internal val finishBenefitsMapper = messageMapper
internal val finishReuseBenefitsMapper = messageMapper
internal val requestSingleBenefitMapper = messageMapper
internal val requestBenefitsMapper = messageMapper
internal val requestReuseBenefitsMapper = messageMapper

/**
 * Each position becomes a PointWall in order, held in an ArrayList<Any>, so the list carries no
 * element type; an empty positionList yields an empty PointWallList.
 */
internal val getPointWallListMapper = Function<PointWallListModel, PointWallList> { model ->
    PointWallList(ArrayList<Any>(model.positionList.map { PointWall(it.desc, it.imgUrl, it.pointsAdsId, it.pointsType, it.title) }))
}

internal val getReaderRewardSwitchMapper = Function<ReaderWelfareCenterModel, ReaderWelfareCenterInfo> {
    // ReaderWelfareCenter takes its switches by position, so this order decides which slot each
    // switch fills.
    ReaderWelfareCenter(readerWelfare(it.welfareCenter), readerWelfare(it.similarBookPupop), readerWelfare(it.adsTipsPopup))
}

/**
 * The welfare, once and reuse lists become three fresh ArrayLists in that order, each item through
 * benefitItem, which sets its last four numbers to 0 and its final text empty; a null banner stays
 * null.
 */
internal val listBenefitsNewReuseMapper = Function<BenefitsModel, BenefitsInfo> { model ->
    Benefits(
        ArrayList(model.welfareList.map(::benefitItem)),
        ArrayList(model.onceList.map(::benefitItem)),
        ArrayList(model.reuseList.map(::benefitItem)),
        model.banner?.let { NetworkModelMapper.toLinkBanner(it) }
    )
}

internal val listSignMapper = Function<WelfareSignModel, WelfareSignInfo> { model ->
    WelfareSign(
        ArrayList(model.welfareSignList.map {
            // The last two fields are always false and 0 here rather than read from the server
            // row.
            WelfareSignItem(it.signedDay, it.premium, it.finalPremium, it.status, it.iconUrl, it.isActivity, it.date, false, 0)
        }),
        model.bgCover, model.todayPremium, model.tomorrowPremium, model.todayDate
    )
}

/**
 * One page of activities: rows keep server order and nextId passes through unchanged for the
 * following request.
 */
internal val requestActOperationAllMapper = Function<ActAllListModel, ActAllInfo> { model ->
    ActAllList(
        ArrayList(model.list.map {
            // isNeedLogin comes as an int, and only exactly 1 becomes true; 0, 2 or any other
            // value gives false.
            ActAll(it.eventId, it.eventName, it.eventDesc, it.activeTime, it.expiryTime, it.eventStatus, it.fireStatus, it.url, it.isNeedLogin == 1, it.image)
        }),
        model.nextId
    )
}

/**
 * Each popup goes through NetworkModelMapper.toActOperation in order, and total is kept as the
 * server sent it, not recounted from the list.
 */
internal val requestSplashActOperationMapper = Function<ActOperationListModel, ActOperationInfo> { model ->
    ActOperationList(ArrayList(model.list.map { NetworkModelMapper.toActOperation(it) }), model.total)
}
