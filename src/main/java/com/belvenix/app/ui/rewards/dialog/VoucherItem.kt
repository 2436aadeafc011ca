/*
 * Epoxy model for a voucher row with a fixed voucher icon and the amount as "+ N". For example,
 * amount 50 shows "+ 50".
 */
package com.belvenix.app.ui.rewards.dialog

import app.binding.PrizeItemBinding
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.mangacat.app.R

abstract class VoucherItem : ViewBindingEpoxyModelWithHolder<PrizeItemBinding>() {

    var amount = 0

    override fun PrizeItemBinding.bind() {

        prizeIcon.setImageResource(R.drawable.ic_mine_vouchers)
        prizeNum.text = "+ ${amount}"

    }

}
