/*
 * After a successful purchase, looks up the payment dialog among the fragment's child fragments
 * and calls z(false, false) on it. A failed purchase does nothing.
 */
package app.framework.common.ui.reader_group

import com.belvenix.app.ui.payment.dialog.PaymentDialogFragment

class PurchaseSuccessCallback(private val fragment: WelvaNoFragment) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            // The safe call skips this step when no fragment has the tag. A tagged fragment of
            // another type would throw on the cast.
            fragment.childFragmentManager
                .findFragmentByTag("PaymentDialogFragment")?.let {
                    (it as PaymentDialogFragment).z(false, false)
                }
        }
    }
}
