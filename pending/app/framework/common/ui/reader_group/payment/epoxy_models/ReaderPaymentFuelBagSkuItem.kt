/*
 * Abstract FrameLayout base that holds a lazily created view binding for the item_fuel_bag_sku
 * layout.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.PurchaseStartBinding
import dmw.mangacat.app.R

/**
 * Abstract with a protected constructor, so only subclasses can create instances.
 */
abstract class ReaderPaymentFuelBagSkuItem protected constructor(
    context: Context
) : FrameLayout(context) {

    /**
     * Inflation waits until first access, and Kotlin's default synchronized lazy builds the
     * binding only once.
     */
    private val binding: PurchaseStartBinding by lazy {
        // Inflated with no parent, so the layout is not added to this FrameLayout here.
        PurchaseStartBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_fuel_bag_sku, null, false)
        )
    }

}
