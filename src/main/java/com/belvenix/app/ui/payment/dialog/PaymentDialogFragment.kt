/*
 * Shows a bottom dialog that lists payment channels and products, creates a server order for the
 * chosen product, and then either starts a purchase through a platform billing client or opens the
 * order's URL. The view model reports back through Rx subjects that ensureSubscribe watches on the
 * main thread, and the billing clients report through the PaymentListener callbacks on this
 * fragment. A finished billing purchase goes to completePurchases, then comes back on
 * purchaseCompleteSubject, which sends one completeOrder per order; each result then arrives in
 * onOrderResult, and a shared counter tracks how many are still outstanding. currPlatform,
 * selectedProduct and products are shared state that the channel emissions set and that order
 * creation and purchase launch read. A local refresh broadcast blocks billing results until the
 * next onResume, which then reloads the lists and dismisses the dialog.
 */
package com.belvenix.app.ui.payment.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import com.google.android.gms.common.GoogleApiAvailability
import com.belvenix.app.BaseBindingDialogFragment
import com.belvenix.app.ui.payment.CompleteOrder
import com.belvenix.app.ui.payment.PayProduct
import com.elritix.domain.model.DialogRecommend
import config.PaymentConfig
import app.binding.ProductListBinding2
import dmw.mangacat.app.R
import errors.resolveErrorMessage
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.GooglePlayPayment
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicInteger
import model.OrderResult
import app.model.PaymentChannel
import model.PaymentOrder
import app.model.PurchaseProduct
import app.navigation.DeepLinkHandler
import paymentfactory.PaymentFactory
import purchase.ConsumeResult
import purchase.PurchaseInfo
import purchase.PurchaseResult
import paymentmodel.SkuDetail
import resource.Empty
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import app.ui.widgets.StateHelper
import app.dialog.LoadingDialog

/**
 * This fragment is also the listener handed to PaymentFactory, so every client in paymentClients
 * reports its purchase results to the overrides below.
 */
