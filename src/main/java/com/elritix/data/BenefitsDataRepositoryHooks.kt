/*
 * The result it receives is ignored: each accept, whatever the value, only triggers
 * Injection.store.refreshBalance(), so every successful emission causes one balance reload.
 */
package com.elritix.data

import group.deny.belvenix.injection.Injection
import io.reactivex.functions.Consumer

/**
 * BenefitsDataRepository's success hook for a check-in or a claimed reward: the account's balance
 * has changed on the server, so the store's balance is refreshed.
 */
class BenefitsBalanceRefresh(private val repository: BenefitsDataRepository) : Consumer<Any> {
    override fun accept(result: Any) {
        Injection.store.refreshBalance()
    }
}
