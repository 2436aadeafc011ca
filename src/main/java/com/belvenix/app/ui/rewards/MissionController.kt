/*
 * Turns the rewards screen's data into Epoxy rows for one list: daily check-in, a group of
 * watch-ad items, point walls, three task groups and a fixed active-center row. Setters store the
 * data and call requestModelBuild, which ends in buildModels. Apart from setCheckIn, they only
 * rebuild once a check-in group is present, so data given earlier shows on the first setCheckIn.
 * markFinished and markReady change task status codes in the stored copies by id and rebuild.
 * Click handlers call the listener fields. The check-in handler casts the sign listener to
 * FragmentCallback and its target to RewardsFragment.
 */
package com.belvenix.app.ui.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.LoginIntents
import com.airbnb.epoxy.EpoxyController
import com.belvenix.app.ui.dialog.NormalRulesDialog
import com.belvenix.app.ui.rewards.domain.AdsGroup
import com.belvenix.app.ui.rewards.domain.AdsItem
import com.belvenix.app.ui.rewards.domain.CheckInGroup
import com.belvenix.app.ui.rewards.epoxy.MissionAdsGroupItemModel_
import com.belvenix.app.ui.rewards.epoxy.MissionCheckInItemModel_
import com.belvenix.app.ui.rewards.epoxy.MissionDailyGroupModel_
import com.belvenix.app.ui.rewards.epoxy.MissionDailyItemModel_
import com.belvenix.app.ui.rewards.epoxy.MissionPointWallItemModel_
import com.belvenix.app.ui.rewards.epoxy.MissionToActiveCenterItemModel_
import com.belvenix.app.ui.rewards.epoxy.MissionWatchAdItemModel_
import dmw.mangacat.app.R
import group.deny.ad.admob.AdDelegateFragment
import group.deny.app.util.ListUtils
import group.deny.belvenix.injection.Injection
import listener.FragmentCallback
import app.model.BenefitItem
import app.model.PointWall

/**
 * 任务列表 Controller
 */
class MissionController : EpoxyController() {

    /**
     * Read by buildModels only when the matching task list is non-empty; reading one that was
     * never set throws UninitializedPropertyAccessException.
     */
    private lateinit var dailyTitle: String
    private lateinit var advancedTitle: String
    private lateinit var readingTitle: String

    /**
     * Public, so it can be assigned directly as well as through the setter below.
     */
    var timerFinishedListener: (() -> Unit)? = null
    var adClickedListener: ((AdsItem) -> Unit)? = null

    var pointWallListener: ((PointWall) -> Unit)? = null

    /**
     * Mutable copies made by the setters, so markFinished and markReady can replace entries in
     * place without touching the caller's list.
     */
    private var onceList: MutableList<BenefitItem>? = null
    private var dailyList: MutableList<BenefitItem>? = null
    private var readList: MutableList<BenefitItem>? = null

    private var dailyListener: ((BenefitItem) -> Unit)? = null

    private var checkInGroup: CheckInGroup? = null
    private var _adsGroup: AdsGroup? = null
    /**
     * Cleared and refilled in setPointWall rather than replaced, so this val keeps one list
     * instance for the whole controller.
     */
    private val pointWallList = mutableListOf<PointWall>()
    private var signListener: RewardsMarker? = null
    private var toActiveCenterListener: (() -> Unit)? = null
    /**
     * Holds the check-in group's todayPosition as of the last build that showed the check-in row.
     */
    private var mCurrentPosition = 0

    fun setDailyTitle(title: String) {
        dailyTitle = title
    }

    fun setAdvancedTitle(title: String) {
        advancedTitle = title
    }

    fun setReadingTitle(title: String) {
        readingTitle = title
    }

    // Setters by the names the rewards screen calls; the JVM names differ from the properties' own.
    @JvmName("setPointWallClickListener")
    fun setPointWallListener(listener: (PointWall) -> Unit) {
        pointWallListener = listener
    }

    @JvmName("setAdClickListener")
    fun setAdClickedListener(listener: (AdsItem) -> Unit) {
        adClickedListener = listener
    }

    @JvmName("setTimerFinishListener")
    fun setTimerFinishedListener(listener: () -> Unit) {
        timerFinishedListener = listener
    }

    fun setOnSignListener(signListener: RewardsMarker) {
        this.signListener = signListener
    }

    fun setOnDailyListener(dailyListener: (BenefitItem) -> Unit) {
        this.dailyListener = dailyListener
    }

    fun setOnToActiveCenterListener(toActiveCenterListener: () -> Unit) {
        this.toActiveCenterListener = toActiveCenterListener
    }