class PaymentDialogFragment : BaseBindingDialogFragment<ProductListBinding2>(),
    PaymentListener {

    /**
     * Holds the channels from the last non-empty channelListSubject emission; it is cleared and
     * refilled as a whole, never merged.
     */
    private val products = arrayListOf<PaymentChannel>()
    /**
     * Set by the refresh broadcast and read once in onResume, which reloads the lists, dismisses
     * the dialog and resets the flag.
     */
    private var pendingReload = false
    /**
     * False from a refresh broadcast until the next onResume; onPurchaseResult ignores every
     * result while it is false.
     */
    private var canHandleResult = true
    /**
     * Passed to onDismissCallback; it is set to false only when the last outstanding order
     * completion succeeds.
     */
    private var dismissResult = true
    private val onDismissCallback = { isValid: Boolean ->
    }
    /**
     * Every product from each successful product-list emission is appended here and the list is
     * never cleared; lookups by sku id take the first match.
     */
    private val totalProductList by lazy {
        ArrayList<PurchaseProduct>()
    }
    /**
     * A non-null value makes reportPurchaseResult take the completePurchase branch, which clears
     * it afterward; the code-4 purchase branch also clears it.
     */
    var pendingProduct: PurchaseProduct? = null
    /**
     * Key into paymentClients; onViewCreated first sets it to platforms[0], and later channel
     * emissions overwrite it.
     */
    lateinit var currPlatform: String
    var selectedProduct: PaymentChannel? = null
    lateinit var controller: PaymentDialogController
    private lateinit var mStateHelper: StateHelper

    /**
     * Reading it calls requireContext, so the first access must happen while the fragment is
     * attached.
     */
    private val platforms by lazy {
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        val platformList = PaymentConfig.PLATFORMS.toMutableList()
        // Google Play is dropped when Play services are missing, unless it is the only platform
        if (platformList.size != 1 && availability != 0) {
            platformList.remove("googleplay")
        }
        platformList
    }

    /**
     * newInstance sets only "source" and "source_page"; each other key falls back as shown, for
     * example "USD" for currency_code and 1 for order_type.
     */
    private val source by lazy { arguments?.getString("source") }
    private val sourcePage by lazy { arguments?.getString("source_page") ?: "" }
    private val skuId by lazy { arguments?.getString("sku_id") ?: "" }
    private val paymentChannel by lazy { arguments?.getString("payment_channel") ?: "" }
    private val paymentType by lazy { arguments?.getString("payment_type") ?: "" }
    private val orderType by lazy { arguments?.getInt("order_type", 1) ?: 1 }
    private val price by lazy { arguments?.getString("price") ?: "" }
    private val currencyCode by lazy { arguments?.getString("currency_code") ?: "USD" }
    private val eventId by lazy { arguments?.getString("event_id") }
    private val eventType by lazy { arguments?.getString("event_type") }
    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when there are no arguments
     * at all.
     */
    private val retainId by lazy { arguments?.getInt("retain_id") }
    private val showJoinVip by lazy { arguments?.getBoolean("join_vip") ?: false }

    /**
     * Shown only while channelSubject reports Loading, and dismissed on any other status.
     */
    private val paymentLoadingDialog by lazy {
        val dialog = BottomPaymentLoadingDialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Transparent)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog
    }

    /**
     * Built once, on first access, with one client per platform key; each client observes this
     * fragment's lifecycle so it follows its start and stop events.
     */
    private val paymentClients by lazy {
        val create = PaymentFactory.createPaymentMap(requireContext(), this, platforms)
        for (value in create.values) {
            lifecycle.addObserver(value)
        }
        create
    }

    /**
     * Scoped to this fragment, and the first access also builds platforms and paymentClients,
     * which the factory needs.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            PaymentDialogViewModelFactory(
                paymentClients,
                source,
                platforms,
                skuId,
                orderType,
                price,
                currencyCode,
            )
        )[PaymentDialogViewModel::class.java]
    }

    /**
     * Registered for the H5 refresh action in onViewCreated and removed in onDestroyView.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The product list is reloaded once the dialog resumes
            canHandleResult = false
            pendingReload = true
        }
    }

    /**
     * Shared by order creation, purchasing and completion; each caller sets its message before
     * calling show, so one dialog instance serves all three.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    // What the click listener reads: the view model, the channels shown and the list's refresh.
    fun viewModel(): PaymentDialogViewModel = viewModel

    /**
     * Returns the same list object, not a copy, so later channel emissions show through to
     * callers.
     */
    val paymentChannels: List<PaymentChannel> get() = products

    fun refreshPaymentView() = controller.requestModelBuild()

    /**
     * Incremented once for each order passed to completeOrder and decremented once for each
     * success or failure in onOrderResult; reaching zero ends the completion phase.
     */
    private val pendingOrderCount = AtomicInteger(0)
    /**
     * Keyed by bill id; creating an order again with the same id replaces the earlier SkuDetail,
     * and insertion order is kept.
     */
    private val pendingOrders = LinkedHashMap<String, SkuDetail?>()
    /**
     * When no pendingProduct is set, reportPurchaseResult finds and removes entries here by sku
     * id.
     */
    private val pendingPurchases = arrayListOf<PurchaseInfo>()

    override fun setupViews() {

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProductListBinding2 {
        return ProductListBinding2.inflate(inflater, container, false)
    }

    /**
     * With a null bill id it only shows a toast. Otherwise it logs the cart event, shows the
     * loader, records the order and asks the view model for it, passing empty strings when no
     * channel is selected. The reply arrives in onPaymentOrder.
     */
    private fun createOrder(billId: String?, skuDetail: SkuDetail?, channel: String) {
        if (billId == null) {
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.text_create_order_failed)
            )
            return
        }
        SensorsAnalytics.logAddToCart(source ?: "")
        loadingDialog.setMessage(getString(R.string.dialog_text_creating_order))
        loadingDialog.show()

        pendingOrders[billId] = skuDetail
        viewModel.createOrder(
            billId, channel, selectedProduct?.channelCode ?: "", selectedProduct?.countryCode ?: "",
            retainId
        )
    }

    /**
     * Uses the sku id from the arguments, not product.id. The purchase loading frame made visible
     * here is what later tells showPurchaseError and the code-4 branch to dismiss the whole
     * dialog.
     */
    fun startPayment(skuDetail: SkuDetail?, product: PurchaseProduct?) {
        binding!!.productPageState.visibility = View.GONE
        binding!!.flLoadingPurchase.isVisible = true
        createOrder(skuId, skuDetail, currPlatform)
        // pendingProduct must be set before reportProductDetails, which returns early when it is
        // null.
        pendingProduct = product
        reportProductDetails()
    }

    /**
     * Does nothing once the fragment is detached. It shows an alert, reports a failure, and closes
     * the dialog only if the purchase was started through startPayment. DialogFragment.dismiss
     * throws IllegalStateException after the state has been saved, which is why that exception is
     * caught.
     */
    private fun showPurchaseError(skuId: String?, errorCode: String?, errorMsg: String?) {
        if (!isAdded) {
            return
        }
        loadingDialog.dismiss()

        val message = errorMsg ?: getString(R.string.dialog_text_error_other)
        AlertDialog.Builder(requireContext()).apply {
            this.setMessage(message)
            this.setPositiveButton(getString(R.string.confirm), null)
            this.setTitle(getString(R.string.dialog_title_error_purchase))
            this.create().show()
        }
        reportPurchaseResult(skuId, errorCode, false)
        if (binding!!.flLoadingPurchase.isVisible) {
            try {
                dismiss()
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * Has two paths. With no pendingProduct, a matching pending purchase is removed and, if the
     * product is known, a recharge result is tracked, with the price in hundredths converted (499
     * becomes 4.99) and non-numeric counts treated as 0. With a pendingProduct, only
     * completePurchase is logged and the product is cleared.
     */
    private fun reportPurchaseResult(skuId: String?, errorCode: String?, isSuccess: Boolean) {
        if (pendingProduct == null) {
            val purchaseInfo = pendingPurchases.find { it.skuId == skuId }
            if (purchaseInfo != null) {
                pendingPurchases.remove(purchaseInfo)

                val product = totalProductList.find { it.id == skuId }
                if (product != null) {
                    // A match on a substring, so any platform key that contains "huawei" is
                    // reported as "huawei".
                    val platform = if (currPlatform.contains("huawei")) {
                        "huawei"
                    } else {
                        "googleplay"
                    }
                    SensorsAnalytics.trackRechargeResult(
                        product.coinNum.toIntOrNull() ?: 0,
                        product.priceValue / 100.0f,
                        product.premiumNum.toIntOrNull() ?: 0,
                        product.id,
                        isSuccess,
                        platform,
                        orderType.toString(),
                        sourcePage,
                        errorCode
                    )
                }
            }
            return
        }

        SensorsAnalytics.completePurchase(errorCode, isSuccess)
        pendingProduct = null
    }

    /**
     * Does nothing when startPayment was called with a null product, as it is for the paymentType
     * paths.
     */
    private fun reportProductDetails() {
        val purchase = pendingProduct ?: return
        SensorsAnalytics.startPurchase(
            purchase.coinNum.toIntOrNull() ?: 0,
            purchase.priceValue / 100.0f,
            purchase.premiumNum.toIntOrNull() ?: 0,
            purchase.id,
            orderType.toString(),
            sourcePage,
            currPlatform,
            purchase.type.toString(),
            eventType,
            source
        )
    }

    /**
     * Results are dropped while a refresh is pending or the dialog is hidden. The branch follows
     * the status's position in its enum, so reordering that enum's constants changes which branch
     * runs. Ordinal 0 completes the purchase, 1 is ignored, 3 shows a toast and restores bills, 4
     * asks for a new purchase, and any other value, including 2, shows the error dialog.
     */
    override fun onPurchaseResult(purchaseResult: PurchaseResult) {
        val status = purchaseResult.status
        val purchase = purchaseResult.purchaseInfo

        if (!canHandleResult || !isVisible) {
            return
        }

        when (status.ordinal) {
            0 -> {
                if (purchase != null) {
                    viewModel.completePurchases(listOf(purchase))
                }
            }

            1 -> {
            }

            3 -> {
                Toast.makeText(
                    requireContext(),
                    "You have owned the product",
                    Toast.LENGTH_SHORT
                ).show()
                viewModel.restoreBills()
            }

            4 -> {
                if (!isAdded) {
                    return
                }

                if (purchaseResult.skuId.isNotEmpty()) {
                    // The provider id comes from the current client; with no client for
                    // currPlatform it falls back to "googleplay".
                    viewModel.purchase(
                        purchaseResult.skuId,
                        (paymentClients[currPlatform] as GooglePlayPayment?)?.providerId
                            ?: "googleplay"
                    )
                }
                pendingProduct = null

                if (binding!!.flLoadingPurchase.isVisible) {
                    try {
                        dismiss()
                    } catch (e: IllegalStateException) {
                    }
                }
            }

            else -> {
                showPurchaseError(
                    skuId = purchaseResult.skuId,
                    errorCode = purchaseResult.errorCode,
                    errorMsg = purchaseResult.errorMsg
                )
            }
        }
    }

    override fun onRestoreSkus(restoreSkus: List<PurchaseInfo>) {
    }

    override fun onRestoreSubsSkus(restoreSubsSkus: List<PurchaseInfo>, userCanceled: Boolean) {
    }

    override fun onConsumeResult(consumeResult: ConsumeResult) {
        if (!isAdded) {
            return
        }
    }

    /**
     * Forwards the activity result to the "huawei" client, or to the "google_huawei" client when
     * there is no "huawei" client.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val client = paymentClients["huawei"] ?: paymentClients["google_huawei"]
        if (client != null) {
            (client as GooglePlayPayment).listener.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        // Unregistered before super so that requireContext is still valid.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Receives true unless every order completion in onOrderResult has finished, with the last
        // result a success.
        onDismissCallback.invoke(dismissResult)
    }

    /**
     * Re-enables result handling, forwards resume to the same client that onActivityResult uses,
     * and stretches the window full width at the bottom on each resume.
     */
    override fun onResume() {
        super.onResume()
        canHandleResult = true
        val client = paymentClients["huawei"] ?: paymentClients["google_huawei"]
        if (client != null) {
            (client as GooglePlayPayment).listener.onResume()
        }

        val width = requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)

        // After an H5 refresh the lists are requested again and the dialog closes; the flag is
        // cleared so this runs once per broadcast.
        if (pendingReload) {
            viewModel.requestPaymentChannelsAndPayList()
            dismiss()
            pendingReload = false
        }
    }

    /**
     * The controller must exist before its adapter is attached, and the error view's retry
     * requests the lists again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsAnalytics.trackQuickPurchaseShow(sourcePage, source, eventId, eventType)
        controller = PaymentDialogController().apply {
            this.setOnEpoxyItemClickedListener(
                PaymentDialogClickListener(this@PaymentDialogFragment)
            )
        }
        binding!!.productList.itemAnimator = null
        binding!!.productList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.productList.adapter = controller.adapter
        binding!!.productList.addItemDecoration(SpacingItemDecoration(15))
        mStateHelper = StateHelper(binding!!.productPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong)) {
                viewModel.requestPaymentChannelsAndPayList()
            }
        }

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(broadcastReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
        // PaymentConfig.PLATFORMS must keep at least one entry, because indexing an empty list
        // throws here. This default holds until a channel emission replaces it.
        currPlatform = platforms[0]

        // Subscribes last, after controller, mStateHelper and currPlatform are set, since the
        // handlers use all three.
        ensureSubscribe()
    }

    private fun ensureSubscribe() {
        addDisposable {
            // On Success the pair gives the platform key first and the channel name second;
            // selectedProduct becomes the channel with that name, or null if products has no
            // match.
            viewModel.channelSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.status == Loading) {
                        paymentLoadingDialog.show()
                    } else {
                        paymentLoadingDialog.dismiss()
                    }
                    if (it.status == Success) {
                        val channel = it.data
                        if (channel != null) {
                            currPlatform = channel.first
                            controller.updateCurrentChannel(channel.second)
                            selectedProduct = products.firstOrNull { product -> product.channelName == channel.second }
                        }
                    }
                }
                .subscribe()
        }
        addDisposable {
            // Empty lists are ignored so the earlier channels stay in place; a non-empty list also
            // resets currPlatform to its first channel code.
            viewModel.channelListSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { list ->
                    if (list.isNotEmpty()) {
                        currPlatform = list[0].channelCode
                        products.clear()
                        products.addAll(list)
                    }
                }
                .subscribe()
        }

        val productList = viewModel.productListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onProductList(it) }
            .subscribe()
        compositeDisposable.add(productList)

        val paymentOrder = viewModel.paymentOrderSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onPaymentOrder(it) }
            .subscribe()
        compositeDisposable.add(paymentOrder)

        val result = viewModel.resultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onOrderResult(it) }
            .subscribe()
        compositeDisposable.add(result)

        // Each order raises the counter before its completeOrder call. For example, with two
        // orders the count goes to 2, the first success brings it to 1 and keeps the loader up,
        // and the second brings it to 0 and finishes.
        val purchaseComplete = viewModel.purchaseCompleteSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { orders ->
                if (orders.isNotEmpty()) {
                    loadingDialog.setMessage(getString(R.string.dialog_text_finish_purchase))
                    loadingDialog.setCanceledOnTouchOutside(false)
                    loadingDialog.show()
                    for (order in orders) {
                        pendingOrderCount.getAndIncrement()
                        viewModel.completeOrder(
                            CompleteOrder(
                                requireContext().packageName,
                                order.skuId,
                                order.purchaseToken,
                                order.orderId,
                                order.channel
                            )
                        )
                    }
                }
            }
            .subscribe()
        compositeDisposable.add(purchaseComplete)
    }

    /**
     * Pairs the current channel list with the loaded products in the controller.
     */
    private fun showProducts(payProducts: List<PayProduct>) {
        mStateHelper.showContent()
        controller.setProducts(products, payProducts)
    }

    /**
     * Without a sku id the list is shown. With a sku id that is not in the list, only a toast is
     * shown. A "paypal", "huawei" or "googleplay" paymentChannel starts payment directly. Any
     * other paymentChannel starts payment when paymentType names a channel code, and otherwise
     * shows the list. With no paymentChannel, a single channel goes through the same checks on its
     * code, while several channels show the list.
     */
    private fun onProductList(resource: Resource<List<PayProduct>>) {
        val status = resource.status
        if (status == Loading) {
            mStateHelper.showLoading()
        } else if (status == Success) {
            val payProducts = resource.data
            if (!payProducts.isNullOrEmpty()) {
                // Appended on every success, so a reload adds the same products again.
                totalProductList.addAll(payProducts.map { it.product })
                if (skuId.isNotBlank()) {
                    val target = payProducts.firstOrNull { it.product.id == skuId }
                    if (target == null) {
                        ToastUtils.showToast(requireContext(), getString(R.string.payment_sku_not_support))
                        return
                    }
                    if (paymentChannel.isNotBlank()) {
                        when (paymentChannel) {
                            "paypal", "huawei", "googleplay" -> {
                                startPayment(payProducts[0].skuDetail, target.product)
                                return
                            }
                        }
                        if (paymentType.isNotBlank()) {
                            selectedProduct = products.firstOrNull { it.channelCode == paymentType }
                            startPayment(null, null)
                            return
                        }
                        showProducts(payProducts)
                        return
                    }
                    if (products.size == 1) {
                        when (products[0].channelCode) {
                            "paypal", "huawei", "googleplay" -> {
                                startPayment(payProducts[0].skuDetail, target.product)
                                return
                            }
                        }
                        if (paymentType.isNotBlank()) {
                            selectedProduct = products[0]
                            startPayment(null, null)
                            return
                        }
                        showProducts(payProducts)
                        return
                    }
                }
                showProducts(payProducts)
            } else if (skuId.isNotBlank()) {
                ToastUtils.showToast(requireContext(), getString(R.string.payment_sku_not_support))
            }
        } else if (status == Empty) {
            if (skuId.isNotBlank()) {
                ToastUtils.showToast(requireContext(), getString(R.string.payment_sku_not_support))
            }
            mStateHelper.showEmpty()
        } else if (status is Failure) {
            val message = resolveErrorMessage(requireContext(), status.message, status.code)
            mStateHelper.setErrorMessage(message)
            mStateHelper.showError()
        }
    }

    /**
     * Any platform key other than exactly "huawei" or "googleplay" opens the order's URL and
     * returns. Those two keys launch the client's purchase with the order's sku and id, and the
     * outcome arrives in onPurchaseResult.
     */
    private fun onPaymentOrder(resource: Resource<PaymentOrder>) {
        val status = resource.status
        if (status == Loading) {
            loadingDialog.setMessage(getString(R.string.dialog_text_purchasing))
            loadingDialog.show()
        } else if (status == Success) {
            val order = resource.data
            if (order != null) {
                loadingDialog.dismiss()
                if (currPlatform != "huawei" && currPlatform != "googleplay") {
                    DeepLinkHandler().openUrl(requireContext(), order.paypalUrl)
                    return
                }
                paymentClients[currPlatform]?.purchase(this, order.skuId, order.id)
            }
        } else if (status is Failure) {
            loadingDialog.dismiss()
            val message = resolveErrorMessage(requireContext(), status.message, status.code)
            ToastUtils.showToast(requireContext(), message)
        }
    }

    /**
     * A success does several things whatever the server code is: it sets the activity result,
     * refreshes the user, broadcasts the sku and consumes the purchase through the result's
     * platform client. Only code 200 reports and logs the purchase, converting 999 hundredths to
     * 9.99 and using "USD" when the currency is blank. Any other code shows the server message
     * instead.
     */
    private fun onOrderResult(resource: Resource<OrderResult>) {
        val status = resource.status
        if (status == Loading) {
            loadingDialog.setMessage(getString(R.string.dialog_text_purchasing))
            loadingDialog.show()
        } else if (status == Success) {
            val result = resource.data
            if (result != null) {
                val message = result.message
                val code = result.code
                if (code != 200) {
                    ToastUtils.showToast(requireContext(), message)
                }
                requireActivity().setResult(Activity.RESULT_OK)
                Injection.provideUserRepository().refreshUser()
                LocalBroadcastManager.getInstance(requireContext().applicationContext).sendBroadcast(
                    Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS").putExtra("sku", result.sku)
                )
                paymentClients[result.platform]?.consume(result.purchaseToken, result.sku)
                if (code == 200) {
                    reportPurchaseResult(result.sku, null, true)
                    val product = totalProductList.firstOrNull { it.id == result.sku }
                    if (product != null) {
                        val currency = if (product.currencyCode.isBlank()) "USD" else product.currencyCode
                        SensorsAnalytics.logPurchase(
                            product.priceValue / 100.0f,
                            currency,
                            source ?: "0"
                        )
                    }
                }
                // Only the last outstanding completion closes the loader, broadcasts the pay
                // result and shows the success dialog, using that final result's message.
                if (pendingOrderCount.decrementAndGet() == 0) {
                    loadingDialog.dismiss()
                    dismissResult = false
                    LocalBroadcastManager.getInstance(requireContext())
                        .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                    showPurchaseSuccessDialog(result.recommend, message)
                }
            }
        } else if (status is Failure) {
            val code = status.code
            // Codes 9130 and 9131 show the pending-purchase text; every other code shows the
            // resolved server message.
            if (code != 9130 && code != 9131) {
                val message = resolveErrorMessage(requireContext(), status.message, code)
                ToastUtils.showToast(requireContext(), message)
            } else {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.google_dialog_text_error_pending)
                )
            }
            // Failures also count down, so a batch with a failure still clears the loader, but no
            // success dialog is shown for it.
            if (pendingOrderCount.decrementAndGet() == 0) {
                loadingDialog.dismiss()
            }
            // The failure is reported against the last order sent to completion, with the numeric
            // code as a string.
            val completeOrder = viewModel.lastCompleteOrder
            if (completeOrder != null) {
                reportPurchaseResult(completeOrder.sku, code.toString(), false)
            }
        }
    }

    /**
     * The let block returns Unit, so the run branch runs only when event is null. An event with an
     * empty list therefore shows nothing and leaves the dialog open. Otherwise the recharge dialog
     * is shown as a child, and this dialog closes only when that dialog is confirmed.
     */
    private fun showPurchaseSuccessDialog(recommend: DialogRecommend, message: String) {
        recommend.event?.let { event ->
            if (event.eventList.isNotEmpty()) {
                val dialog = RechargeSuccessDialog()
                dialog.setAction { confirmed: Boolean ->
                    if (confirmed) {
                        dismiss()
                    }
                }
                dialog.setRecommend(recommend)
                dialog.show(childFragmentManager, "RechargeSuccessDialog")
            }
        } ?: run {
            ToastUtils.showToast(requireContext(), message)
            dismiss()
        }
    }

    companion object {
        /**
         * The dialog for a purchase started from [source] (e.g. the book id) on [sourcePage]; the
         * arguments are the keys the dialog reads.
         */
        @JvmStatic
        fun newInstance(source: String?, sourcePage: String?): PaymentDialogFragment =
            PaymentDialogFragment().apply {
                // Only these two keys are set, so the dialog opens with no sku id, order type 1
                // and currency "USD", and shows the product list.
                arguments = Bundle().apply {
                    putString("source", source)
                    putString("source_page", sourcePage)
                }
            }
    }
}
