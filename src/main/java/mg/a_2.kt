/*
 * Adapts CommonNavigatorAdapter to short abstract methods: each navigator callback forwards its
 * arguments unchanged to a, b or c, so a subclass supplies the count, the indicator and the title
 * view for each index, and the navigator reads them through the standard methods.
 */
package mg

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * MagicIndicator's navigator adapter under the short names the app's tab adapters implement:
 * a gives the tab count, b the indicator, c the title view of a tab.
 */
abstract class a_2 : CommonNavigatorAdapter() {
    abstract fun a(): Int

    abstract fun b(context: Context): IPagerIndicator

    abstract fun c(context: Context, index: Int): IPagerTitleView

    override fun getCount(): Int = a()

    override fun getIndicator(context: Context): IPagerIndicator = b(context)

    override fun getTitleView(context: Context, index: Int): IPagerTitleView = c(context, index)
}
