/*
 * Builds a PurchaseWithBanner from the network model by mapping its data list to purchase products
 * and its optional banner through toLinkBanner.
 */
package com.elritix.data

import model.PurchaseWithBanner
import com.elritix.data.network.model.PurchaseWithBannerModel

internal object PaymentDataRepositoryGetProductListWithBanner : Function1<PurchaseWithBannerModel, PurchaseWithBanner> {
    override fun invoke(p1: PurchaseWithBannerModel): PurchaseWithBanner {
        val list = p1.data.map { com.google.android.play.core.appupdate.NetworkModelMapper.toPurchaseProduct(it) }
        // A null banner stays null rather than reaching the mapper.
        val banner = p1.banner?.let { com.google.android.play.core.appupdate.NetworkModelMapper.toLinkBanner(it) }
        return PurchaseWithBanner( list,banner)
    }
}
