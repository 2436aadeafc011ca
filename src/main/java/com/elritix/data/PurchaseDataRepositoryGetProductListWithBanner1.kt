package com.elritix.data

import app.model.PurchaseWithBanner
import com.google.android.play.core.appupdate.c_2
import com.elritix.data.network.model.PurchaseWithBannerModel
import kotlin.jvm.internal.Lambda

/**
 * Products are mapped with c_2.P, and the banner is mapped with c_2.G only when it is present.
 */
internal object PurchaseDataRepositoryGetProductListWithBanner1 :
    Lambda<PurchaseWithBanner>(1), Function1<PurchaseWithBannerModel, PurchaseWithBanner> {
    override fun invoke(
        it : PurchaseWithBannerModel,
    ) : PurchaseWithBanner = PurchaseWithBanner(
        data = it.data.map { c_2.P(it) },
        banner = it.banner?.let { c_2.G(it) }
    )
}
