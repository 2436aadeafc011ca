/*
 * Describes one daily mission row in an Epoxy list. It carries a BenefitItem, a click listener and
 * a first-item flag into a MissionDailyItem view built in code. Callers must call setDaily before
 * addTo, or addTo throws. Epoxy then runs handlePreBind, one of the bind overloads, and
 * handlePostBind, which calls afterPropsSet on the view. When a view is rebound from an older
 * model of this class, only changed properties are pushed. equals and hashCode check only whether
 * a listener is present, so replacing one listener with another does not count as a change.
 */
package com.belvenix.app.ui.rewards.epoxy

import android.view.View
import android.view.ViewGroup
import app.model.BenefitItem
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import kotlin.Function1
import kotlin.jvm.internal.Lambda
import java.util.BitSet

class MissionDailyItemModel : EpoxyModel<MissionDailyItem>(), GeneratedModel<MissionDailyItem> {
    // Bit 1 marks that daily has been assigned
    @JvmField
    val requiredFlags = BitSet(3)

    @JvmField
    var daily: BenefitItem? = null

    @JvmField
    var dailyListener: Function<*>? = null

    @JvmField
    var firstItem: Boolean = false

    override fun handlePostBind(objectToBind: MissionDailyItem, position: Int) {
        // Throws if the model was mutated after being added to a controller, since Epoxy's diffing
        // depends on the state captured at add time.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        objectToBind.afterPropsSet()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Checked right after adding, so a model built without setDaily fails while the controller
        // builds rather than later in bind, where daily!! would throw.
        if (!requiredFlags[1]) {
            throw IllegalStateException("A value is required for daily")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: MissionDailyItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun bind(`object`: MissionDailyItem) {
        `object`.setDailyListener(this.dailyListener as Function1<@ParameterName(name = "p1") BenefitItem, Unit>?)
        `object`.daily = this.daily!!
        `object`.setFirstItem(this.firstItem)
    }

    override fun bind(`object`: MissionDailyItem, previousModel: EpoxyModel<*>) {
        // A model of another class gives no baseline to diff against, so every property is bound
        // from scratch.
        if (previousModel !is MissionDailyItemModel) {
            bind(`object`)
            return
        }
        // The listener is compared only by whether it is null, as in equals, so swapping one
        // non-null listener for another does not re-set it here.
        if ((dailyListener == null) != (previousModel.dailyListener == null)) {
            `object`.setDailyListener(this.dailyListener as Function1<@ParameterName(name = "p1") BenefitItem, Unit>?)
        }
        // Pushes the new daily only when it differs from the previous model's value, sparing the
        // view a redundant update.
        if (if (this.daily != null) this.daily != previousModel.daily else previousModel.daily != null) {
            this.daily?.let { `object`.daily = it }
        }
        if (this.firstItem != previousModel.firstItem) {
            `object`.setFirstItem(this.firstItem)
        }
    }

    override fun buildView(parent: ViewGroup): View {
        val view = MissionDailyItem(parent.context)
        // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2), so the row fills the list's width
        // and sizes to its content.
        view.layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        return view
    }

    fun setDaily(daily: BenefitItem?) {
        // The flag is set even when the argument is null, so a null daily still passes the check
        // in addTo.
        requiredFlags.set(1)
        // Called before the write so Epoxy can reject changes to a model that has already been
        // added.
        onMutation()
        this.daily = daily
    }

    fun setModelId(id: String) {
        super.id(id)
    }

    override fun unbind(`object`: MissionDailyItem) {
        super.unbind(`object`)
        // Drops the callback so a recycled view no longer calls into this model's listener.
        `object`.setDailyListener(null)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MissionDailyItemModel) {
            return false
        } else if (!super.equals(other)) {
            return false
        } else if (this.firstItem != other.firstItem) {
            return false
        } else if (if (this.daily != null) this.daily != other.daily else other.daily != null) {
            return false
        } else return (if (this.dailyListener == null) 0 else 1) == (if (other.dailyListener == null) 0 else 1)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Always takes the whole row; in a grid with 2 spans this returns 2.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + if (firstItem) 1 else 0
        result = 31 * result + (daily?.hashCode() ?: 0)
        return 31 * result + if (dailyListener != null) 1 else 0
    }

    override fun hide(): MissionDailyItemModel {
        super.hide()
        return this
    }

    override fun id(id: Long): MissionDailyItemModel {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): MissionDailyItemModel {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): MissionDailyItemModel {
        super.id(*ids)
        return this
    }

    override fun id(key: CharSequence?, id: Long): MissionDailyItemModel {
        super.id(key, id)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): MissionDailyItemModel {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(id1: Long, id2: Long): MissionDailyItemModel {
        super.id(id1, id2)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<MissionDailyItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int,
        visibleWidth: Int, `object`: MissionDailyItem
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            `object`
        )
    }

    override fun onVisibilityStateChanged(visibilityState: Int, `object`: MissionDailyItem) {
        super.onVisibilityStateChanged(visibilityState, `object`)
    }

    override fun reset(): MissionDailyItemModel {
        // Clearing the flags means setDaily must be called again before this model can be added
        // once more.
        requiredFlags.clear()
        firstItem = false
        daily = null
        dailyListener = null
        super.reset()
        return this
    }

    override fun show(): MissionDailyItemModel {
        super.show()
        return this
    }

    override fun show(show: Boolean): MissionDailyItemModel {
        super.show(show)
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: SpanSizeOverrideCallback?): MissionDailyItemModel {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun toString(): String {
        return ("MissionDailyItemModel_{firstItem_Boolean=" + this.firstItem
                + ", daily_BenefitItem=" + this.daily
                + "}"
                + super.toString())
    }
}
