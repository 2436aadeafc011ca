/*
 * Replaces the fragment's cached payment channels with a new list; an empty list is ignored, so
 * the previous channels stay.
 */
package app.framework.common.ui.reader_group

import app.model.PaymentChannel

/**
 * ## 缓存购买通道信息
 */
internal class PaymentChannelsHandler(private val fragment: WelvaNoFragment) : (List<PaymentChannel>) -> Unit {
    override fun invoke(channels: List<PaymentChannel>) {
        if (channels.isNotEmpty()) {
            with(fragment.mPaymentChannels) {
                clear()
                addAll(channels)
            }
        }
    }
}
