/*
 * Routes each posted AuthResult by class to one of the manager's three nullable callbacks; if that
 * callback is unset, the result is dropped.
 */
package group.deny.snsauth

import androidx.lifecycle.Observer

/** Hands each sign-in result to the AuthManager's callback for its kind. */
class ResultObserver(private val manager: AuthManager) : Observer<AuthResult> {
    override fun onChanged(result: AuthResult) {
        // Anything neither cancelled nor failed counts as success, whether AuthSucceed or another
        // subclass.
        when (result) {
            is AuthCanceled -> manager.onCancel?.invoke()
            is AuthFailed -> manager.onError?.invoke(result)
            else -> manager.onSuccess?.invoke(result)
        }
    }
}

/** The reader's name for AuthManager's error callback. */
var AuthManager.onFailure: ((AuthResult) -> Unit)?
    get() = onError
    set(value) {
        onError = value
    }
