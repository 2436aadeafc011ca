/*
 * Hosts the Google Play in-app purchase screen. It shows GooglePlayFragment, fetches or reuses SKU
 * details, asks the view model to create an order, then starts the billing flow and reports the
 * outcome to analytics and the Facebook logger. The view model's state streams feed the consumer
 * classes subscribed in onCreate, while BillingManager calls back into the listener methods.
 * skuDetailsMap, current and loadingDialog are shared across these steps, so onCreate must set up
 * loadingDialog and billingManager before any purchase call arrives.
 */
package com.norleren.comic.app.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.norleren.comic.presentation.component.accountcenter.UserIdSysViewModel
import com.dalnetec.i18n.app.ui.billing.GooglePlayFragment
import com.qingmei2.rhine.base.view.activity.BaseActivity
import comic.analytics.event.core.XmAnalysis
import comic.app.base.core.module.CommonModule
import comic.app.base.core.module.CoreModule
import comic.app.base.core.payment.GooglePlayResultConsumer
import comic.app.base.core.payment.PageStateConsumer
import comic.app.base.core.payment.PaymentListener
import comic.app.base.core.payment.PaymentOrderConsumer
import comic.app.base.core.payment.PendingOrderConsumer
import comic.app.base.core.payment.PurchaseCompleteConsumer
import comic.app.base.core.payment.SkuDetailsConsumer
import comic.app.base.core.tracking.FacebookTracker
import comic.app.base.core.widget.LoadingDialog
import comic.app.base.data.inject.KodeinSupport
import comic.app.base.data.model.PaymentOrder
import comic.app.base.feature.FeatureModule
import comic.billing.client.google.play.BillingManager
import comic.settings.AppPreferences
import config.Router
import d.c.a.a.g
import dmw.mangacat.app.R
import k.a.a.c0_2
import k.a.a.k_2
import k.a.a.l_2
import k.a.a.x_2
import t.a.i0.e.d.v_2
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as both the BillingManager listener and the PaymentListener, so purchase requests and
 * billing results both pass through this one instance.
 */
class PayActivity : BaseActivity(), BillingManager.BillingUpdatesListener, PaymentListener {
    /**
     * Read from the auto_back extra on every handleIntent call, so a later intent overrides it;
     * defaults to false when the extra is missing.
     */
    var autoBack : Boolean = false

    /**
     * Assigned in onCreate after handleIntent, so nothing inside handleIntent may touch it.
     */
    lateinit var loadingDialog: LoadingDialog
    /**
     * Owned by this activity: built in onCreate with this as both context and listener, and
     * destroyed in onDestroy.
     */
    lateinit var billingManager: BillingManager

    // activity scope: extends the parent scope and imports the payment related modules
    val activityKodein: k_2 = x_2(l_2(false) { builder: k_2.e ->
        t.a.i0.j.c.q(builder, I(), false, null, 6, null)
        KodeinSupport.importModule(builder, CoreModule.module, false, 2, null)
        KodeinSupport.importModule(builder, CommonModule.module, false, 2, null)
        KodeinSupport.importModule(builder, FeatureModule.module, false, 2, null)
    })

    /**
     * Exposes the activity scope above, so the KodeinSupport.instance delegates below resolve from
     * the core, common and feature modules imported into it.
     */
    override fun v(): k_2 {
        return activityKodein
    }

    /**
     * This screen always reports that no discount applies.
     */
    override fun hasDiscount(): Boolean {
        return false
    }

    /**
     * Resolved lazily through the delegate, so it is first created when onCreate subscribes to its
     * streams.
     */
    val mViewModel: GooglePurchaseViewModel by KodeinSupport.instance(
            this, k.a.a.a.a(object : c0_2<GooglePurchaseViewModel>() {}.a), null)

    val mUserIdSysViewModel: UserIdSysViewModel by KodeinSupport.instance(
            this, k.a.a.a.a(object : c0_2<UserIdSysViewModel>() {}.a), null)

    private val mRouter: Router by KodeinSupport.instance(
            this, k.a.a.a.a(object : c0_2<Router>() {}.a), null)

    val layoutId: Int = R.layout.activity_pay

    /**
     * Holds the SKU id of the last launched purchase; it keys the cancel, fail and result
     * handling, which skip work while it is blank.
     */
    var current: String = ""

    /**
     * Cache of SKU details by SKU id; requestPurchase queries Google Play only on a miss, and
     * launchPayment needs an entry to start a purchase.
     */
    val skuDetailsMap: MutableMap<String, SkuDetails> = mutableMapOf()

    var pendingCount = AtomicInteger(0)

    override fun J(): Int = layoutId

