/*
 * Sends {"name":...,"params":...} as "callbackHandler" through c_2.callHandler. The WebView is
 * held weakly, so once it is collected the callback is dropped silently.
 */
package webbridge

import android.webkit.WebView
import io.reactivex.internal.functions.c_2
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class WebViewCallback(webView: WebView) {

    val webViewRef: WeakReference<WebView> = WeakReference(webView)

    fun sendCallback(name: String?, params: JSONObject) {
        val sender = JSONObject()
        try {
            // JSONObject.put removes the key for a null value, so a null name is left out.
            sender.put("name", name)
            sender.put("params", params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val webView = webViewRef.get() ?: return
        c_2.callHandler(
            webView,
            "callbackHandler",
            sender.toString()
        )
    }
}
