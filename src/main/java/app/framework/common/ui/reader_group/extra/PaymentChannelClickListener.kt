/*
 * Click listener that passes the chosen pay product, the auto-unlock switch state, an account-type
 * flag and the chosen channel and platform to a payment callback, then records the click for
 * analytics.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import app.binding.PaymentBinding
import com.belvenix.app.ui.payment.PayProduct
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import listener.BannerVisibleListener
import pagedata.PaymentInfoHolder
import app.model.PaymentChannel

class PaymentChannelClickListener(
    val payProduct: Ref.ObjectRef<PayProduct?>,
    val paymentClick: BannerVisibleListener,
    val binding: PaymentBinding,
    val paymentInfo: Any?,
    val channelRef: Ref.ObjectRef<PaymentChannel?>,
    val platformRef: Ref.ObjectRef<String?>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The Ref holders are read at click time, so values written into them after construction
        // are used; with no product selected, only the tracking call runs.
        payProduct.element?.let {
            paymentClick(
                13,
                it,
                binding.autoUnlock.isChecked,
                (paymentInfo as PaymentInfoHolder).balance?.accountType == 4,
                channelRef.element,
                platformRef.element
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
