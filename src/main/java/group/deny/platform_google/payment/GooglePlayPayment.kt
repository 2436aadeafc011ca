/*
 * Connects the app's PaymentHandler to a Play Billing client and forwards its work to one
 * PaymentService implementation chosen at construction. init checks feature support, logs the
 * outcome and picks BillingRepository when the result's a is 0, else GooglePlayPaymentCompat.
 * Purchases, consumes, product queries and purchase updates all go to that choice. Setup outcomes
 * land in readySubject, which ready() exposes and onStart reads before refreshing purchases.
 * onStop detaches the payment listener and onStart reattaches it, and onDestroy tears down the
 * client connection before releasing the implementation and the disposables.
 */
package group.deny.platform_google.payment

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.android.billingclient.api.b_2
import com.android.billingclient.api.d0_2
import com.android.billingclient.api.x_2
import com.android.billingclient.api.z_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzgh
import com.google.android.gms.internal.play_billing.zzgl
import com.google.android.gms.internal.play_billing.zzgr
import com.google.android.gms.internal.play_billing.zzhi
import group.deny.ad.core.MapFunction
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.j_2
import io.reactivex.internal.operators.observable.n0_2
import payment.PaymentHandler
import paymentmodel.SkuDetail
import app.book.dao.BillingRepository

class GooglePlayPayment(context: Context) : PaymentHandler() {
    val providerId = "googleplay"

    val billingClient = b_2(context, this)
    val paymentImpl: PaymentService

    /** The implementation as the payment dialog hands it activity results and resumes (a Play client has no flow of that kind). */
    val listener: PaymentService get() = paymentImpl

    @set:JvmName("setPaymentListenerOrNull")
    var paymentListener: PaymentListener? = null

    /**
     * Holds the latest setup outcome: true after a setup whose a is 0, false after any other, and
     * no value before the first.
     */
    val readySubject = io.reactivex.subjects.BehaviorSubject.create<Any>()

    val disposables = CompositeDisposable()

    var reconnectDelayMs = 1000L

    val mainHandler = Handler(Looper.getMainLooper())

    override fun ready(): n0_2 =
        n0_2(j_2(j_2(readySubject, 1), 0), MapFunction(11, { ready: Boolean -> ready }), 1)

    override fun onCreate(owner: LifecycleOwner) {
        billingClient.f(this)
    }

    /** Buys the consumable [skuId] for the order [orderId] through the chosen implementation, from the [host] fragment. */
    override fun purchase(host: Any, skuId: String, orderId: String) {
        // host must be a Fragment or the cast throws ClassCastException; the type is always
        // CONSUMABLE.
        paymentImpl.launchPurchase(host as androidx.fragment.app.Fragment, skuId, SkuType.CONSUMABLE, orderId)
    }

    override fun consumePurchase(purchaseToken: String, skuId: String) {
        paymentImpl.consume(purchaseToken, skuId)
    }

    fun onSetupFinished(billingResult: com.android.billingclient.api.f) {
        // Success marks the handler ready and refreshes in-app (passing false) and subscription
        // purchases; failure publishes false, so onStart skips those queries until a later
        // success.
        if (billingResult.a == 0) {
            readySubject.onNext(true)
            paymentImpl.queryInAppPurchases(false)
            paymentImpl.querySubscriptionPurchases()

        } else {
            readySubject.onNext(false)
        }
    }

    fun onPurchasesUpdated(
        billingResult: com.android.billingclient.api.f,
        purchases: List<*>?
    ) {
        // A null list is replaced by an empty one so the implementation never receives null.
        paymentImpl.onPurchasesUpdated(billingResult, purchases ?: ArrayList<Any?>())
    }

