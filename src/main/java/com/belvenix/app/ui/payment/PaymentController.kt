/*
 * Builds the payment screen's Epoxy models from state set through its setters, each of which
 * requests a rebuild. In order, it shows an optional activity banner, a channel carousel when
 * there are two or more channels, a SKU list title and one item per product, then a footer. Clicks
 * reach the EpoxyOnItemClickListener as action 13 for a product, 14 for the banner and 15 for a
 * channel. Banner visibility changes go to a separate six-argument callback.
 */
package com.belvenix.app.ui.payment

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.EpoxyController
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.belvenix.app.ui.home.model_helpers.carouselNoSnapBuilder
import com.belvenix.app.ui.payment.epoxy_models.PaymentChannelItem_
import com.belvenix.app.ui.payment.epoxy_models.paymentBanner
import com.belvenix.app.ui.payment.epoxy_models.paymentChannelTitleItem
import com.belvenix.app.ui.payment.epoxy_models.paymentFooterModel
import com.belvenix.app.ui.payment.epoxy_models.paymentSkuItemModel
import com.belvenix.app.ui.payment.epoxy_models.paymentSkuListTitleItem
import app.framework.common.ui.reader_group.payment.PaymentItemDecoration
import dmw.mangacat.app.R
import listener.BannerVisibleListener
import app.model.ActOperationList
import com.elritix.domain.model.ActOperation
import app.model.PaymentChannel

class PaymentController : EpoxyController() {
    /**
     * The SKU list title is always given a span size of 2.
     */
    private val defaultSpanSize: SpanSizeOverrideCallback = SpanSizeOverrideCallback { _, _, _ -> 2 }

    private var skus: List<PayProduct>? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? = null
    private var currentSelectedChannel: String? = null

    private var act: ActOperationList? = null
    private var paymentChannels: List<PaymentChannel>? = null

    /**
     * Called when a SKU item reports that its limit has finished; it is read at click time, so a
     * later assignment still takes effect.
     */
    var limitFinishListener: (() -> Unit)? = null

    override fun buildModels() {
        // Nothing at all is built, not even the banner or footer, until both products and channels
        // are non-empty.
        if (skus.isNullOrEmpty()) return
        if (paymentChannels.isNullOrEmpty()) return

        val products = skus ?: return

        // Only the first entry of the activity list becomes a banner; any others are ignored.
        act?.let { a ->
            if (a.list.isNotEmpty()) {
                val bannerAct = a.list[0] as ActOperation
                paymentBanner {
                    id("paymentBannerId")
                    act(bannerAct)
                    listener { onItemClicked(14, bannerAct) }
                    visibleChangeListener {
                        // "2" is passed as the origin of the visibility change, and the numeric
                        // IDs are sent as strings.
                        onBannerVisibleChangeListener("2",
                                bannerAct.id.toString(),
                                bannerAct.popPosition.toString(),
                                it,
                                bannerAct.eventId,
                                bannerAct.groupId.toString())
                    }
                }
            }
        }

        paymentChannels?.let {
            // With only one channel, neither the title nor the carousel is added.
            if (it.size >= 2) {
                paymentChannelTitleItem {
                    id("paymentChannelTitleItem")
                }
                add(GroupModel_().apply {
                    id("paymentChannelsList")
                    layout(R.layout.nested_scroll_host_group)
                    carouselNoSnapBuilder {
                        id("carouselNoSnap")
                        paddingDp(0)
                        itemDecoration(PaymentItemDecoration(it, 1))
                        it.forEach { item ->
                            add(PaymentChannelItem_().apply {
                                // Channel names make the IDs unique, so two channels with the same
                                // name would collide.
                                idString("paymentChannelItem ${item.channelName}")
                                // Selection is recomputed on each build from
                                // currentSelectedChannel, which updateCurrentChannel sets.
                                val isSelected = this@PaymentController.currentSelectedChannel == item.channelName
                                paymentChannel(item)
                                selected(isSelected)
                                onlyOneChannel(it.size == 1)
                                extraListener { channel ->
                                    this@PaymentController.onItemClicked(15, channel)
                                }
                            })
                        }
                    }
                })
            }
        }

        paymentSkuListTitleItem {
            id("paymentSkuListTitleItem")
            spanSizeOverride(defaultSpanSize)
            // The title shows the highest bonus rate, and the new-user flag comes from the product
            // that first reaches it. For example, with rates 10, 30 and 30 the result is 30 and
            // the flag of the first 30-rate product. If every rate is 0, the result stays 0 and
            // false.
            var bonusRate = 0
            var isNewEventSku = false
            products.forEach {
                val rate = it.product.bonusRate
                if (rate > bonusRate) {
                    bonusRate = rate
                    isNewEventSku = it.product.isNewUserEvent
                }
            }
            showTopUpFirst(isNewEventSku)
            upToCount(bonusRate)
        }
        products.forEach { item ->
            paymentSkuItemModel {
                // Putting the selected channel in the ID gives every SKU item a new ID when the
                // channel changes, so Epoxy treats them as new models.
                id("paymentSkuItem ${item.product.id} $currentSelectedChannel")
                product(item)
                listener {
                    onItemClicked(13, item)
                }
                limitFinishListener { limitFinishListener?.invoke() }
            }
        }

        paymentFooterModel {
            id("paymentFooterId")
        }
    }

    /**
     * Returns silently when no listener is set.
     */
    private fun onItemClicked(action: Int, clickedObj: Any? = null, failReason: String? = null) {
        epoxyOnItemClickListener?.onClick(action, clickedObj, failReason)
    }

    private fun onBannerVisibleChangeListener(from: String,
            actID: String,
            position: String,
            show: Boolean,
            created: String,
            groupID: String) {
        bannerItemVisibleChangeListener?.invoke(from, actID, position, show, created, groupID)
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    fun setOnBannerItemVisibleChangeListener(listener: ((String, String, String, Boolean, String, String) -> Unit)?) {
        bannerItemVisibleChangeListener = listener
    }

    // The setter under the name the payment screen calls (its JVM name differs from the
    // property's own setter).
    @JvmName("setLimitFinishCallback")
    fun setLimitFinishListener(listener: () -> Unit) {
        limitFinishListener = listener
    }

    /**
     * Before any products have arrived, the banner is only stored. The next setProducts call
     * builds the screen with it.
     */
    fun setActBanner(act: ActOperationList) {
        this.act = act
        if (skus == null) return
        requestModelBuild()
    }

    /**
     * Products and channels are set together so that buildModels sees a consistent pair.
     */
    fun setProducts(channels: List<PaymentChannel>, list: List<PayProduct>) {
        skus = list
        paymentChannels = channels
        requestModelBuild()
    }

    /**
     * Causes a rebuild that updates the channel highlight and the SKU IDs.
     */
    fun updateCurrentChannel(channel: String) {
        currentSelectedChannel = channel
        requestModelBuild()
    }
}
