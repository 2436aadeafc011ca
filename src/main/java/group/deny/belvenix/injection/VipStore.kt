/*
 * Holds the VIP flag in a state flow; because VipState is a data class, setting an equal state
 * again emits nothing.
 */
package group.deny.belvenix.injection

import kotlinx.coroutines.flow.MutableStateFlow

/** The signed-in user's VIP state as the workers read it: [opening] while the VIP is open. */
data class VipState(val opening: Boolean)

/** The VIP state of the stored user, as it was when the store was made (Injection.getVipStore). */
class VipStore(opening: Boolean) {
    val state = MutableStateFlow(VipState(opening))
}
