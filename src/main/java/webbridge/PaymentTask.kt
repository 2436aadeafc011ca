/*
 * Posted by JsBridge's two payment methods with kind 0 or 1. Both branches tolerate a null host.
 */
package webbridge

// Payments are not carried out here; the host is only read.
class PaymentTask(val owner: JsBridge, val amount: String, val channel: String, val type: String, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.host?.also {
                }
            }
            else -> owner.host?.also {
            }
        }
    }
}
