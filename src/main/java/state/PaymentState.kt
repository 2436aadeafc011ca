package state

import group.deny.belvenix.injection.Injection
import model.Product

/**
 * What the reader's payment page shows for a locked chapter: the products and payment channels
 * offered, the order and balance in progress, the user's VIP state when the page was built
 * (a change of it reloads the chapter) and the chosen channel.
 */
class PaymentState(
    val products: List<Product>,
    val channels: List<String>,
    val order: Any?,
    val balance: Any?,
    val vipState: Injection.VipInfo?,
    val channel: String
)
