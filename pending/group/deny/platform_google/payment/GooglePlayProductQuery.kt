/*
 * Fetches store product details for a list of SKU requests and delivers them as SkuItem lists to a
 * ResultEmitter. How an instance is built decides its job: subscribe with kind 0 runs
 * GooglePlayPaymentCompat.getProductList in a flow on that object's scope, and any other kind
 * builds a query from the requests and hands it to the repository's client. The callback b needs
 * data to be the emitter and owner the BillingRepository. It maps each returned detail to a
 * SkuItem, emits the list, completes the emitter and rebuilds the repository's
 * productDetailsCache.
 */
package group.deny.platform_google.payment

import app.book.dao.BillingRepository
import billing.SkuType
import com.android.billingclient.api.k_2
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.p_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import payment.SkuRequest
import purchase.SkuItem
import purchase.SkuOffer
import reactive.ResultEmitter

class GooglePlayProductQuery(
    val kind : Int,
    val data: Any,
    val owner: Any
) : o_2 {
    // kind 0 queries through GooglePlayPaymentCompat, any other kind through BillingRepository
    fun subscribe(emitter: ResultEmitter) {
        when (kind) {
            0 -> {
                val ids  = data as ArrayList<SkuRequest>
                val payment2 = owner as GooglePlayPaymentCompat
                if (ids.isEmpty()) {
                    emitter.onNext(emptyList<SkuItem>())
                }
                // An error thrown by getProductList becomes an empty list, so the emitter hears an
                // empty answer rather than an error.
                flow {
                    emit(payment2.getProductList(ids))
                }.onEach {
                    emitter.onNext(it)
                }.catch {
                    emitter.onNext(emptyList<SkuItem>())
                }.launchIn(payment2.scope)
            }
            else -> {
                val ids = data as ArrayList<SkuRequest>
                val billingRepository = owner as BillingRepository
                // Each request becomes one query entry with its skuId and the Play Billing type
                // string: "subs" for SkuType.SUBSCRIPTION, "inapp" for every other type.
                val productList = ids.map { item ->
                    val product = p_2()
                    product.a = item.skuId
                    product.b = when (item.type) {
                        SkuType.SUBSCRIPTION -> {
                            "subs"
                        }
                        else -> {
                            "inapp"
                        }
                    }
                    product.a()
                }
                val builder = o2.b_2()
                builder.o(productList)
                val params = o2.c_2(builder)
                // The emitter is passed along with the repository and params so the answer can
                // reach the caller.
                billingRepository.client
                    .d(params, com.google.firebase.crashlytics.internal.concurrency.a_2(
                        billingRepository, 6, params, emitter))
            }
        }
    }

    override fun b(
        billingResult: com.android.billingclient.api.f,
        skuDetailsList: ArrayList<n_2>
    ) {
        // Here data and owner are read as the emitter and the repository, so an instance used as
        // this callback is built with those instead of a request list.
        val emitter = data as ResultEmitter
        val billingRepository = owner as BillingRepository
        // A result whose a is not 0 yields an empty list; either way the emitter is completed at
        // the end.
        if (billingResult.a == 0) {
            skuDetailsList.toString()
            val itemList = skuDetailsList.map { skuDetails ->
                var skuItem = SkuItem(skuDetails.c, "", "", 0, true)
                if (skuDetails.d == "subs") {
                    var baseSkuOfferDetails: k_2? = null
                    val skuOfferDetails = mutableListOf<SkuOffer>()

                    // Worked case: an entry with a null and a phase P with d=1, plus an entry with
                    // a="promo" and a phase Q with d=2, give base P and one offer ("promo", Q.a,
                    // Q.b), so the item's offers flag is true.
                    skuDetails.h?.forEach { subOfferDetails ->
                        val basePlanId = subOfferDetails.a
                        val pricingPhaseList = subOfferDetails.b.a
                        if (basePlanId.isNullOrEmpty()) {
                            // 基础套餐
                            baseSkuOfferDetails = pricingPhaseList.find {
                                it.d == 1
                            }
                        } else {
                            // 包含offer
                            val firstOfferOfferDetails = pricingPhaseList.find {
                                it.d == 2
                            }
                            firstOfferOfferDetails?.let {
                                skuOfferDetails.add(
                                    SkuOffer(
                                        subOfferDetails.a ?: "",
                                        it.a,
                                        it.b
                                    )
                                )
                            }
                        }
                    }
                    // Without a base phase the placeholder is kept and any collected offers are
                    // dropped.
                    baseSkuOfferDetails?.let {
                        skuItem = SkuItem(
                            skuDetails.c,
                            it.c,
                            it.a,
                            it.b,
                            skuOfferDetails.isNotEmpty(),
                            true,
                            skuOfferDetails
                        )
                    }
                } else {
                    // When a() returns null the placeholder is emitted.
                    skuDetails.a()?.let {
                        skuItem = SkuItem(
                            skuDetails.c,
                            it.c,
                            it.a,
                            it.b,
                            isAvailable = true
                        )
                    }
                }
                skuItem
            }
            // The list is emitted before the cache is rebuilt.
            emitter.onNext(itemList)
            // 缓存更新
            billingRepository.productDetailsCache.clear()
            // The cache holds only the latest successful answer, keyed by each detail's c; a later
            // duplicate key replaces an earlier one, and a failed result leaves the old cache
            // untouched.
            for (skuDetails in skuDetailsList) {
                billingRepository.productDetailsCache[skuDetails.c] = skuDetails
            }
        } else {
            emitter.onNext(emptyList<SkuItem>())
        }
        emitter.onComplete()
    }

}