    /**
     * Without a check-in group the copy is only stored and is drawn at the next setCheckIn.
     */
    fun setDailyList(dailyList: List<BenefitItem>) {
        this.dailyList = dailyList.toMutableList()
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    fun updateCheckStatus(checkStatus: Boolean) {
    }

    fun setOnceList(onceList: List<BenefitItem>) {
        this.onceList = onceList.toMutableList()
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    fun setReadList(readList: List<BenefitItem>) {
        this.readList = readList.toMutableList()
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    /**
     * Rebuilds every time, unlike the other setters, so this call is what first shows the data
     * they stored.
     */
    fun setCheckIn(sign: CheckInGroup) {
        checkInGroup = sign
        requestModelBuild()
    }


    /**
     * Negative ids are ignored. The id is looked up in all three lists, and each match is
     * rewritten to a new status.
     */
    fun markFinished(taskId: Int) {
        if (taskId < 0) {
            return
        }
        // Collects matches from every list, so an id found in several lists still causes only one
        // rebuild.
        var hasChanged = false
        onceList?.run {
            val index = ListUtils.indexOf(this) { it.id == taskId }
            if (index > -1) {
                set(
                    index, get(index).copy(
                        statusCode = "already_received"
                    )
                )
                hasChanged = true
            }
        }
        dailyList?.run {
            val index = ListUtils.indexOf(this) { it.id == taskId }
            if (index > -1) {
                val item = get(index)
                // Remaining uses; e.g. taskReuseNum 3 and taskFinishNum 1 give 2 > 0, so an
                // enabled item goes to "hang_in_the_air", while 3 and 3 give 0 and
                // "already_received".
                val canReceive = item.taskReuseNum - item.taskFinishNum > 0
                if (item.enabled && canReceive) {
                    set(index,
                        get(index).copy(
                            statusCode = "hang_in_the_air"
                        ).apply {
                            // enabled is carried over explicitly in apply, because a data class
                            // copy only carries constructor properties and a body var would take
                            // its default.
                            enabled = item.enabled
                        })
                } else {
                    set(index,
                        get(index).copy(
                            statusCode = "already_received"
                        ).apply {
                            enabled = item.enabled
                        })
                }
                hasChanged = true
            }
        }
        readList?.run {
            val index = ListUtils.indexOf(this) { it.id == taskId }
            if (index > -1) {
                set(
                    index, get(index).copy(
                        statusCode = "already_received"
                    )
                )
                hasChanged = true
            }
        }
        if (hasChanged) {
            requestModelBuild()
        }
    }

    /**
     * Only onceList and dailyList are searched here; entries in readList keep their status.
     */
    fun markReady(taskId: Int) {
        if (taskId < 0) {
            return
        }
        var hasChanged = false
        onceList?.run {
            val index = ListUtils.indexOf(this) { it.id == taskId }
            if (index > -1) {
                set(
                    index, get(index).copy(
                        statusCode = "receive"
                    )
                )
                hasChanged = true
            }
        }
        dailyList?.run {
            val index = ListUtils.indexOf(this) { it.id == taskId }
            if (index > -1) {
                // A daily item also counts one more finish; e.g. taskFinishNum 1 becomes 2, so
                // with taskReuseNum 3 a later markFinished still finds 1 use left.
                val item = get(index)
                set(
                    index,
                    get(index).copy(
                        statusCode = "receive", taskFinishNum = item.taskFinishNum + 1
                    ).apply { enabled = item.enabled })
                hasChanged = true
            }
        }
        if (hasChanged) {
            requestModelBuild()
        }
    }

    /**
     * 0 when no check-in group has been set.
     */
    fun getCheckedDays() = checkInGroup?.signedCount ?: 0

    fun refreshAdsGroup(adsGroup: AdsGroup) {
        _adsGroup = adsGroup
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    fun setPointWall(pointWalls: List<PointWall>) {
        pointWallList.clear()
        pointWallList += pointWalls
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    /**
     * Rows are added in a fixed order: check-in, ads, point walls, one-off tasks, daily tasks,
     * reading tasks, then the active-center row.
     */
    override fun buildModels() {
        //签到
        checkInGroup?.run {
            // An empty welfareList adds no check-in row, but the sections below are still built.
            if (welfareList.isEmpty()) {
                return@run
            }
            mCurrentPosition = todayPosition
            MissionCheckInItemModel_()
                .checkInId()
                .checkInGroup(this)
                .checkInListener { signItem ->
                    signListener?.apply {
                        // Throws ClassCastException if the sign listener isn't a FragmentCallback
                        // or its target isn't a RewardsFragment.
                        val fragment = (this as FragmentCallback).target as RewardsFragment
                        val userId = Injection.currentUserId()
                        // A positive id counts as signed in; otherwise the login intent is started
                        // with a source extra.
                        if (userId > 0) {
                            // Status 1 goes through an ad: nothing more happens if ads are off or
                            // tryShowAd returns true. Otherwise the source is kept in
                            // pendingAdSource and a loading dialog is shown.
                            if (signItem.checkInStatus == 1) {
                                if (!fragment.adDelegate().isAdEnabled() || AdDelegateFragment.tryShowAd(fragment.adDelegate(),
                                        "check_in")) {
                                    return@apply
                                }
                                fragment.pendingAdSource = "check_in"
                                fragment.mDialog.setMessage(fragment.getString(R.string.brvah_loading))
                                fragment.mDialog.show()
                            } else {
                                // Keeps the tapped day's position on the fragment, shows a
                                // progress dialog and pushes 1 into checkInSubject to start the
                                // check-in.
                                fragment.checkInPosition = signItem.todayPosition
                                fragment.mDialog.setMessage(fragment.getString(R.string.mission_checking_in))
                                fragment.mDialog.show()
                                fragment.viewModel().checkInSubject.onNext(1)
                            }
                        } else {
                            val context: Context = fragment.requireContext()
                            val intent: Intent = LoginIntents.create(context)
                            intent.putExtra("source_page", "lottery")
                            // The result comes back to the fragment's onActivityResult with
                            // request code 111.
                            fragment.startActivityForResult(intent, 111)
                        }
                    }
                }
                .checkRuleListener {
                    // Shows the rules dialog with null title and description arguments, using the
                    // fragment's parent fragment manager.
                    signListener?.apply {
                        val callback = this as FragmentCallback
                        val dialog = NormalRulesDialog()
                        val bundle = Bundle()
                        bundle.putString("rule_title", null)
                        bundle.putString("rule_desc", null)
                        dialog.arguments = bundle
                        dialog.show((callback.target as RewardsFragment).parentFragmentManager, null)
                    }
                }
                .addTo(this@MissionController)
        }
        //广告
        _adsGroup?.run {
            // No ad row at all when the list is empty, even if an ads group was set.
            if (adsList.isEmpty()) {
                return@run
            }
            // One group row holds a nested model per ad. Its ad-click and timer callbacks go to
            // the public listener fields and are read when they fire.
            MissionAdsGroupItemModel_()
                .watchAdId()
                .adClickedListener {
                    adClickedListener?.invoke(it)
                }
                .timerFinishedListener {
                    timerFinishedListener?.invoke()
                }
                .adsGroup(this)
                .models(adsList.mapIndexed { index, ads ->
                    MissionWatchAdItemModel_()
                        .id("missionAdItem${ads.id} $index")
                        .ad(ads)
                })
                .addTo(this@MissionController)
        }
        //PointWall
        if(pointWallList.isNotEmpty()){
            // Ids are built from the list position only, so after a reorder the same id can point
            // at a different point wall.
            pointWallList.forEachIndexed { index, pointWall ->
                MissionPointWallItemModel_()
                    .pointWallId("missionPointWallItem $index")
                    .realPos(index)
                    .pointWall(pointWall)
                    .pointWallListener{ wall ->
                        pointWallListener?.apply {
                            invoke(wall)
                        }
                    }
                    .addTo(this@MissionController)
            }
        }

        //一次任务
        onceList?.takeIf { it.isNotEmpty() }?.run {
            // The one-off tasks use the advanced title. Each item's id joins its task id and
            // position, and only position 0 is marked as the first item.
            MissionDailyGroupModel_()
                .dailyGroupId("missionOnceGroup")
                .title(advancedTitle)
                .models(mapIndexed { index, item ->
                    MissionDailyItemModel_()
                        .idString("missionDaily${item.id} $index")
                        .daily(item)
                        .firstItem(index == 0)
                        .dailyListener {
                            dailyListener?.apply {
                                invoke(it)
                            }
                        }
                })
                .addTo(this@MissionController)
        }
        //日常任务
        dailyList?.takeIf { it.isNotEmpty() }?.run {
            // Same group layout as above, with the daily title. markFinished and markReady
            // statuses show up here after their rebuild.
            MissionDailyGroupModel_()
                .dailyGroupId("missionDailyGroup")
                .title(dailyTitle)
                .models(mapIndexed { index, item ->
                    MissionDailyItemModel_()
                        .idString("missionDaily${item.id} $index")
                        .daily(item)
                        .firstItem(index == 0)
                        .dailyListener {
                            dailyListener?.apply {
                                invoke(it)
                            }
                        }
                })
                .addTo(this@MissionController)
        }
        //阅读任务
        readList?.takeIf { it.isNotEmpty() }?.run {
            // Same group layout, with the reading title. Only markFinished changes statuses in
            // this list.
            MissionDailyGroupModel_()
                .dailyGroupId("missionReadGroup")
                .title(readingTitle)
                .models(mapIndexed { index, item ->
                    MissionDailyItemModel_()
                        .idString("missionDaily${item.id} $index")
                        .daily(item)
                        .firstItem(index == 0)
                        .dailyListener {
                            dailyListener?.apply {
                                invoke(it)
                            }
                        }
                })
                .addTo(this@MissionController)
        }

        //预告活动中心
        MissionToActiveCenterItemModel_()
            .toActiveCenterListener(null)
            .toActiveCenterId()
            .toActiveCenterListener {
                // This row is added on every build, even when every other section is empty. The
                // listener is read only when the row is clicked.
                toActiveCenterListener?.apply {
                    invoke()
                }
            }
            .addTo(this@MissionController)
    }
}
