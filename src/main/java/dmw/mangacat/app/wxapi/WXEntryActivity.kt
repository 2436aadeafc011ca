/*
 * Ends every incoming sign-in request at once. LocalBroadcastManager delivers the result only to
 * receivers registered in this app's process.
 */
package dmw.mangacat.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The WeChat sign-in entry. The WeChat SDK is not part of this build, so there is no WeChat app
 * to hand the request to: every request ends at once as a failed sign-in. The "WECHAT_LOGIN"
 * broadcast carries result = false and no code, and the screens that asked (the login screen and
 * the account settings) only close their loading state.
 */
class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("WECHAT_LOGIN").putExtra("result", false))
        // Finishing inside onCreate, with no layout set, means nothing is drawn and the activity
        // leaves the back stack at once.
        finish()
    }
}