    /**
     * handleIntent runs before the dialog and billing manager exist, because it only touches the
     * intent and the fragment manager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent()
        loadingDialog = LoadingDialog(this)
        billingManager = BillingManager(this, this)
        // every stream is observed on the main thread and disposed with the activity scope
        (v_2(mViewModel.mState)
                .s(t.a.e0.b.a.a())
                .l(PageStateConsumer(this), t.a.i0.b.a.d_4, t.a.i0.b.a.c, t.a.i0.b.a.c)
                .f(d.k.a.c.e.m.o.b.n(H())) as d.x.a.x_2<*>)
                .a()
        (v_2(mViewModel.mPending)
                .s(t.a.e0.b.a.a())
                .l(PendingOrderConsumer(this), t.a.i0.b.a.d_4, t.a.i0.b.a.c, t.a.i0.b.a.c)
                .f(d.k.a.c.e.m.o.b.n(H())) as d.x.a.x_2<*>)
                .a()
        (v_2(mViewModel.mGooglePlayResult)
                .s(t.a.e0.b.a.a())
                .l(GooglePlayResultConsumer(this), t.a.i0.b.a.d_4, t.a.i0.b.a.c, t.a.i0.b.a.c)
                .f(d.k.a.c.e.m.o.b.n(H())) as d.x.a.x_2<*>)
                .a()
        (v_2(mViewModel.mPaymentOrder)
                .s(t.a.e0.b.a.a())
                .l(PaymentOrderConsumer(this), t.a.i0.b.a.d_4, t.a.i0.b.a.c, t.a.i0.b.a.c)
                .f(d.k.a.c.e.m.o.b.n(H())) as d.x.a.x_2<*>)
                .a()
        (v_2(mViewModel.mPurchaseComplete)
                .s(t.a.e0.b.a.a())
                .l(PurchaseCompleteConsumer(this), t.a.i0.b.a.d_4, t.a.i0.b.a.c, t.a.i0.b.a.c)
                .f(d.k.a.c.e.m.o.b.n(H())) as d.x.a.x_2<*>)
                .a()
    }

    /**
     * Called from both onCreate and onNewIntent, so every new navigation intent re-reads auto_back
     * and swaps in a fresh GooglePlayFragment.
     */
    fun handleIntent() {
        autoBack = intent.getBooleanExtra("auto_back",false)
        val action = intent.action
        val uri = intent.data
        val lastPathSegment = uri?.lastPathSegment

        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        val multiPartyPayment = AppPreferences.mPreferences.getBoolean("multiparty_payment", false)

        // The replacement is put on the back stack only when entries already exist, so the first
        // fragment is not on it and Back from there leaves the activity.
        supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, GooglePlayFragment())
            if (backStackEntryCount > 0) {
                addToBackStack(null)
            }
        }.commit()
    }

    /**
     * Starts billing only when details for order.skuId are cached. On a miss the loading dialog
     * still closes but nothing launches. For example, an order for a SKU that was never queried
     * only hides the dialog.
     */
    fun launchPayment(order: PaymentOrder) {
        loadingDialog.dismiss()
        skuDetailsMap[order.skuId]?.let { details ->
            current = order.skuId
            XmAnalysis.event(
                    "purchase_start",
                    mUserIdSysViewModel.getSysUserId(),
                    mapOf("method" to "google_play", "sku_id" to details.a())
            )
            billingManager.initiatePurchaseFlow(details, null, null)
        }
    }

    /**
     * Called by BillingManager with updated purchases; any that pass the filter below are handed
     * to the view model's mPurchases.
     */
    override fun onPurchasesUpdated(
            purchases: List<Purchase>?
    ) {
        // Skips the dialog and the view-model update once the activity is closing.
        if (isFinishing) return

        // A null list and an empty list are treated the same: a no-content error dialog is shown.
        if (purchases.isNullOrEmpty()) {
            loadingDialog.dismiss()
            AlertDialog
                    .Builder(this)
                    .setMessage(R.string.dialog_text_error_no_content)
                    .setPositiveButton(getString(R.string.confirm), null)
                    .setTitle(R.string.hint_text)
                    .create()
                    .show()
            return
        }
        // a raw purchaseState of 4 marks a pending purchase, which is left out
        purchases.filter { purchase -> purchase.c.optInt("purchaseState", 1) != 4 }
                .let { mViewModel.mPurchases.d(it) }
    }

    /**
     * setIntent must come before handleIntent so that the extras and data it reads come from the
     * new intent, not the one that first launched the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent()
    }

    /**
     * pauseBilling and resumeBilling only toggle the billing manager's active flag.
     */
    override fun pauseBilling() = billingManager.setActive(false)

    override fun resumeBilling() = billingManager.setActive(true)

    /**
     * Shows a loading dialog that later steps must dismiss. launchPayment and onPurchaseFailed
     * both do so.
     */
    override fun requestPurchase(
            skuId: String,
            orderType: Int,
            channel: String
    ) {
        loadingDialog.message = getString(R.string.text_payment_query_sku_details)
        loadingDialog.show()
        // On a cache hit the order is created at once. On a miss the details are queried as type
        // "inapp", and the result goes to SkuDetailsConsumer along with orderType and channel.
        val skuDetails: SkuDetails? = skuDetailsMap[skuId]
        if (skuDetails == null) {
            billingManager.querySkuDetailsAsync("inapp", listOf(skuId), SkuDetailsConsumer(this, orderType, channel))
        } else {
            mViewModel.createOrder(skuId, orderType, channel)
        }
    }

    /**
     * A cancel before any launch, while current is still blank, logs no event.
     */
    override fun onPurchaseCancelled() {
        if (current.isNotBlank()) {
            XmAnalysis.event(
                    "purchase_cancel",
                    mUserIdSysViewModel.getSysUserId(),
                    mapOf("method" to "google_play", "sku_id" to current)
            )
        }
    }

    /**
     * Logs a purchase_fail event with the numeric code, dismisses the loading dialog and maps the
     * code to a message. For example, code 7 shows the already-purchased text, and code 5 falls
     * through to the generic one.
     */
    override fun onPurchaseFailed(result: g) {
        if (current.isNotBlank()) {
            XmAnalysis.event(
                    "purchase_fail",
                    mUserIdSysViewModel.getSysUserId(),
                    mapOf(
                            "method" to "google_play",
                            "sku_id" to current,
                            "error_code" to result.a.toString()
                    )
            )
        }
        loadingDialog.dismiss()
        // billing response codes: -2 feature not supported, -1/2/3 service or billing unavailable,
        // 6 general error, 7 item already owned
        val error = when (result.a) {
            -2 -> {
                R.string.dialog_text_error_low_api
            }
            -1, 2, 3 -> {
                R.string.dialog_text_error_unalviable
            }
            6 -> R.string.dialog_text_error_6
            7 -> {
                R.string.dialog_text_error_purchased
            }
            else -> {
                R.string.dialog_text_error_other
            }
        }
        AlertDialog
                .Builder(this)
                .setMessage(getString(error))
                .setPositiveButton(getString(R.string.confirm), null)
                .setTitle(getString(R.string.dialog_title_error_purchase))
                .create()
                .show()
    }

    /**
     * Only a result code of 0 is acted on: it logs the purchase to the Facebook logger, priced
     * from the cached details of current.
     */
    override fun onPurchaseResult(
            token: String,
            result: g
    ) {
        // Skips logging once the activity is destroyed.
        if (isDestroyed) return
        if (result.a == 0) {
            skuDetailsMap[current]?.let { skuDetail ->
                val priceMicro = skuDetail
                        .b
                        .optLong("price_amount_micros")
                val currencyCode = skuDetail
                        .b
                        .optString("price_currency_code")
                val fbLogger = FacebookTracker.mFbLogger
                // Converts micros to whole units, so 990000 micros becomes 0.99; a missing
                // price_amount_micros key reads as 0.
                val price = BigDecimal(priceMicro / 1_000_000.0)
                val currency = Currency.getInstance(currencyCode)
                val loggerImpl = fbLogger.a_4
                // purchase event, guarded so that a failing logger does not crash the payment flow
                if (!d.a.h0.d0.j.a.b(loggerImpl)) {
                    try {
                        if (!d.a.h0.d0.j.a.b(loggerImpl)) {
                            try {
                                d.a.a.d0.g.a()
                                loggerImpl.g(price, currency, null, false)
                            } catch (e: Throwable) {
                                d.a.h0.d0.j.a.a(e, loggerImpl)
                            }
                        }
                    } catch (e: Throwable) {
                        d.a.h0.d0.j.a.a(e, loggerImpl)
                    }
                }
            }
        }
    }

    /**
     * For the toolbar home item this runs onBackPressed and still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The billing manager is released before the superclass teardown.
     */
    override fun onDestroy() {
        billingManager.destroy()
        super.onDestroy()
    }

    companion object {
        private const val AUTO_BACK = "auto_back"
        /**
         * Builds an implicit navigation intent whose data is a URI with the pay path, built from
         * the scheme and host string resources.
         */
        @JvmStatic fun createIntent(
            context: Context,
            autoBack: Boolean = false
        ) = Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder()
                    .scheme(context.getString(R.string.js_bridge_scheme))
                    .authority(context.getString(R.string.js_bridge_navigator_host))
                    .appendPath("pay")
                    .build()
                // Written under the same key that handleIntent reads back.
                putExtra(AUTO_BACK, autoBack)
                // Setting the package limits resolution to this app's own components.
                `package` = context.packageName
            }

        @JvmStatic
        fun start(
            context: Context,
            autoBack: Boolean = false
        ) {
            // Convenience wrapper that starts the activity with the intent from createIntent.
            context.startActivity(createIntent(context, autoBack))
        }

    }
}
