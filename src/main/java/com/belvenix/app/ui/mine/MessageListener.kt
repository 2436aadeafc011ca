/*
 * Hands MessageAction to runAfterLogin with position "mine" rather than starting it directly.
 */
package com.belvenix.app.ui.mine

import com.belvenix.app.runAfterLogin

class MessageListener(private val fragment: MineFragment) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        runAfterLogin(fragment, position = "mine", action = MessageAction(fragment))
    }
}
