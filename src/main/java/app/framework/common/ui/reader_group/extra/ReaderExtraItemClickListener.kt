/*
 * Routes item clicks from an Epoxy list in the reader's payment area by group number: one group
 * changes the selected SKU, one opens an operation banner link and records analytics, and all
 * other groups forward the clicked item to a payment callback. Its collaborators are held as
 * untyped fields and cast to their expected types only in the branch that uses them, so a wrong
 * type surfaces as a ClassCastException on that click rather than at construction.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import androidx.core.os.bundleOf
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import app.binding.PaymentBinding
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.SensorsAnalytics
import kotlin.jvm.internal.Ref
import listener.BannerVisibleListener
import app.navigation.DeepLinkHandler
import pagedata.PaymentInfoHolder

class ReaderExtraItemClickListener : EpoxyOnItemClickListener {
    @JvmField
    var controller: Any? = null

    @JvmField
    var autoClickPaymentBookBanner: Any? = null

    @JvmField
    var endTouch: Any? = null

    /**
     * Must be a non-null Context when a group 32 item is clicked, because the cast in that branch
     * is non-nullable.
     */
    @JvmField
    var context: Any? = null

    @JvmField
    var paymentClick: Any? = null

    @JvmField
    var binding: Any? = null

    @JvmField
    var paymentInfo: Any? = null

    @JvmField
    var channelRef: Any? = null

    @JvmField
    var platformRef: Any? = null

    /** Sets the fields above, in their order. */
    constructor(
        controller: Any?, autoClickPaymentBookBanner: Any?, endTouch: Any?, context: Any?, paymentClick: Any?,
        binding: Any?, paymentInfo: Any?, channelRef: Any?, platformRef: Any?
    ) {
        this.controller = controller; this.autoClickPaymentBookBanner = autoClickPaymentBookBanner; this.endTouch = endTouch
        this.context = context; this.paymentClick = paymentClick; this.binding = binding
        this.paymentInfo = paymentInfo; this.channelRef = channelRef; this.platformRef = platformRef
    }

    override fun onClick(
        group: Int,
        data: Any?,
        tag: String?,
        sensorData: ItemSensorData?
    ) {
        // For example, group 31 with data 5 calls updateCurrentSku(5), while group 31 with a
        // non-Int payload does nothing.
        when (group) {
            31 -> {
                if (data is Int) {
                    (controller as ReaderPaymentDialogController).updateCurrentSku(data)
                }
            }
            32 -> {
                if (data is ActOperation) {
                    (autoClickPaymentBookBanner as Function0<*>?)?.invoke()

                    // autoClickPaymentBookBanner has already been invoked at this point, before it
                    // is known whether the link opens.
                    val handler = DeepLinkHandler()
                    val opened = handler.openUrl(context as Context, data.url, "reader")
                    // Analytics are sent only when openUrl reports success; otherwise endTouch is
                    // invoked instead, if it is set.
                    if (opened) {
                        val eventId = data.id.toString()
                        val params = bundleOf(
                            "position" to "29",
                            "event_id" to eventId
                        )
                        SensorsAnalytics.mFbLogger.logEvent(
                            params,
                            "event_banner_click"
                        )
                        SensorsAnalytics.trackBannerClick(
                            data.id.toString(),
                            data.popPosition.toString(),
                            data.eventId,
                            data.groupId.toString()
                        )
                    } else {
                        (endTouch as Function0<*>?)?.invoke()
                    }
                }
            }
            else -> {
                // A null payload is ignored; otherwise the call carries the same arguments as
                // PaymentChannelClickListener, except that the group comes from the clicked item
                // instead of a fixed 13.
                if (data != null) {
                    (paymentClick as BannerVisibleListener)(
                        group,
                        data,
                        (binding as PaymentBinding).autoUnlock.isChecked,
                        (paymentInfo as PaymentInfoHolder).balance?.accountType == 4,
                        (channelRef as Ref.ObjectRef<*>).element,
                        (platformRef as Ref.ObjectRef<*>).element
                    )
                }
            }
        }

    }

}
