/*
 * The small singletons the injection wiring hands out: a user-id supplier that reads the id afresh
 * on each call, and two consumers that each keep the last store change they saw.
 */
package group.deny.belvenix.injection

import io.reactivex.functions.Consumer

/**
 * Gives the ad repository the current user's id, read on each call so that it follows logins.
 */
object RepositoryProviderInjectCallback : () -> Int {
    override fun invoke(): Int = Injection.userId()
}

/**
 * Sees each store change on its way to H5ConfigManager and keeps the latest one.
 */
object RepositoryProviderInject2Mapper : Consumer<Any?> {
    @Volatile
    @JvmField
    var latest: Any? = null

    override fun accept(change: Any?) {
        latest = change
    }
}

/**
 * Sees each store change on its way to AdmobManager and keeps the latest one.
 */
object RepositoryProviderRegisterAdmobMapper : Consumer<Any?> {
    @Volatile
    @JvmField
    var latest: Any? = null

    override fun accept(change: Any?) {
        latest = change
    }
}
