/*
 * Forwards to LoginActivity.createIntent, so the intent holds whatever that factory builds.
 */
package android.support.v4.media.session

import android.content.Context
import android.content.Intent
import com.belvenix.app.ui.login.LoginActivity

/** The intent that opens the login screen, under the name the rewards list uses. */
object LoginIntents {
    @JvmStatic
    fun create(context: Context): Intent = LoginActivity.createIntent(context)
}
