/*
 * Shows the purchasable products of each payment channel, starts orders, hands them to the
 * platform payment clients, verifies completed or restored purchases through the view model and
 * reports outcomes to analytics. onViewCreated subscribes to the view model's subjects, and
 * everything else reacts to those streams or to client callbacks. Purchases from onPurchaseResult
 * and onRestoreSkus are pushed into productsSubject. Each order arriving on
 * purchaseCompleteSubject is sent as a PaymentOrder to channelSubject and counted in
 * pendingPurchaseCount. Results on messageSubject consume the purchase and decrement that count,
 * and the last one closes the loading dialog and ends the flow.
 */
package com.belvenix.app.ui.payment

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.payment.dialog.RechargeSuccessDialog
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.ProductListBinding
import app.book.dao.AppUtils
import app.dialog.LoadingDialog
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import app.framework.common.ui.reader_group.payment.FolderRenameTask
import app.framework.common.ui.reader_group.payment.PaymentViewModelFactory
import app.navigation.DeepLinkHandler
import payment.PaymentHandler
import app.platform.PlatformFactory
import config.SrvUrl
import state.EmptyState
import state.ErrorState2
import state.LoadingState2
import state.SuccessState
import app.ui.widgets.StateHelper
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePlayPayment
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import purchase.ConsumeResult
import purchase.PurchaseInfo
import purchase.PurchaseResult
import java.util.concurrent.atomic.AtomicInteger
import app.model.PaymentChannel
import app.model.PurchaseProduct

/**
 * Payment clients call back into this fragment through PaymentListener, and ScreenAutoTracker
 * supplies the screen name and properties for automatic page tracking.
 */
