/*
 * Ties a Google sign-in client to a lifecycle owner: each start rebuilds the client requesting the
 * email scope, the email and a server auth code, and each stop drops the held launcher. Only
 * onStart and onStop do any work.
 */
package group.deny.snsauth

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

class GoogleLoginManager(
    val context: Context,
    private val serverClientId: String?
) : DefaultLifecycleObserver {

    /**
     * Set only in onStart, so reading it before the owner first starts throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGoogleSignInClient: GoogleSignInClient
    var launcher: GoogleSignInLauncher? = null

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        builder.apply {
            requestScopes(Scope("email"))
            requestServerAuthCode(serverClientId ?: "")
            requestEmail()
        }
        //获取serverAuthCode必须传入serverClientId
        mGoogleSignInClient = GoogleSignIn.getClient(context, builder.build())
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
        // Cleared on every stop, so a launcher set earlier is not kept afterwards and must be set
        // again after each restart.
        launcher = null
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

}
