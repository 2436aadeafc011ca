/*
 * Hosts the VIP subscription screens and drives Google Play Billing subscription purchases for
 * them. navigate reads the current intent's action or last URI path segment and swaps one of
 * several fragments into the content root. Purchases start in startPurchase, which uses cached or
 * freshly queried SkuDetails. BillingManager reports back through onPurchaseResult and
 * onPurchasesUpdated, and the latter hands newly purchased tokens to the view model for
 * acknowledgement, whose result stream is consumed on the main thread. purchasesByToken,
 * acknowledgedPurchaseTokens, hasPendingPurchase and the loading dialog are shared by these
 * callbacks, so onCreate must assign the dialog and billing manager before anything else uses
 * them.
 */
package com.norleren.comic.app.component.accountcenter.vip

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.norleren.comic.app.component.accountcenter.vip.free.VipFreeFragment
import com.norleren.comic.app.component.accountcenter.vip.more.VipFreeMoreFragment
import com.qingmei2.rhine.base.view.activity.BaseActivity
import com.uber.autodispose.AutoDispose
import config.Router
import dmw.billing.BillingManager
import dmw.comic.app.di.paymentModule
import dmw.comic.app.di.vipModule
import dmw.comic.app.vip.ConnectRetryListener
import dmw.comic.app.vip.SkuDetailsCallback
import dmw.comic.app.vip.SubscriptionResultConsumer
import dmw.comic.app.vip.VipActivityCallback
import dmw.comic.app.widget.LoadingDialog
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.JvmStatic
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class UserVIPActivity : BaseActivity(), VipActivityCallback, BillingManager.BillingCallback {

    companion object {
        @JvmStatic
        fun navigationIntent(context: Context, first: Boolean, autoBack: Boolean = false): Intent {
            return Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data =
                    Uri.Builder().scheme(context.getString(R.string.js_bridge_scheme))
                        .authority(context.getString(R.string.js_bridge_navigator_host))
                        .appendPath("vip")
                        .appendQueryParameter("first", "$first")
                        .build()
                // Limits intent resolution to components of this app's own package.
                `package` = context.packageName
                putExtra("auto_back", autoBack)
            }
        }

        /**
         * type and title are read back by navigate, which falls back to 1 and an empty title when
         * they are absent.
         */
        fun startVipFreeMore(context: Context, type: Int, title: String, autoBack: Boolean = false) {
            context.startActivity(
                Intent(context, UserVIPActivity::class.java).apply {
                    putExtra("type_section", type)
                    putExtra("type_title", title)
                    // Both the action and the vip_free_more path segment are set, and navigate
                    // matches on either one, so this intent reaches the third branch.
                    action = "elritix.intent.action.VIP_FREE_MORE"
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data =
                        Uri.Builder().scheme(context.getString(R.string.js_bridge_scheme))
                            .authority(context.getString(R.string.js_bridge_navigator_host))
                            .appendPath("vip_free_more")
                            .build()
                    putExtra("auto_back", autoBack)
                }
            )
        }

        fun startVipFree(context: Context, autoBack: Boolean) {
            context.startActivity(
                Intent(context, UserVIPActivity::class.java).apply {
                    // The action and the vip_free path segment both select the VipFreeFragment
                    // branch in navigate.
                    action = "elritix.intent.action.VIP_FREE"
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data =
                        Uri.Builder().scheme(context.getString(R.string.js_bridge_scheme))
                            .authority(context.getString(R.string.js_bridge_navigator_host))
                            .appendPath("vip_free")
                            .build()
                    putExtra("auto_back", autoBack)
                }
            )
        }
    }

    override val layoutId: Int = R.layout.activity_pay

    /**
     * Extends the parent container with the vip and payment modules; mViewModel and mRouter are
     * resolved from it lazily on first access.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(vipModule)
        import(paymentModule)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog and billing manager are assigned before navigate and the subscription below
        // because both are lateinit, and billing callbacks use the dialog.
        mLoadingDialog = LoadingDialog(this)

        // The activity is passed as both the context and the BillingCallback, so purchase events
        // arrive in the overrides below.
        mBillingManager = BillingManager(this, this)

        "mDiscountViewModel:\u6267\u884c${false}"

        navigate()

        // Delivers results on the main thread to SubscriptionResultConsumer, and AutoDispose ends
        // the subscription with the activity's scope.
        mViewModel.subscriptionResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SubscriptionResultConsumer(this))
            .`as`(AutoDispose.autoDisposable(autoDisposeScope))
            .subscribe()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that navigate reads the new extras; without this,
        // getIntent would still return the launching intent.
        setIntent(intent)
        navigate()
    }

    fun navigate() {
        autoBack = intent.getBooleanExtra("auto_back", false)

        val action = intent.action
        val data = intent.data
        // With no data the segment defaults to vip, so a bare intent opens the first branch.
        val host = data?.lastPathSegment ?: "vip"
        // Captured before the transaction so it reflects the stack as it was before this
        // navigation.
        val count = supportFragmentManager.backStackEntryCount
        when {
            action == "elritix.intent.action.NAVIGATION" || host == "vip" -> {
                // Defaults to true when the query parameter or the data is missing. For example,
                // vip?first=false yields UserVIPFragment.
                val first = data?.getBooleanQueryParameter("first", true) ?: true
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = if (first) UserOpenFragment.newInstance(autoBack) else
                    UserVIPFragment.newInstance(autoBack)

                transaction.replace(android.R.id.content, fragment)
                // The first screen is not stacked, so pressing Back from it leaves the activity.
                if (count > 0) transaction.addToBackStack(null)
                transaction.commit()
            }
            action == "elritix.intent.action.VIP_FREE" || host == "vip_free" -> {
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = VipFreeFragment.newInstance()

                transaction.replace(android.R.id.content, fragment)
                // This screen is stacked unless autoBack is set and the stack is empty. For
                // example, autoBack=true with count=0 replaces the content without a back entry.
                if (!autoBack || count > 0) {
                    transaction.addToBackStack(null)
                }
                transaction.commit()
            }
            action == "elritix.intent.action.VIP_FREE_MORE" || host == "vip_free_more" -> {
                val type = intent.getIntExtra("type_section", 1)
                val title = intent.getStringExtra("type_title") ?: ""
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = VipFreeMoreFragment.newInstance(type, title)
                transaction.replace(android.R.id.content, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
            }
            else -> return
        }

    }

    val mViewModel: VipSubscriptionViewModel by instance()

    val mRouter: Router by instance()

    lateinit var mLoadingDialog: LoadingDialog

    lateinit var mBillingManager: BillingManager

    /**
     * startPurchase looks details up here by SKU id, and a hit skips the asynchronous query.
     */
    val skuDetailsMap: MutableMap<String, SkuDetails> = mutableMapOf()

    /**
     * Tokens recorded by acknowledgePurchase; onPurchasesUpdated leaves these out of its
     * acknowledgement list.
     */
    val acknowledgedPurchaseTokens: ArrayList<String> = ArrayList()

    /**
     * Set by acknowledgePurchase; onPurchasesUpdated sends acknowledgements to the view model only
     * while this is true.
     */
    var hasPendingPurchase = false

    /**
     * Refreshed from the auto_back extra on every navigate call.
     */
    var autoBack = false

    override fun dismissLoading() {
        mLoadingDialog.dismiss()
    }

    override fun showPaymentLoading() {
        mLoadingDialog.message = getString(R.string.payment_disposing)
        mLoadingDialog.show()
        // The refresh result comes back through onPurchasesUpdated, which dismisses the dialog
        // when there is nothing to acknowledge.
        mBillingManager.refreshPurchases(true)
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>?) {
        // Guards against billing callbacks that arrive after the activity is destroyed.
        if (isDestroyed) return
        if (purchases.isNullOrEmpty()) {
            mLoadingDialog.dismiss()
            return
        }
        val acknowledgeList = ArrayList<Purchase>()
        // Every reported purchase is recorded by token, whatever its state. Only PURCHASED
        // purchases with tokens not yet recorded are queued. For example, a PURCHASED purchase A
        // and a PENDING purchase B give the list [A], and the map holds both.
        for (purchase in purchases) {

            // 只验签未确认
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                && !acknowledgedPurchaseTokens.contains(purchase.purchaseToken)
            ) {
                acknowledgeList.add(purchase)
            }
            //用于判断是否购买过
            purchasesByToken[purchase.purchaseToken] = purchase
        }
        // With nothing new to acknowledge, or no purchase flagged as pending, the dialog is closed
        // and the method stops.
        if (acknowledgeList.isEmpty() || !hasPendingPurchase) {
            mLoadingDialog.dismiss()
            return
        }
        for (purchase in acknowledgeList) {
            // Sends this app's package name, the SKU and the token; the outcome arrives through
            // the view model's subscriptionResult stream.
            mViewModel.acknowledgePurchase(
                packageName,
                purchase.sku,
                purchase.purchaseToken
            )
        }
        System.out.println(">>>>----:${purchases.size}")
    }

    override fun onPurchaseResult(result: BillingResult) {
        // An already-owned item is reconciled rather than reported as an error: the method
        // refreshes purchases so that onPurchasesUpdated can acknowledge it.
        if (result.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // 商品已拥有
            mLoadingDialog.message = getString(R.string.payment_disposing)
            mLoadingDialog.show()
            mBillingManager.refreshPurchases(true)
        } else {
            mLoadingDialog.dismiss()
            // Any code not listed, including USER_CANCELED, gets the generic error message.
            val msgId = when (result.responseCode) {
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> R.string.dialog_text_error_low_api
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> R.string.dialog_text_error_unavailable
                BillingClient.BillingResponseCode.ERROR -> R.string.dialog_text_error_6
                else -> R.string.dialog_text_error_other
            }
            AlertDialog.Builder(this)
                .setMessage(getString(msgId))
                .setPositiveButton(getString(R.string.confirm), null)
                .setTitle(getString(R.string.dialog_title_error_purchase))
                .create()
                .show()
        }
    }


    //判断是否有支付成功的商品
    val purchasesByToken: MutableMap<String, Purchase> = mutableMapOf()

    //判断是否有目标商品的订单
    override fun isPurchased(purchaseToken: String): Boolean {
        // Returns true either when nothing is recorded and the token is blank, or when the token
        // is recorded. For example, an empty map with "" gives true, an empty map with "abc" gives
        // false, and a map holding only abc with "" gives false.
        return purchasesByToken.isEmpty() && purchaseToken.isBlank()
                || purchasesByToken.isNotEmpty() && purchasesByToken.containsKey(purchaseToken)
    }

    override fun reconnectBilling() {
        // Performs the same forced purchase refresh that showPaymentLoading uses.
        mBillingManager.refreshPurchases(true)
    }

    override fun startPurchase(skuId: String, oldSkuId: String?, oldToken: String?) {
        // When the billing client is not ready, the method shows a dialog whose confirm button
        // triggers ConnectRetryListener and returns without purchasing.
        if (!mBillingManager.billingClient.isReady) {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_text_error_other))
                .setPositiveButton(getString(R.string.confirm), ConnectRetryListener(this))
                .setNegativeButton(getString(R.string.cancel), null)
                .setTitle(R.string.hint_text)
                .create()
                .show()
            return
        }
        mLoadingDialog.message = getString(R.string.text_payment_query_sku_details)
        mLoadingDialog.show()

        // A cached SkuDetails starts the flow at once. Otherwise the details of this single
        // subscription SKU are queried, and SkuDetailsCallback receives the old SKU and token to
        // pass on.
        val details = skuDetailsMap[skuId]
        if (details != null) {
            mLoadingDialog.dismiss()
            mBillingManager.initiatePurchaseFlow(details, oldSkuId, oldToken)
            return
        }
        mBillingManager.querySkuDetailsAsync(
            BillingClient.SkuType.SUBS,
            listOf(skuId),
            SkuDetailsCallback(
                this,
                oldSkuId,
                oldToken
            )
        )
    }

    override fun onAcknowledged(token: String?, result: BillingResult?) {

    }

    /**
     * Flags a purchase as pending and records its token, so later purchase updates do not queue
     * this token again.
     */
    override fun acknowledgePurchase(purchaseToken: String) {
        hasPendingPurchase = true
        acknowledgedPurchaseTokens.add(purchaseToken)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing manager after the superclass teardown; onPurchasesUpdated's
        // isDestroyed check covers callbacks that still arrive.
        mBillingManager.destroy()
    }
}
