/*
 * Adapts AuthManager's result callbacks to ones that take a token map or a code. The manager's
 * lambdas read this object's callbacks when a result arrives, so those can be set at any time
 * before then.
 */
package group.deny.snsauth

import androidx.fragment.app.FragmentManager

/**
 * The sign-in screens' manager: runs a social sign-in through [AuthManager] and reports the token
 * (as map entry "token"), a cancel or a failure with the provider's code and the sign-in's type.
 * The callbacks are set as properties or through the functions of the same names.
 */
class SocialLoginManager(fragmentManager: FragmentManager, builder: AuthBuilder) {

    private val manager = AuthManager(fragmentManager, builder)

    var onSuccess: ((Map<String, String>, AuthType) -> Unit)? = null

    var onCancel: ((Int, AuthType) -> Unit)? = null

    var onError: ((Int, AuthType) -> Unit)? = null

    fun onSuccess(block: (Map<String, String>, AuthType) -> Unit) {
        onSuccess = block
    }

    fun onCancel(block: (Int, AuthType) -> Unit) {
        onCancel = block
    }

    fun onFailure(block: (Int, AuthType) -> Unit) {
        onError = block
    }

    fun login(authType: AuthType) {
        manager.onSuccess = { result ->
            val token = (result as? AuthSucceed)?.token ?: ""
            onSuccess?.invoke(mapOf("token" to token), result.authType)
        }
        // A cancel always reports code 0 with the type passed to login, because the manager's
        // cancel callback carries no result.
        manager.onCancel = { onCancel?.invoke(0, authType) }
        // A failure that is not an AuthFailed reports code 0.
        manager.onError = { result -> onError?.invoke((result as? AuthFailed)?.code ?: 0, result.authType) }
        // The callbacks are rebound on every login, so only the latest login's type is reported on
        // a cancel.
        manager.startLogin(authType)
    }
}
