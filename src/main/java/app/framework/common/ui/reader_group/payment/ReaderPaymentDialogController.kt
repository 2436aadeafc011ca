/*
 * Builds the Epoxy models of the reader's payment dialog from the skus, channels and activity data
 * given to setReaderPaymentData. A build can show a banner for the first activity entry. It shows
 * a channel title and carousel only with several channels, and a sku title and scroller only with
 * several skus. setReaderPaymentData and updateCurrentChannel recompute a default sku, while
 * updateCurrentSku takes the user's pick. Each one reports the chosen PayProduct through
 * updatePayProduct and requests a rebuild, unless skus is empty. Clicks go out through
 * epoxyOnItemClickListener as event types 15, 31 or 32.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBannerModel as ReaderPaymentBannerModel_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelTitleModel as ReaderPaymentChannelTitleModel_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuDialogItemModel as ReaderPaymentSkuDialogItemModel_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuListTitleDialogItem_
import com.airbnb.epoxy.EpoxyController
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.belvenix.app.ui.payment.PayProduct
import com.belvenix.app.ui.payment.epoxy_models.PaymentCarouselNoSnapModel as PaymentCarouselNoSnapModel_
import com.belvenix.app.ui.payment.epoxy_models.PaymentHorizontalScrollerModel as PaymentHorizontalScrollerModel_
import com.elritix.domain.model.PurchaseProduct
import pagedata.PaymentInfoHolder
import paymentdata.WeekCardProduct
import listener.BannerVisibleListener
import app.model.ActOperationList
import app.model.PaymentChannel
import layout.TextLayout

class ReaderPaymentDialogController(var mLayout: TextLayout) : EpoxyController() {

    /**
     * Index of the selected sku, counted among non-WEEK products, which is the list the scroller
     * shows. It is passed to the scroller and to each sku item as selectPos.
     */
    private var currentSelectedSku = 0
    private var firstSelect = true
    /**
     * Compared with each channelName to mark the selected carousel item. It is also part of every
     * sku item id, so a channel change gives the sku items new ids.
     */
    private var currentSelectedChannel: String? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var skus: List<PayProduct> = listOf()
    private var paymentChannels: List<PaymentChannel>? = null
    private var actOperation: ActOperationList? = null
    private var weekCardProduct: WeekCardProduct? = null

    var bannerVisibleChangeListener: BannerVisibleListener? = null
    var updatePayProduct: ((PayProduct) -> Unit)? = null

    // The two listeners above under the setter names the reader's payment page sets them by.
    @JvmName("updatePayProductSet") fun setUpdatePayProduct(listener: (PayProduct) -> Unit) { updatePayProduct = listener }
    @JvmName("bannerVisibleChangeListenerSet") fun setBannerVisibleChangeListener(listener: BannerVisibleListener) { bannerVisibleChangeListener = listener }

    /**
     * 计算预选择的档位
     * 优先选 prizePremiumNum 为正且最小的档位
     * 没有的，选活动档位
     */
    private fun computeSelectPos() {

        // A prizePremiumNum of zero or less is mapped to Int.MAX_VALUE so it never wins. For
        // values 0, 30 and 10 the mapped minimum is 10, at index 2, and that index becomes the
        // selection.
        val filterList = skus.filter { it.product.type != PurchaseProduct.ProductType.WEEK }
        val skuMinPrice = filterList.minByOrNull { it.product.prizePremiumNum.let { num ->
            if (num <= 0) {
                Int.MAX_VALUE
            } else {
                num
            }
        }}
        val currPrizePremiumNum = skuMinPrice?.product?.prizePremiumNum ?: 0
        var findPos = -1
        if (currPrizePremiumNum > 0) {
            findPos = filterList.indexOf(skuMinPrice)
        }
        // When no product has a positive value, the first activity product is used. If there is
        // none, indexOf(null) gives -1 and the range check below keeps the previous index.
        if (findPos < 0) {
            findPos = filterList.indexOf(filterList.find { it.product.isActivity })
        }

        if (findPos in 0 until filterList.size) {
            currentSelectedSku = findPos
        }
    }

    private fun onItemClicked(clickEventType: Int = 15,
                              data: Any? = null, data2: String? = null) {
        epoxyOnItemClickListener?.onClick(clickEventType,data,data2)
    }

    private fun setDefaultSku() {

        // The empty check protects the skus lookup below. With an empty list, neither the callback
        // nor the rebuild happens.
        if (skus.isEmpty()) return
        computeSelectPos()
        updatePayProduct?.invoke(skus[currentSelectedSku])
        requestModelBuild()

    }

    override fun buildModels() {

        // paymentChannels?.isNullOrEmpty() != false is true for a null list as well as an empty
        // one. So nothing is built unless both lists have items, and that is what lets the !! uses
        // below hold.
        if (skus.isEmpty() || paymentChannels?.isNullOrEmpty() != false) {
            return
        }
        if (actOperation != null && actOperation!!.list.isNotEmpty()) {
            val actList = actOperation!!.list
            val actItem =  actList[0]

            ReaderPaymentBannerModel_()
                .withDefaultId()
                .act(actItem)
                .listener {
                    onItemClicked(32,it)
                }
                .visibleChangeListener { isVisible, op ->
                    bannerVisibleChangeListener?.invoke("2", op.id.toString(), op.popPosition.toString(), isVisible, op.eventId, op.groupId.toString())
                }
                .addTo(this)
        }

        if (paymentChannels!!.size > 1) {
            ReaderPaymentChannelTitleModel_()
                .withDefaultId()
                .isNightTheme(mLayout.config.theme.isNightTheme())
                .addTo(this)
        }

        // The carousel is built on every pass but added only by the size check further down. Its
        // mode 0 decoration gives the first and last channel wider outer spacing.
        val carouselModel = PaymentCarouselNoSnapModel_()
            .defaultId()
            .paddingDp(0)
            .itemDecoration(
                PaymentItemDecoration(
                    paymentChannels!!, 0
                )
            )

        carouselModel.models(
            paymentChannels!!.map {
                ReaderPaymentChannelDialogItem_()
                    .idString("paymentChannelDialogItem ${it.channelName}")
                    .isNightTheme(mLayout.config.theme.isNightTheme())
                    .themeId(mLayout.config.theme.getThemeId())
                    .paymentChannel(it).apply {
                        // Order type 4 is set only when the single sku on offer is a FUELBAG
                        // product.
                        if (skus.size == 1) {
                            if (skus[0].product.type == PurchaseProduct.ProductType.FUELBAG) {
                                orderType(4)
                            }
                        }
                    }
                    .selected(currentSelectedChannel == it.channelName)
                    .onlyOneChannel(paymentChannels!!.size == 1)
                    .listener {
                        onItemClicked(data = it)
                    }

            }
        )

        if (paymentChannels!!.size > 1) {
            carouselModel.addTo(this@ReaderPaymentDialogController)
        }


        // This count includes WEEK products. One WEEK sku plus one other still shows the section,
        // with a single item in the scroller.
        if (skus.size > 1) {

            skus.apply {
                ReaderPaymentSkuListTitleDialogItem_()
                    .withDefaultId()
                    .selected(mLayout.config.theme.isNightTheme())
                    .showTopUpFirst(
                        filter { it.product.type != PurchaseProduct.ProductType.WEEK }.maxByOrNull { it.product.bonusRate }?.takeIf { it.product.bonusRate > 0 }?.product?.isNewUserEvent
                            ?: false
                    )
                    .upToCount(
                        filter { it.product.type != PurchaseProduct.ProductType.WEEK }.maxByOrNull { it.product.bonusRate }?.takeIf { it.product.bonusRate > 0 }?.product?.bonusRate
                            ?: 0
                    )
                    .addTo(this@ReaderPaymentDialogController)
            }

            val multiSkus =
                skus.filter { it.product.type != PurchaseProduct.ProductType.WEEK }

            PaymentHorizontalScrollerModel_()
                .withPaymentHorizontalScrollerId()
                .selectPos(currentSelectedSku)
                .models(
                    multiSkus.mapIndexed { index, t ->
                        ReaderPaymentSkuDialogItemModel_()
                            .themeId(mLayout.config.theme.getThemeId())
                            .idString("paymentSkuItem ${t.product.id} $currentSelectedChannel")
                            .realIndex(index)
                            .selectPos(currentSelectedSku)
                            .product(t)
                            .listener {
                                // The click is only forwarded here as type 31; the selection
                                // changes only when updateCurrentSku is called.
                                epoxyOnItemClickListener?.onClick(31, it, null)
                            }
                    }
                )
                .addTo(this@ReaderPaymentDialogController)

        }

    }

    /**
     * The rebuild lets the theme flags read from mLayout.config follow the new layout.
     */
    fun setLayout(layout: TextLayout) {
        this.mLayout = layout
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setReaderPaymentData(readerPaymentData: PaymentInfoHolder) {
        this.skus = readerPaymentData.b
        this.paymentChannels = readerPaymentData.a
        this.actOperation = readerPaymentData.d
        setDefaultSku()
    }

    fun updateCurrentChannel(channel: String?) {
        this.firstSelect = true
        this.currentSelectedChannel = channel
        // Resetting to 0 first means the first product stays selected when computeSelectPos finds
        // no candidate.
        this.currentSelectedSku = 0
        setDefaultSku()
    }

    fun updateCurrentSku(currentSelectedSku: Int) {
        this.firstSelect = false
        this.currentSelectedSku = currentSelectedSku
        // currentSelectedSku must be a valid index into skus, or this lookup throws
        // IndexOutOfBoundsException.
        updatePayProduct?.invoke(skus[currentSelectedSku])
        requestModelBuild()
    }
}
