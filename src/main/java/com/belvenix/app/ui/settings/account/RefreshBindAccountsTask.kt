/*
 * Runs after a bind or unbind request completes and maps mode onto refreshBindAccounts: mode 0
 * reloads for an unbind, and any other mode reloads for a bind.
 */
package com.belvenix.app.ui.settings.account

import util.function.ThrowingRunnable

class RefreshBindAccountsTask(private val owner: AccountSettingViewModel, val mode: Int) :
    ThrowingRunnable {
    override fun run() {
        when (mode) {
            0 -> {
                owner.refreshBindAccounts(false)
            }
            1 -> {
                owner.refreshBindAccounts(true)
            }
            else -> {
                owner.refreshBindAccounts(true)
            }
        }
    }

}
