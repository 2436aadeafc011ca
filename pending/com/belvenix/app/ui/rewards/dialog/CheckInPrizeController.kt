/*
 * Builds one voucher row showing the premium amount; setData stores the premium and the prize
 * list, then asks Epoxy to rebuild the models.
 */
package com.belvenix.app.ui.rewards.dialog

import com.airbnb.epoxy.EpoxyController
import app.model.PrizeItem

class CheckInPrizeController : EpoxyController() {
    private var premium = 0
    private var data: List<PrizeItem>? = null

    override fun buildModels() {
        VoucherItem_()
            .withVoucherId()
            .amount(premium)
            .addTo(this)
    }

    fun setData(premium: Int, data: List<PrizeItem>?) {
        this.premium = premium
        this.data = data
        requestModelBuild()
    }
}
