/*
 * Hands BalanceDetailAction to runAfterLogin with position "mine" rather than running it directly.
 */
package com.belvenix.app.ui.mine

import com.belvenix.app.runAfterLogin

class BalanceDetailListener(private val fragment: MineFragment) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        runAfterLogin(fragment, position = "mine", action = BalanceDetailAction(fragment))
    }
}
