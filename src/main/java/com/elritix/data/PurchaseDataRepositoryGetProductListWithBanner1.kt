package com.elritix.data

import app.model.PurchaseWithBanner
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.PurchaseWithBannerModel
import kotlin.jvm.internal.Lambda

/**
 * Products are mapped with NetworkModelMapper.toPurchaseProduct, and the banner is mapped with NetworkModelMapper.toLinkBanner only when it is present.
 */
internal object PurchaseDataRepositoryGetProductListWithBanner1 :
    Lambda<PurchaseWithBanner>(1), Function1<PurchaseWithBannerModel, PurchaseWithBanner> {
    override fun invoke(
        it : PurchaseWithBannerModel,
    ) : PurchaseWithBanner = PurchaseWithBanner(
        data = it.data.map { NetworkModelMapper.toPurchaseProduct(it) },
        banner = it.banner?.let { NetworkModelMapper.toLinkBanner(it) }
    )
}
