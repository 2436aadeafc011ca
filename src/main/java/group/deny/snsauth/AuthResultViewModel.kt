/*
 * Keeps the latest AuthResult in LiveData and hands out that same mutable instance, so setValue
 * must run on the main thread.
 */
package group.deny.snsauth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AuthResultViewModel : ViewModel() {

  private val authResult = MutableLiveData<AuthResult>()

  fun setAuthCallback(authCallback: AuthResult) {
    authResult.value = authCallback
  }

  fun getAuthResult(): MutableLiveData<AuthResult> {
    return authResult
  }

}
