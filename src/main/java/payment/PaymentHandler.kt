/*
 * A payment client base. Every public path funnels into a few members: connect and
 * billingStateChanges both end at ready, consume and completePurchase both end at consumePurchase,
 * and pay ends at purchase with an empty order id. A subclass that overrides those targets
 * therefore changes every path. The base defaults start nothing, restore nothing and query
 * nothing.
 */
package payment

import androidx.lifecycle.DefaultLifecycleObserver
import io.reactivex.Observable

/**
 * A payment client that a screen keeps by channel code (GooglePlayPayment is the Google Play one),
 * bound to the screen's lifecycle. Written from its callers: the screens wait on [connect] before
 * they query or restore, start a purchase with [purchase] (or [pay]), and consume a finished
 * purchase with [consume] or [completePurchase]. A client without a billing flow of its own
 * starts no purchase and restores none, so nothing is paid through this base.
 */
abstract class PaymentHandler : DefaultLifecycleObserver {

    /** Emits when the client is connected and can take purchases. */
    abstract fun ready(): Observable<Any>

    /** Consumes (acknowledges) the finished purchase [purchaseToken] of [skuId]. */
    abstract fun consumePurchase(purchaseToken: String, skuId: String)

    /** The connection the screens wait on: [ready]. */
    open fun connect(): Observable<Any> = ready()

    /**
     * Hands the token and sku to consumePurchase unchanged.
     */
    fun consume(purchaseToken: String, skuId: String) = consumePurchase(purchaseToken, skuId)

    /**
     * Identical to consume; overriding consumePurchase changes both.
     */
    fun completePurchase(purchaseToken: String, skuId: String) = consumePurchase(purchaseToken, skuId)

    /** Starts paying [skuId] for the order [orderId] from [host] (a fragment or activity). */
    open fun purchase(host: Any, skuId: String, orderId: String) {
    }

    /** Starts paying [skuId] from [host] with no order of the app's server. */
    open fun pay(host: Any, skuId: String) = purchase(host, skuId, "")

    /** The purchases the client still holds, to be completed again. */
    open fun restorePurchases(): Observable<Any> = Observable.empty()

    /** The billing connection's state changes: emits each time the client is connected ([connect]). */
    fun billingStateChanges(): Observable<Any> = connect()

    /** Asks the store again for unfinished purchases, which the client hands to its listener; the base holds none. */
    open fun queryPurchases() {
    }
}
