/*
 * Drives the payment dialog's Epoxy list from the product list, the channel list, the selected
 * product index and the selected channel name. setProducts and updateCurrentChannel pick a
 * starting product through computeSelectPos. updateCurrentSku stores a picked index directly, and
 * each of these requests a rebuild. buildModels turns the state into an optional channel carousel,
 * an optional product scroller and a final item bound to the selected product, and clicks reach
 * the listener as an integer type plus an item.
 */
package com.belvenix.app.ui.payment.dialog

import android.view.View
import app.framework.common.ui.reader_group.payment.PaymentItemDecoration
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.group
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.belvenix.app.ui.home.model_helpers.carouselNoSnapBuilder
import com.belvenix.app.ui.payment.PayProduct
import com.belvenix.app.ui.payment.epoxy_models.PaymentChannelItem_
import com.belvenix.app.ui.payment.epoxy_models.PaymentChannelTitleItem_
import com.belvenix.app.ui.payment.epoxy_models.PaymentFuelBagSkuItemModel
import com.belvenix.app.ui.payment.epoxy_models.PaymentHorizontalScrollerModel
import com.belvenix.app.ui.payment.epoxy_models.PaymentSkuDialogItemModel
import com.belvenix.app.ui.payment.epoxy_models.PaymentSkuListTitleItem_
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.domain.model.PurchaseProduct
import dmw.mangacat.app.R
import app.model.ActOperationList
import app.model.PaymentChannel

class PaymentDialogController : EpoxyController() {
    var skus: List<PayProduct> = emptyList()
    private var paymentChannels: List<PaymentChannel>? = null
    /**
     * Index into skus of the selected product; buildModels reads skus at this index, so it must
     * stay in range.
     */
    private var currentSelectedSku = 0
    /**
     * Matched against channelName to mark the selected carousel item, and part of every product
     * item id.
     */
    var currentSelectedChannel: String? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var act: ActOperationList? = null

    /**
     * Prefers the product with the smallest positive prizePremiumNum, then the first product
     * marked defaultSelected, and otherwise leaves the index unchanged. Example: values 0, 5, 3
     * select index 2. Values 0, 0 both map to Int.MAX_VALUE, give deposited 0, and fall back to
     * defaultSelected.
     */
    private fun computeSelectPos(){
        val selected = skus.minByOrNull {
            if (it.product.prizePremiumNum <= 0){
                Int.MAX_VALUE
            } else{
                it.product.prizePremiumNum
            }
        }
        val deposited =  selected?.product?.prizePremiumNum ?: 0
        val firstDepositedIdx = when{
            deposited > 0 && selected  != null -> skus.indexOf(selected)
            else -> -1
        }
        val selectedIdx =
            if (firstDepositedIdx < 0){
                skus.firstOrNull{
                    it.product.defaultSelected
                }?.let{
                    skus.indexOf(it)
                } ?: -1
            } else{
                firstDepositedIdx
            }
        // A result of -1 keeps the previous index, so callers reset it first when it may be out of
        // range.
        currentSelectedSku = if (selectedIdx < 0 || selectedIdx >= skus.size){
            currentSelectedSku
        } else{
            selectedIdx
        }
    }


    fun onItemClicked(type: Int, item: Any? = null, extra: String? = null) {
        epoxyOnItemClickListener?.onClick(type, item, extra)
    }

    override fun buildModels() {
        // Channels must be present and non-empty, and the final item indexes skus, so an empty
        // product list stops here.
        if (skus.isEmpty()) return
        val paymentChannels = this.paymentChannels ?: return
        if (paymentChannels.isEmpty()) return
        // With a single channel neither the channel title nor the carousel is shown.
        if (paymentChannels.size > 1) {
            PaymentChannelTitleItem_()
                    .id("paymentChannelTitleDialogItem")
                    .addTo(this)
            group {
                id("paymentChannelsList")
                layout(R.layout.nested_scroll_host_group)
                carouselNoSnapBuilder {
                    id("carouselNoSnap")
                    paddingDp(0)
                    itemDecoration(PaymentItemDecoration(paymentChannels, 2))
                    paymentChannels.forEach { channel ->
                        val item = PaymentChannelItem_()
                                .id("paymentChannelDialogItem ${channel.channelName}")
                                .paymentChannel(channel)
                        // A single fuel bag product switches the channel item to its special order type
                        if (this@PaymentDialogController.skus.size == 1 && this@PaymentDialogController.skus[0].product.type == PurchaseProduct.ProductType.FUELBAG) {
                            item.orderType(4)
                        }
                        item.selected(this@PaymentDialogController.currentSelectedChannel == channel.channelName)
                                .onlyOneChannel(paymentChannels.size == 1)
                                .extraListener { this@PaymentDialogController.onItemClicked(15, it) }
                        add(item)
                    }
                }
            }
        }


        //Recharge amount
        if (skus.size > 1) {
            // Finds the highest bonusRate, and the strict comparison keeps the first product that
            // reaches it, whose isNewUserEvent sets upToTips. Example: rates 10, 20, 20 give
            // maxRate 20 from the second product. If no rate is above 0, the title gets 0 and
            // false.
            var upToTips = false
            var maxRate = 0
            skus.forEach {
                it.product.bonusRate.takeIf { rate -> rate > maxRate }?.let { rate ->
                    upToTips = it.product.isNewUserEvent
                    maxRate = rate
                }
            }
            PaymentSkuListTitleItem_()
                .withId("paymentSkuListTitleDialogItem")
                .showTopUpFirst(upToTips)
                .upToCount(maxRate)
                .addTo(this)

            PaymentHorizontalScrollerModel()
                .withDefaultId()
                .selectPos(currentSelectedSku)
                .models(
                    skus.mapIndexed{
                            i:Int,product: PayProduct ->
                        PaymentSkuDialogItemModel()
                            .id("paymentSkuItem ${product.product.id} $currentSelectedChannel")
                            .realIndex(i)
                            .selectPos(currentSelectedSku)
                            .product(product)
                            .listener {
                                // Product clicks go out as type 31; the stored index changes only
                                // through updateCurrentSku.
                                epoxyOnItemClickListener?.onClick(
                                    31,
                                    it,
                                    null
                                )
                            }
                    }
                )
                .addTo(this)
        }

        // Always added, even for one product, and bound to the selected product; a click reports
        // type 13 with that product.
        PaymentFuelBagSkuItemModel()
            .withDefaultId()
            .product(skus[currentSelectedSku])
            .listener(
                View.OnClickListener { view ->
                    onItemClicked(13, skus[currentSelectedSku])
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            )
            .addTo(this)
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setProducts(channels: List<PaymentChannel>, list: List<PayProduct>) {
        this.skus = list
        this.paymentChannels = channels
        // Clamps a stale index to 0 before recomputing, because computeSelectPos keeps the old
        // index when it finds no candidate.
        if (currentSelectedSku >= list.size) currentSelectedSku = 0
        computeSelectPos()
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        currentSelectedChannel = channel
        // Resets to 0 so that, without a premium or default product, the first item is selected
        // under the new channel.
        currentSelectedSku = 0
        computeSelectPos()
        requestModelBuild()
    }

    fun updateCurrentSku(currentSelectedSku: Int) {
        // Stored without a range check and without rerunning computeSelectPos.
        this.currentSelectedSku = currentSelectedSku
        requestModelBuild()
    }
}