    // 设置监听
    fun setPaymentListener(paymentListener: PaymentListener) {
        // Kept here too because onStop clears it on the implementation and onStart restores it
        // from this field.
        this.paymentListener = paymentListener
        paymentImpl.setPaymentListener(paymentListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // End the billing connection
        billingClient.f.t(x_2.b(12))
        // Each teardown step checks its field for null first; any exception is logged, and the
        // finally block still sets the client's a to 3.
        try {
            if (billingClient.d != null) {
                val broadcastManager = billingClient.d
                val receiver = broadcastManager.e as d0_2
                val managerContext = broadcastManager.b as Context
                receiver.b(managerContext)
                (broadcastManager.f as d0_2).b(managerContext)
            }
            if (billingClient.h != null) {
                val connection = billingClient.h
                synchronized(connection.a) {
                    connection.c = null
                    connection.b = true
                }
            }
            if (billingClient.h != null && billingClient.g != null) {
                zzb.zzj("BillingClient", "Unbinding from service.")
                // Unbinds only when both h and g are set; g is cleared afterwards either way.
                billingClient.e.unbindService(billingClient.h)
                billingClient.h = null
            }
            billingClient.g = null
            val executor = billingClient.v
            if (executor != null) {
                // Shut down and cleared, so a second onDestroy skips this step.
                executor.shutdownNow()
                billingClient.v = null
            }
        } catch (e: Exception) {
            zzb.zzl("BillingClient", "There was an exception while ending connection!", e)
        } finally {
            billingClient.a = 3
        }
        // The listener is detached before the implementation is destroyed; once disposed, the
        // CompositeDisposable also disposes anything added to it later.
        paymentImpl.setPaymentListener(null)
        paymentImpl.onDestroy()
        disposables.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
        paymentImpl.setPaymentListener(paymentListener)
        // value is null before any setup outcome, so nothing is queried until a setup has
        // succeeded.
        if (readySubject.value == true){
            paymentImpl.queryInAppPurchases(false)
            paymentImpl.querySubscriptionPurchases()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        paymentImpl.setPaymentListener(null)
    }

    init {
        // Check feature support (feature 10), log the result and pick the implementation
        val logger = billingClient.f
        val result: com.android.billingclient.api.f
        // result decides both which log call runs and which implementation is built at the end.
        if (!billingClient.b()) {
            result = z_2.i
            if (result.a != 0) {
                logger.s(x_2.a(2, 5, result))
            } else {
                logger.t(x_2.b(5))
            }
        } else {
            result = if (billingClient.q) z_2.h else z_2.n
            // A non-zero a is logged with a payload built from the result's a and b; if building
            // it throws, the error is logged and a null payload is sent.
            if (result.a != 0) {
                var payload: zzgh? = null
                try {
                    val payloadBuilder = zzgh.zzz()
                    val resultBuilder = zzgr.zzz()
                    resultBuilder.zzk(result.a)
                    resultBuilder.zzj(result.b)
                    resultBuilder.zzl(20)
                    payloadBuilder.zzi(resultBuilder)
                    payloadBuilder.zzk(5)
                    val featureBuilder = zzhi.zzz()
                    featureBuilder.zzi(10)
                    payloadBuilder.zzj(featureBuilder.zzc() as zzhi)
                    payload = payloadBuilder.zzc() as zzgh
                } catch (e: Exception) {
                    zzb.zzl("BillingLogger", "Unable to create logging payload", e)
                }
                logger.s(payload)
            } else {
                // A zero a is logged through t with a smaller payload, with the same fallback to
                // null.
                var payload: zzgl? = null
                try {
                    val payloadBuilder = zzgl.zzz()
                    payloadBuilder.zzj(5)
                    val featureBuilder = zzhi.zzz()
                    featureBuilder.zzi(10)
                    payloadBuilder.zzi(featureBuilder.zzc() as zzhi)
                    payload = payloadBuilder.zzc() as zzgl
                } catch (e: Exception) {
                    zzb.zzl("BillingLogger", "Unable to create logging payload", e)
                }
                logger.t(payload)
            }
        }
        // Assigned last because result is known only after the checks; either implementation wraps
        // the same billingClient.
        paymentImpl = if (result.a == 0) BillingRepository(billingClient) else GooglePlayPaymentCompat(billingClient)
    }

    /**
     * The store's details of [skuIds] of [type] (subscriptions, else consumables), read through
     * the chosen implementation; blocks until its query answers, so it runs off the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    fun querySkuDetails(skuIds: List<String>, type: SkuType): List<SkuDetail> =
        paymentImpl.queryProducts(ArrayList(skuIds), if (type == SkuType.SUBSCRIPTION) 2 else 1).blockingFirst() as List<SkuDetail>
}
