/*
 * Page JavaScript calls these methods on a WebView thread, not the main thread. Each call checks
 * host, turns its string or JSON arguments into Bundles or maps, and posts a task that holds this
 * bridge. When the task runs, it reads host again and uses host.fragment as an
 * ExternalWebFragment. openPage, isUriValid, requestUserInfo, isShareSupport and canShowAd answer
 * directly instead of posting.
 */
package webbridge

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.appcompat.app.s_2
import androidx.work.WebShareRequest
import androidx.fragment.app.c_2
import app.analytics.fb.EventLogger
import com.belvenix.app.ui.web.ExternalWebFragment
import group.deny.belvenix.injection.Injection
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsBridge(private val context: Context) {

    /**
     * Null means no page is attached. Most entry points then return without posting, but
     * isUriValid and canShowAd throw.
     */
    var host: EventLogger? = null

    /**
     * All UI work goes through this main-looper handler, because JavascriptInterface calls arrive
     * off the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    @JavascriptInterface
    fun openPage(path: String, params: String): Boolean {
        val query = context.packageManager.queryIntentActivities(
            Intent(path).addCategory(Intent.CATEGORY_DEFAULT),
            PackageManager.GET_RESOLVED_FILTER
        )

        //如果可以跳转
        if (query.size > 0) {
            context.startActivity(Intent(path).apply {
                setPackage(context.packageName)
                // Every params value becomes a string extra, so {"id":5,"tab":"new"} gives id="5"
                // and tab="new". Invalid JSON adds no extras.
                val bundle = jsonToBundle(params)
                putExtras(bundle)
            })
            return true
        }
        return false
    }

    @JavascriptInterface
    fun showMessageToast(messageJson: String) {
        if (host == null) {
            return
        }
        try {
            // Expects {"message":"..."}. Bad JSON or a missing message key is swallowed, and no
            // toast is shown.
            val message = JSONObject(messageJson).getString("message")
            handler.post(UriToastTask(this, message, 1))
        } catch (e: java.lang.Exception) {
        }
    }


    @JavascriptInterface
    fun isUriValid(uri: String): Boolean {
        // Throws NullPointerException when no host is attached instead of answering false.
        host!!
        return com.google.android.play.core.appupdate.NetworkModelMapper.isAppDomainUrl(uri)
    }

    @JavascriptInterface
    fun openUri(uri: String) {
        if (host == null) {
            return
        }
        // Kind 0 of UriToastTask opens the uri through DeepLinkHandler.
        handler.post(UriToastTask(this, uri, 0))
    }

    /**
     * 支付宝支付
     */
    @JavascriptInterface
    fun startAlipay(amount: String, channel: String, type: String) {
        if (host == null) {
            return
        }
        // Posts PaymentTask kind 0. startWechatPay posts the same arguments with kind 1.
        handler.post(PaymentTask(this, amount, channel, type, 0))
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    fun startWechatPay(amount: String, channel: String, type: String) {
        if (host == null) {
            return
        }
        handler.post(PaymentTask(this, amount, channel, type, 1))
    }

    @JavascriptInterface
    fun login() {
        if (host == null) {
            return
        }
        // FragmentActionTask kinds 0, 1, 2 and 3 correspond to login, openAppMarket,
        // showContextMenu and close.
        handler.post(FragmentActionTask(this, 0))
    }

    @JavascriptInterface
    fun openAppMarket() {
        if (host == null) {
            return
        }
        handler.post(FragmentActionTask(this, 1))
    }

    @JavascriptInterface
    fun showContextMenu() {
        if (host == null) {
            return
        }
        handler.post(FragmentActionTask(this, 2))
    }

    @JavascriptInterface
    fun setupMenus(menus: String) {
        // Builds one string Bundle per object, so [{"id":"a","title":"Share"}] gives one Bundle
        // with id and title. If an element is not an object, parsing stops there and the menus
        // built before it are kept.
        val bundles = ArrayList<Bundle>()
        try {
            val jsonArray = JSONArray(menus)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val menu = Bundle()
                val keys = jsonObject.names() ?: JSONArray()
                for (j in 0 until keys.length()) {
                    val key = keys.getString(j)
                    val value = jsonObject.optString(key, "")
                    menu.putString(key, value)
                }
                bundles.add(menu)
            }

        } catch (e: Exception) {

        }
        // Parsing runs even without a host, and the result is then discarded.
        if (host == null) {
            return
        }
        handler.post(s_2(24, this, bundles))
    }

    @JavascriptInterface
    fun dispatchMetas(metasJson: String) {
        // Uses the same flattening as jsonToBundle. A failure partway keeps the keys read before
        // it.
        val bundle = Bundle()

        try {
            val jsonObject = JSONObject(metasJson)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObject.getString(key)
                bundle.putString(key, value)
            }
        } catch (e: Exception) {

        }

        if (host == null) {
            return
        }
        handler.post(s_2(25, this, bundle))
    }

    @JavascriptInterface
    fun logEvent(eventName: String, params: String) {
        if (host == null) {
            return
        }
        handler.post(WebEventTask(this, eventName, params, 0))
    }

    @JavascriptInterface
    fun requestUserInfo(): String {
        // Answers on the JavaScript thread. With no host, the page receives "{}".
        val obj = JSONObject()
        host?.also {
            try {
                // A user id of 0 is reported as -1, and a null token as an empty string.
                obj.put("id", Injection.currentUserId().run { if (this == 0) -1 else this })
                obj.put("token", Injection.store.token ?: "")
                obj.put("uuid", com.facebook.appevents.cloudbridge.c_2.androidId((it.fragment as ExternalWebFragment).requireContext()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return obj.toString()
    }

    @JavascriptInterface
    fun isShareSupport(): Boolean {
        // Always true, and startShare does no check of its own.
        return true
    }

    @JavascriptInterface
    fun close() {
        if (host == null) {
            return
        }
        handler.post(FragmentActionTask(this, 3))
    }


    @JavascriptInterface
    fun canShowAd(page: String): Boolean {
        // Requires a host, then always answers false.
        host!!
        return false
    }

    @JavascriptInterface
    fun showAd(page: String, functionId: String) {
        // Does not check host here. Kind 1 of WebEventTask reads it with !! when it runs.
        handler.post(WebEventTask(this, page, functionId, 1))
    }


    @JavascriptInterface
    fun launchPurchase(product: String, isDiscount: Boolean, functionId: String) {
        // Invalid product JSON becomes an empty object, and the purchase is still posted if a host
        // exists.
        val productJson: JSONObject = try {
            JSONObject(product)
        } catch (e: JSONException) {
            e.printStackTrace()
            JSONObject()
        }
        if (host == null) {
            return
        }
        handler.post(
            androidx.fragment.app.c_2(
                this,
                productJson,
                isDiscount,
                functionId
            )
        )
    }

    @JavascriptInterface
    fun startShare(
        title: String,
        platform: String?,
        url: String?,
        iconUrl: String?
    ) {
        if (host == null) {
            return
        }
        // platform, url and iconUrl may be null and are passed through unchanged.
        handler.post(
            androidx.work.WebShareRequest(
                this,
                title,
                platform,
                url,
                iconUrl,
                1
            )
        )
    }

    companion object {

        /**
         * Flattens a JSON object into string values, so {"a":1,"b":"x"} gives a="1" and b="x".
         * Invalid JSON yields an empty Bundle. Used by openPage and WebEventTask.
         */
        fun jsonToBundle(jsonStr: String): Bundle {
            val bundle = Bundle()
            try {
                val jsonObject = JSONObject(jsonStr)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = jsonObject.getString(key)
                    bundle.putString(key, value)
                }
            } catch (e: java.lang.Exception) {
            }
            return bundle
        }
    }
}
