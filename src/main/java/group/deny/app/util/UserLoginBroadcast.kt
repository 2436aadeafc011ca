/*
 * Sends an in-process sign-in notice through LocalBroadcastManager; only receivers registered
 * there for this action get it.
 */
package group.deny.app.util

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Tells the screens listening for "elritix.intent.action.USER_LOGIN" (main, library, web) that a user signed in. */
fun Context.sendUserLoginBroadcast() {
    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
}
