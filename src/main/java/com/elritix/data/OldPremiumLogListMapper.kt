/*
 * Turns a list of PremiumModel records into PremiumDetail items with
 * NetworkModelMapper.toPremiumDetail, one for each record, in order.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.PremiumModel
import app.model.PremiumDetail

internal object OldPremiumLogListMapper : Function1<List<PremiumModel>, List<PremiumDetail>> {
    override fun invoke(list: List<PremiumModel>): List<PremiumDetail> {
        return list.map { NetworkModelMapper.toPremiumDetail(it) }
    }
}
