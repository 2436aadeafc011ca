/*
 * Fills the reader's non-text pages. The page view calls applyStyle with the page's style, its tag
 * value and an empty ExtraView. It also calls getStyleValue to find how tall that view should be.
 * Payment pages get a panel built by ReaderExtraViews, and its purchase clicks feed the payment
 * view model. Loading, error and login pages inflate a layout, wire its button, and hook removal
 * to the view's recycle callback.
 */
package app.framework.common.ui.reader_group

import android.view.LayoutInflater
import android.view.View
import app.binding.ErrorBinding
import app.framework.common.ui.reader_group.extra.ReaderExtraViews
import app.model.PaymentChannel
import com.belvenix.app.ui.payment.PayProduct
import listener.BannerVisibleListener
import app.style.PageStyleHandler
import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem.PageStyle
import dmw.mangacat.app.R

/**
 * The reader's views for the pages that are not text: the loading page, the error page (its button
 * loads the page's chapter again: the page's tag is the chapter id) and the sign-in page (its button
 * opens the login screen) and the payment page of a locked chapter (its panel: [ReaderExtraViews.addPaymentView] with the
 * page's data, its tag). Each view fills the whole page and leaves when the page view recycles it.
 */
class ReaderExtraViewFactory(private val fragment: WelvaNoFragment) : PageStyleHandler() {

    override fun applyStyle(style: PageStyle, value: Any?, view: ExtraView) {
        // Payment pages skip inflation and return early. The panel is built by addPaymentView from
        // the page's data, the shared purchase handler, and a refresh callback to the payment view
        // model.
        if (style == PageStyle.PAYMENT) {
            val layout = WelvaNoFragment.requireBinding(fragment).readerPageView.layout
            ReaderExtraViews.addPaymentView(view.context, value, view, purchase, { fragment.mReaderPaymentDialogViewModel.refresh() }, layout)
            return
        }
        // Every other style returns here with nothing added, which matches getStyleValue giving
        // such pages a height of 0.
        val layoutId = when (style) {
            PageStyle.LOADING -> R.layout.reader_loading_page_layout
            PageStyle.ERROR -> R.layout.reader_error_layout
            PageStyle.LOGIN -> R.layout.reader_login_layout
            else -> return
        }
        // The layout is inflated with attachToRoot false, so the page's layout params apply, and
        // then it is added explicitly below.
        val root = LayoutInflater.from(view.context).inflate(layoutId, view, false)
        when (style) {
            // The error page's value is handed to RetryChapterLoadAction, which reloads only when
            // the value is an Int chapter id.
            PageStyle.ERROR -> ErrorBinding.bind(root).errorBtn.setOnClickListener { RetryChapterLoadAction(fragment)(value) }
            // The safe call means a login layout without login_btn simply gets no click handler.
            PageStyle.LOGIN -> root.findViewById<View>(R.id.login_btn)?.setOnClickListener { GenerateExtraViewOpenLogin(fragment)() }
            else -> {}
        }
        view.addView(root)
        // Removing the inflated root on recycle keeps a reused ExtraView from stacking a second
        // page layout on top of the old one.
        view.onRecycle = { view.removeView(root) }
    }

    /**
     * The payment panel's clicks: 13, buy the product (a [PayProduct]) through the channel, creates its order with the
     * payment view model, as the reader's purchase handler of the first version does.
     */
    private val purchase: BannerVisibleListener = { action, product, _, _, channel, _ ->
        if (action == 13 && product is PayProduct && channel is PaymentChannel) {
            // The order is created from the product's id together with the channel's code, payment
            // type and country code. The view model's streams then publish the resulting state.
            fragment.mReaderPaymentDialogViewModel.createOrder(product.product.id, channel.channelCode, channel.paymentType, channel.countryCode)
        }
    }

    /** The height of the extra view of a page of [style]: the whole page ([defValue]) for the pages above, none otherwise. */
    override fun getStyleValue(style: PageStyle, defValue: Float): Float =
        if (style == PageStyle.LOADING || style == PageStyle.ERROR || style == PageStyle.LOGIN || style == PageStyle.PAYMENT) defValue else 0f
}
