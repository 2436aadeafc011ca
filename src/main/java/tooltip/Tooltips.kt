/*
 * Wraps a fresh TooltipLayer in a fluent Builder. Its setters write into the layer's config,
 * targetView or show listener list and return the builder. show then displays the layer and
 * returns it, so the caller can keep it.
 */
package tooltip

import android.content.Context
import android.view.View
import per.goweii.anylayer.Align
import per.goweii.anylayer.DialogLayer

/** Builds and shows a [TooltipLayer] step by step. */
object Tooltips {
    @JvmStatic
    fun builder(context: Context): Builder = Builder(TooltipLayer(context))

    class Builder(private val layer: TooltipLayer) {
        // Each setter returns the same Builder through apply, so calls chain, and setting a field
        // twice keeps the last value.
        fun contentView(view: View?) = apply { layer.config().contentView = view }
        fun target(view: View) = apply { layer.targetView = view }
        fun direction(direction: Align.Direction) = apply { layer.config().direction = direction }
        fun alignHorizontal(align: Align.Horizontal) = apply { layer.config().alignHorizontal = align }
        fun alignVertical(align: Align.Vertical) = apply { layer.config().alignVertical = align }
        fun clickedDismiss(dismiss: Boolean) = apply { layer.config().clickedDismiss = dismiss }
        fun layoutRes(layoutId: Int) = apply { layer.config().contentViewId = layoutId }
        fun animStyle(style: DialogLayer.AnimStyle) = apply { layer.config().animStyle = style }

        // Creates the show list with room for one on first use, then appends, so binders run in
        // the order they were added.
        fun withBinder(binder: TooltipBinder) = apply {
            val list = layer.listeners.showListeners ?: ArrayList<TooltipBinder>(1).also {
                layer.listeners.showListeners = it
            }
            list.add(binder)
        }

        // Whatever was set up to here is read once inside layer.show.
        fun show(): TooltipLayer {
            layer.show()
            return layer
        }
    }
}
