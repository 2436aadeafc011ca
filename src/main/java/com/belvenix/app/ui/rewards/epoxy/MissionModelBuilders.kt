/*
 * Each builder creates one rewards-page model when it is built, sets that model's fields through
 * chained calls that return the builder, and passes addTo on to the model. Only the group and list
 * setters set a bit: check-in group sets bit 0 of requiredFields, the ads group bit 1 and the ads
 * models bit 0 of assignedFlags, and the point wall bit 1 of requiredFields. Listeners and
 * positions set no bit, so they may be left out.
 */
package com.belvenix.app.ui.rewards.epoxy

import app.model.BenefitItem
import app.model.PointWall
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.belvenix.app.ui.rewards.domain.AdsGroup
import com.belvenix.app.ui.rewards.domain.AdsItem
import com.belvenix.app.ui.rewards.domain.CheckInGroup
import kotlin.jvm.internal.Lambda

/*
 * The chained builders that the mission controller writes (MissionCheckInItemModel_().checkInId()
 * ... .addTo(controller)): each sets the attributes of one of the rewards page's models, marking
 * the required ones as assigned as the models' addTo checks, and adds the model to the controller.
 */

class MissionCheckInItemModel_ {
    /**
     * Every call changes this one instance, so reusing the builder edits a model it has already
     * added.
     */
    val model = MissionCheckInItemModel()

    fun checkInId() = apply { model.withCheckInId() }

    fun checkInGroup(group: CheckInGroup) = apply {
        model.checkInGroup = group
        // Bit 0; without this call the model's addTo check finds the group unset.
        model.requiredFields.set(0)
    }

    fun checkInListener(listener: (CheckInGroup) -> Unit) = apply { model.checkInListener = listener }

    fun checkRuleListener(listener: () -> Unit) = apply { model.checkRuleListener = listener }

    fun addTo(controller: EpoxyController) = model.addTo(controller)
}

class MissionAdsGroupItemModel_ {
    val model = MissionAdsGroupItemModel()

    fun watchAdId() = apply { model.withWatchAdId() }

    fun adClickedListener(listener: (AdsItem) -> Unit) = apply { model.adClickedListener = listener }

    fun timerFinishedListener(listener: () -> Unit) = apply { model.timerFinishedListener = listener }

    fun adsGroup(group: AdsGroup) = apply {
        model.adsGroup = group
        // Ads group is bit 1 and models is bit 0, so both setters are needed for both bits to be
        // set.
        model.assignedFlags.set(1)
    }

    fun models(models: List<EpoxyModel<*>>) = apply {
        // Copied into a new ArrayList, so later changes to the caller's list do not reach the
        // model.
        model.models = ArrayList(models)
        model.assignedFlags.set(0)
    }

    fun addTo(controller: EpoxyController) = model.addTo(controller)
}

class MissionPointWallItemModel_ {
    val model = MissionPointWallItemModel()

    fun pointWallId(id: String) = apply { model.withPointWallId(id) }

    /**
     * Sets no flag, so a model whose position is never set keeps its default.
     */
    fun realPos(pos: Int) = apply { model.realPos = pos }

    fun pointWall(pointWall: PointWall) = apply {
        model.pointWall = pointWall
        // This model uses bit 1 for the point wall.
        model.requiredFields.set(1)
    }

    fun pointWallListener(listener: (PointWall) -> Unit) = apply { model.pointWallListener = listener }

    fun addTo(controller: EpoxyController) = model.addTo(controller)
}

class MissionDailyGroupModel_ {
    val model = MissionDailyGroupModel()

    fun dailyGroupId(id: String) = apply { model.withDailyGroupId(id) }

    fun title(title: String) = apply { model.setTitle(title) }

    /**
     * The item builders are unwrapped to their models and copied into a new list, so the group
     * holds models rather than builders, and items added to the caller's list later are not seen.
     */
    fun models(models: List<MissionDailyItemModel_>) = apply { model.setModels(ArrayList(models.map { it.model })) }

    fun addTo(controller: EpoxyController) = model.addTo(controller)
}

/**
 * Has no addTo, so its models reach the controller only through MissionDailyGroupModel_.models.
 */
class MissionDailyItemModel_ {
    val model = MissionDailyItemModel()

    fun idString(id: String) = apply { model.setModelId(id) }

    fun daily(daily: BenefitItem?) = apply { model.setDaily(daily) }

    fun firstItem(first: Boolean) = apply { model.firstItem = first }

    /**
     * The cast to Function<*> always succeeds, and the stored field no longer carries the
     * BenefitItem parameter type.
     */
    fun dailyListener(listener: (BenefitItem) -> Unit) = apply { model.dailyListener = listener as Function<*> }
}

class MissionToActiveCenterItemModel_ {
    val model = MissionToActiveCenterItemModel()

    fun toActiveCenterId() = apply { model.withToActiveCenterId() }

    /**
     * Null is accepted and leaves the model without a listener.
     */
    fun toActiveCenterListener(listener: (() -> Unit)?) = apply { model.toActiveCenterListener = listener }

    fun addTo(controller: EpoxyController) = model.addTo(controller)
}