class PaymentFragment : BaseBindingFragment<ProductListBinding>(), PaymentListener,
    ScreenAutoTracker {
    /**
     * The view is inflated with attachToRoot false because the fragment manager adds the returned
     * root to the container itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProductListBinding {
        return ProductListBinding.bind(
            inflater.inflate(
                R.layout.fragment_payment_layout,
                container,
                false
            )
        )
    }

    /**
     * Built on first access from the filtered platforms list, so it needs an attached context.
     * Each client is added as an observer of the fragment lifecycle so it follows that lifecycle.
     * Keys are platform strings, the same values held in currPlatform, "huawei", "google_huawei"
     * and the note of a verification result.
     */
    val paymentClients: MutableMap<String, @JvmSuppressWildcards PaymentHandler> by lazy {
        val context = requireContext()
        PlatformFactory.createPaymentMap(context, this, platforms).apply {
            values.forEach {
                lifecycle.addObserver(it)
            }
        }
    }
    /**
     * When true, the next onResume refreshes the user cache, reselects the channel and sets this
     * back to false.
     */
    var needsRefresh: Boolean = false
    /**
     * Decides the path of reportPurchaseResult: null means the result belongs to a restored
     * purchase. It is cleared after a normal report and when the user cancels.
     */
    var pendingProduct: PurchaseProduct? = null
    /**
     * Holds the channel list from errorSubject, replaced whole on each non-empty emission. It is
     * searched for selectedProduct and handed to the controller with the product data.
     */
    val products = ArrayList<PaymentChannel>()
    /**
     * For example, with PLATFORMS ["googleplay", "huawei"] and Play services unavailable the
     * result is ["huawei"], while ["googleplay"] alone is kept as it is. Its size is also the
     * number of onRestoreSkus calls that complete one restore round.
     */
    val platforms: List<String> by lazy {
        val availability = GoogleApiAvailability.getInstance()
        val status =
            availability.isGooglePlayServicesAvailable(requireContext())
        // toMutableList makes a new list, so the removal below leaves SrvUrl.PLATFORMS untouched.
        val list = SrvUrl.PLATFORMS.toMutableList()
        // Google Play is dropped when its services are unavailable, unless it is the only platform
        if (list.size == 1 || status == ConnectionResult.SUCCESS) {

        } else {
            list.remove("googleplay")
        }
        list
    }
    /**
     * Every successful product load appends to this list. Lookups by sku id take the first match
     * and serve analytics prices and counts.
     */
    val totalProductList: ArrayList<PurchaseProduct> by lazy { arrayListOf() }

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var controller: PaymentController
    /**
     * Starts as platforms[0] in onViewCreated and is then overwritten by eventSubject and
     * errorSubject. Order routing, restore tracking and the cancel task read it.
     */
    lateinit var currPlatform: String
    var selectedProduct: PaymentChannel? = null
    /**
     * With no arguments, the fragment stays open after a successful purchase, source is "0" and
     * sourcePage is empty.
     */
    val autoBack: Boolean by lazy { arguments?.getBoolean("auto_back") ?: false }
    val source: String by lazy { arguments?.getString("source") ?: "0" }
    val sourcePage: String by lazy { arguments?.getString("source_page") ?: "" }
    /**
     * Shown only while eventSubject reports loading. Back cancels it, but a tap outside does not.
     */
    val paymentLoadingDialog: PaymentLoadingDialog by lazy {
        PaymentLoadingDialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Transparent
        ).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }
    }
    /**
     * Tracks which epoxy items are visible on screen so the banner listener in onViewCreated can
     * be called.
     */
    val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Scoped to this fragment. Creating it also forces creation of paymentClients and platforms,
     * because the factory receives them.
     */
    val viewModel: PaymentViewModel by lazy {
        val factory = PaymentViewModelFactory(paymentClients, source, platforms, 1)
        ViewModelProvider(this, factory)[PaymentViewModel::class.java]
    }
    lateinit var mStateHelper: StateHelper

    /**
     * Returns at once when the fragment is detached, because requireContext would throw. In that
     * case no failure is reported either.
     */
    fun showPurchaseError(skuId: String, errorCode: String?, errorMsg: String?) {
        if (!isAdded) return
        loadingDialog.dismiss()
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(errorMsg ?: getString(R.string.dialog_text_error_other))
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .create()
            .show()
        // The dialog is shown first and then the failure is recorded. When pendingProduct is null,
        // this only counts if skuId is a restored purchase.
        reportPurchaseResult(skuId, errorCode, false)
    }

    /**
     * There are two paths. With a pending product it records a completed purchase through
     * completePurchase and clears pendingProduct. Without one it treats skuId as a restored
     * purchase, and it tracks that purchase only if the sku is still in restoredPurchases.
     */
    fun reportPurchaseResult(skuId: String, errorCode: String?, isSuccess: Boolean) {

        if (pendingProduct == null) {
            // remove returns a non-null Boolean, so the elvis return fires only when no restored
            // entry matches. Removing the entry means each restored purchase is reported at most
            // once.
            restoredPurchases.find {
                it.skuId == skuId
            }?.let { find ->
                restoredPurchases.remove(find)
            } ?: return
            // The sku must also be in totalProductList for anything to be tracked. Prices are in
            // hundredths, so a priceValue of 499 becomes 4.99, and a count that does not parse
            // becomes 0. Any platform containing "huawei", such as "google_huawei", is reported as
            // "huawei".
            totalProductList.find { it.id == skuId }?.let { product ->
                SensorsAnalytics.trackRestorePurchase(
                    product.coinNum.toIntOrNull() ?: 0,
                    product.priceValue / 100f,
                    product.premiumNum.toIntOrNull() ?: 0,
                    product.id,
                    isSuccess,
                    purchaseMethod = if (currPlatform.contains("huawei"))
                        "huawei" else "googleplay",
                    "1",
                    sourcePage,
                    errorCode
                )
            }
            // Stops the restore path here so it does not also call completePurchase.
            return
        }
        SensorsAnalytics.completePurchase(
            errorCode,
            isSuccess
        )
        pendingProduct = null
    }

    /**
     * Dispatches each client result by status. Success feeds the bought purchase into
     * verification. A cancel runs a background task and drops the pending product. An owned
     * product triggers a restore. Any status not listed shows an error dialog and reports a
     * failure.
     */
    override fun onPurchaseResult(purchaseResult: PurchaseResult) {
        val action = purchaseResult.status
        action.toString()
        val purchaseInfo = purchaseResult.purchaseInfo
        purchaseInfo.toString()
        when (action) {
            ActionStatus.SUCCESS -> {
                purchaseInfo?.let {
                    // A bought purchase goes through the same productsSubject path as a batch
                    // from onRestoreSkus.
                    viewModel.productsSubject.onNext(listOf(it))
                }
            }
            ActionStatus.NOT_SUPPORTED -> {

            }
            ActionStatus.USER_CANCEL -> {
                if (isAdded) {
                    val skuId = purchaseResult.skuId
                    if (skuId.isNotEmpty()) {
                        // When no client is registered for currPlatform, the provider id falls
                        // back to "googleplay".
                        val task = FolderRenameTask(
                            viewModel,
                            skuId,
                            (paymentClients[currPlatform] as GooglePlayPayment?)?.providerId ?: "googleplay",
                            2
                        )
                        // The task runs on the io scheduler so the main thread is not blocked, and
                        // it is not kept in the fragment's disposables.
                        Completable.fromAction(task)
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                    }
                    // Clearing this means a later report for this sku takes the restore path
                    // instead of completePurchase.
                    pendingProduct = null
                }
            }
            ActionStatus.PRODUCT_OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT)
                    .show()
                // Asks the view model to restore bills so the product the user already owns can
                // still be handled.
                viewModel.restoreBills()
            }
            else -> {
                val skuId = purchaseResult.skuId
                val errorMsg = purchaseResult.errorMsg
                val errorCode = purchaseResult.errorCode
                showPurchaseError(skuId, errorCode, errorMsg)
            }
        }
    }

    override fun onConsumeResult(consumeResult: ConsumeResult) {
        if (!isAdded) return
    }

    /**
     * Each platform client calls this once per restore round, and batches collect in restoredSkus
     * until the count reaches platforms.size. With two platforms, the first call only adds batch
     * A. The second call adds batch B, copies A and B into restoredPurchases and pushes them. If
     * both batches were empty, a dialog is shown only when the user asked for the restore.
     */
    override fun onRestoreSkus(restoreSkus: List<PurchaseInfo>) {
        if (++restoreCount == platforms.size) {
            this.restoredSkus.addAll(restoreSkus)
            restoredPurchases.addAll(this.restoredSkus)
            if (restoredSkus.isEmpty()) {
                if (restoreRequested) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(R.string.dialog_text_error_no_content)
                        .setPositiveButton(getString(R.string.confirm), null)
                        .setTitle(R.string.dialog_text_restore_title)
                        .create()
                        .show()
                }
            } else viewModel.productsSubject.onNext(restoredSkus.toList())
            // Resets the round so the next restore starts counting from zero with an empty buffer.
            // restoredPurchases keeps its entries until reportPurchaseResult removes them.
            restoreRequested = false
            restoredSkus.clear()
            restoreCount = 0
        } else this.restoredSkus.addAll(restoreSkus)
    }

    override fun onRestoreSubsSkus(restoreSubsSkus: List<PurchaseInfo>, result: Boolean) {

    }

    /**
     * Forwards activity results to the client under "huawei", or else under "google_huawei",
     * through its paymentImpl. If neither key is present, nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        (paymentClients["huawei"] ?: paymentClients["google_huawei"])
            ?.let {
                (it as GooglePlayPayment).paymentImpl.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
    }

    override fun onDestroyView() {
        // Undoes the registration made in onViewCreated, so each view lifecycle registers the
        // receiver exactly once.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(billingReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        com.bumptech.glide.c_2.setLightStatusBar(activity?.window, true)
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.let {
            (it as GooglePlayPayment).paymentImpl.onResume()
        }
        // Runs after the client has been resumed, so the channel is reselected with a refreshed
        // user cache.
        if (needsRefresh) {
            viewModel.userRepository.cache.refresh()
            viewModel.reselectChannel()
            needsRefresh = false
        }
    }

    /**
     * Shared by order creation, verification and purchase completion. showPurchaseError also
     * dismisses it.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    /**
     * Registered in onViewCreated for the refresh action and unregistered in onDestroyView.
     */
    val billingReceiver = com.facebook.internal.e_2(this, 9)
    /**
     * Counts the PaymentOrders sent for verification that have no result yet. It goes up once per
     * order on purchaseCompleteSubject and down once per success or error on messageSubject. The
     * loading dialog closes when it returns to 0.
     */
    val pendingPurchaseCount: AtomicInteger = AtomicInteger(0)
    val channelClientMap: MutableMap<String, purchase.SkuItem?> =
        mutableMapOf()
    /**
     * When true, a restore round that finds nothing shows a dialog. It is reset after every
     * complete round.
     */
    var restoreRequested: Boolean = false
    /**
     * Counts the onRestoreSkus calls in the current round, from 0 up to platforms.size.
     */
    var restoreCount: Int = 0
    /**
     * Buffer for the batches of the current restore round. It is cleared when the round completes.
     */
    val restoredSkus: ArrayList<PurchaseInfo> = arrayListOf()
    /**
     * Restored purchases waiting to be reported. reportPurchaseResult removes each entry it
     * handles.
     */
    val restoredPurchases: ArrayList<PurchaseInfo> = arrayListOf()

    /**
     * Builds the list, page state, receiver and toolbar before subscribing, so every handler finds
     * its views and controller ready. currPlatform gets an initial value before any stream can
     * change it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsAnalytics.trackViewPurchase(sourcePage)
        this.controller = PaymentController().apply {
            setOnEpoxyItemClickedListener(PaymentItemClickListener(this@PaymentFragment))
            // Each banner visibility change is logged as a banner show event and passed to
            // saViewModel, which creates that view model on first use.
            setOnBannerItemVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                SensorsAnalytics.mFbLogger.logEvent(
                    bundleOf(
                        "position" to "23",
                        "event_id" to bannerId
                    ), "event_banner_show"
                )
                saViewModel.startBannerShowTimer(
                    bannerType,
                    bannerId,
                    bannerPosition,
                    visible,
                    eventId,
                    groupId
                )
            }
            // When a limited offer finishes, the channel is reselected so the product list
            // reloads.
            setLimitFinishListener { viewModel.reselectChannel() }
        }
        // An item counts as visible once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding.productList)
        binding.productList.itemAnimator = null
        binding.productList.layoutManager = LinearLayoutManager(requireContext())
        binding.productList.adapter = controller.adapter
        binding.productList.addItemDecoration(SpacingItemDecoration(14))

        mStateHelper = StateHelper(binding.pageState)
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        // The empty and retry views are configured here, but they are only shown later by the
        // stateSubject handler.
        mStateHelper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        mStateHelper.showRetryError(
            getString(R.string.page_retry),
            PaymentClickListener(this@PaymentFragment, 1)
        )

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(billingReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
        binding.toolbar.apply {
            inflateMenu(R.menu.google_play_billing_menu)
            setOnMenuItemClickListener(PaymentActionAdapter(this@PaymentFragment, 5))
            setNavigationOnClickListener(
                PaymentClickListener(
                    this@PaymentFragment,
                    0
                )
            )
        }
        // Requires platforms to hold at least one entry, or this indexing throws.
        currPlatform = platforms[0]
        // A loading status shows the transparent dialog, and any other status hides it. On success
        // the pair gives the platform and channel name. The restore menu item is visible only for
        // "googleplay" and "huawei".
        addDisposable {
            viewModel.eventSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { state ->
                    if (state.status == LoadingState2) {
                        paymentLoadingDialog.show()
                    } else {
                        paymentLoadingDialog.dismiss()
                    }
                    if (state.status == SuccessState) {
                        state.data?.let { (first, second) ->
                            currPlatform = first
                            controller.updateCurrentChannel(second)
                            selectedProduct = products.find { it.channelName == second }
                            binding.toolbar.menu.getItem(0).isVisible =
                                currPlatform == "googleplay" || currPlatform == "huawei"
                        }
                    }
                }
                .subscribe()
        }
        // This stream carries the channel list. The first channel's code becomes the current
        // platform, and an empty list changes nothing.
        addDisposable {
            viewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.isNotEmpty()) {
                        currPlatform = it[0].channelCode
                        products.clear()
                        products.addAll(it)
                        binding.toolbar.menu.getItem(0).isVisible =
                            currPlatform == "googleplay" || currPlatform == "huawei"
                    }
                }
                .subscribe()
        }
        // Maps the product load state to the page. On success, the product list is set against
        // whatever channels products holds at that moment.
        viewModel.stateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { costState ->
                when {
                    costState.status == LoadingState2 -> {
                        mStateHelper.hideStatus()
                    }

                    costState.status == SuccessState -> {
                        val data = costState.data
                        if (data == null || data.isEmpty()) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                            totalProductList.addAll(data.map {
                                it.product
                            })
                            controller.setProducts(products, data)
                        }
                    }

                    costState.status is ErrorState2 -> {
                        (costState.status as ErrorState2).let {
                            // The error text is set before showError, so the page never shows an
                            // old message.
                            mStateHelper.updateErrorDesc(
                                AppUtils.getErrorHint(
                                    requireContext(),
                                    it.message,
                                    it.code
                                )
                            )
                        }
                        mStateHelper.showError()
                    }
                    costState.status == EmptyState -> {
                        mStateHelper.showEmpty()
                    }
                    else -> {}
                }
            }
            .subscribe()
            .let { disposables.add(it) }
        // Handles order creation. For "huawei" and "googleplay" the sku is paid through the
        // matching client. Any other channel opens the order's remark as a deep link, passing
        // source on.
        viewModel.orderSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when {
                    it.status == LoadingState2 -> {
                        loadingDialog.setMessage(getString(R.string.dialog_text_purchasing))
                        loadingDialog.show()
                    }
                    it.status == SuccessState -> {
                        it.data?.let { order ->
                            loadingDialog.dismiss()
                            when (currPlatform) {
                                "huawei", "googleplay" -> {
                                    (paymentClients[currPlatform])
                                        ?.pay(this@PaymentFragment, order.skuId)
                                }
                                else -> {
                                    DeepLinkHandler().openUrl(
                                        requireContext(),
                                        order.remark,
                                        source = source
                                    )
                                }
                            }
                        }
                    }
                    it.status is ErrorState2 -> {
                        loadingDialog.dismiss()
                        ToastUtils.showToast(
                            requireContext(),
                            AppUtils.getErrorHint(
                                requireContext(),
                                (it.status as ErrorState2).message,
                                (it.status as ErrorState2).code
                            )
                        )
                    }
                }
            }
            .subscribe()
            .let { disposables.add(it) }
        // Handles the server's verification results. A success always sets RESULT_OK and consumes
        // the token through the client named by note. A code other than 200 also shows the
        // message.
        viewModel.messageSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when {
                    it.status == LoadingState2 -> {
                        loadingDialog.setMessage(getString(R.string.dialog_text_purchasing))
                        loadingDialog.show()
                    }
                    it.status == SuccessState -> {
                        val t = it.data ?: return@doOnNext
                        val message = t.message
                        val orderStatus = t.code
                        if (orderStatus != 200) {
                            ToastUtils.showToast(requireContext(), message)
                        }
                        requireActivity().setResult(Activity.RESULT_OK)
                        paymentClients[t.note]?.consume(t.purchaseToken, t.skuId)

                        // Only the last outstanding verification ends the flow. It dismisses the
                        // dialog, broadcasts the pay result and then shows the recharge dialog or
                        // a toast.
                        if ((pendingPurchaseCount.decrementAndGet()) == 0) {
                            loadingDialog.dismiss()
                            LocalBroadcastManager
                                .getInstance(requireContext())
                                .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))

                            // The dialog callback finishes the activity only when autoBack is set
                            // and the callback receives true. Otherwise it reselects the channel.
                            val autoCloseFlag = autoBack
                            t.data.event?.let {
                                // If an event is present but its list is empty, neither the dialog
                                // nor the toast branch runs.
                                if (it.eventList.isNotEmpty()) {
                                    RechargeSuccessDialog().apply {
                                        onDismissCallback = {
                                            if (autoCloseFlag && it) {
                                                this@PaymentFragment.activity?.finish()
                                            } else {
                                                this@PaymentFragment.viewModel.reselectChannel()
                                            }
                                        }
                                    }.also { dg ->
                                        dg.setRecommend(t.data)
                                        dg.show(childFragmentManager, "RechargeSuccessDialog")
                                    }

                                }
                            } ?: run {
                                ToastUtils.showToast(requireContext(), message)
                                if (autoCloseFlag) {
                                    activity?.finish()
                                } else {
                                    viewModel.reselectChannel()
                                }
                            }
                        }
                        // Runs for every result, even while other verifications are still pending.
                        // For example, a priceValue of 999 is logged as 9.99 in the product's
                        // currency.
                        if (orderStatus == 200) {
                            val rechargeSkuId = t.skuId
                            reportPurchaseResult(rechargeSkuId, null, true)
                            totalProductList.find {
                                it.id == rechargeSkuId
                            }?.let { product ->
                                SensorsAnalytics.logPurchase(
                                    product.priceValue / 100f,
                                    product.currencyCode,
                                    source
                                )
                            }
                        }
                    }
                    it.status is ErrorState2 -> {
                        val statusCode = (it.status as ErrorState2).code
                        // These two codes get the pending-purchase message. Every other code gets
                        // the general error hint.
                        if (statusCode == 9130 || statusCode == 9131) {
                            ToastUtils.showToast(
                                requireContext(),
                                getString(R.string.google_dialog_text_error_pending)
                            )
                        } else {
                            ToastUtils.showToast(
                                requireContext(),
                                AppUtils.getErrorHint(
                                    requireContext(),
                                    (it.status as ErrorState2).message,
                                    statusCode
                                )
                            )
                        }
                        // The counter is decremented on errors too, so a failed verification does
                        // not leave the dialog open.
                        val packageId = pendingPurchaseCount.decrementAndGet()
                        if (packageId == 0) {
                            loadingDialog.dismiss()
                        }
                        viewModel.orderDisposableSource?.let { order ->
                            val value = order.skuId
                            // The code is reported as a string, for example "9130".
                            reportPurchaseResult(value, "$statusCode", false)
                        }
                    }
                }
            }
            .subscribe()
            .let { disposables.add(it) }
        // Each order increments the counter before it is sent to channelSubject, so the counter
        // always covers the result that will decrement it.
        viewModel.purchaseCompleteSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.isNotEmpty()) {
                    loadingDialog.setMessage(getString(R.string.dialog_text_finish_purchase))
                    loadingDialog.setCanceledOnTouchOutside(false)
                    loadingDialog.show()
                    it.forEach { order ->
                        pendingPurchaseCount.getAndIncrement()
                        viewModel.channelSubject.onNext(
                            PaymentOrder(
                                requireContext().packageName,
                                order.skuId,
                                order.orderId,
                                order.channel,
                                order.purchaseToken
                            )
                        )
                    }
                }
            }
            .subscribe()
            .let { disposables.add(it) }
        viewModel.actOperationSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                controller.setActBanner(it)
            }
            .let { disposables.add(it) }
    }

    /**
     * Page name used by automatic screen tracking.
     */
    override fun getScreenUrl(): String {
        return "pay"
    }

    override fun getTrackProperties(): JSONObject {
        return JsonWriteHelper.createJsonObject("\$title", "pay")
    }

    /**
     * Scoped to this fragment and created lazily on the first banner visibility event.
     */
    val saViewModel: SensorsAnalyticsViewModel by lazy {
        val factory = DefaultViewModelFactory(9)
        ViewModelProvider(this, factory)[SensorsAnalyticsViewModel::class.java]
    }
}
