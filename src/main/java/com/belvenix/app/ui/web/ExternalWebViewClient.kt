/*
 * Drives the fragment's loading UI from WebView navigation events and serves selected resources
 * locally. When a page finishes, device and app details are packed into JSON and passed to
 * c_2.callHandler. Page start shows content and resets progress, and load errors switch the state
 * helper to its error view. Requests to hosts ending in an AppConfig.nativeNames entry are
 * answered from assets or from files listed in FileIndexer.fileIndex; everything else falls
 * through to normal loading. Link clicks are always consumed: web URLs load in the fragment, and
 * other schemes go to an external ACTION_VIEW intent.
 */
package com.belvenix.app.ui.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.facebook.appevents.i_2
import io.reactivex.internal.functions.c_2
import webbridge.WebFileExtensions
import cache.files.AppConfig
import cache.files.FileIndexer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.TimeZone
import kotlin.text.endsWith
import kotlin.text.startsWith
import org.json.JSONException
import org.json.JSONObject
import com.belvenix.app.runAction

class ExternalWebViewClient(val fragment: ExternalWebFragment) : WebViewClient() {
    /**
     * Gathers app version, scheme, platform, OS release, app name, time zone, SIM operator with
     * network country, and brand with model into one JSON string. It passes that string with the
     * view to c_2.callHandler under "registerHandler". onPageFinished calls it before its
     * destroyed-view check, so it runs even after the fragment's view is gone.
     */
    fun injectAppInfo(view: WebView, url: String) {
        super.onPageFinished(view, url)
        val version: String = "3.2.0"
        val httpScheme: String = "belvenix"
        val platForm: String = "Android"
        val system = Build.VERSION.RELEASE
        val appName = fragment.appName
        val fc = "1"
        val timeZone = TimeZone.getDefault()
        val timeZoneId = timeZone.id
        val telephonyManager =
            view.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The two values are joined with a semicolon; for example, operator "31026" and country
        // "us" give "31026;us".
        val operator = "${telephonyManager.simOperator};${telephonyManager.networkCountryIso}"
        val build = Build.BRAND + " " + Build.MODEL

        val jsonObject = JSONObject()
        // If a put fails, the error is only logged, and the keys already added are still sent.
        try {
            jsonObject.put("version", version)
            jsonObject.put("scheme", httpScheme)
            jsonObject.put("platform", platForm)
            jsonObject.put("system", system)
            jsonObject.put("app_name", appName)
            jsonObject.put("fc", fc)
            jsonObject.put("timezone", timeZoneId)
            jsonObject.put("operator", operator)
            jsonObject.put("device_model", build)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val jsonString = jsonObject.toString()
        c_2.callHandler(view, "registerHandler", jsonString)
    }

    override fun onPageFinished(view: WebView, url: String) {
        injectAppInfo(view, url)
        if (fragment.isViewDestroyed()) {
            return
        }
        fragment.binding.progressBar.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (fragment.isViewDestroyed()) {
            return
        }
        // A new page start is the only place that leaves the error view set by onReceivedError, so
        // each load begins from the content state.
        fragment._stateHelper.showContent()
        fragment.binding.progressBar.visibility = View.VISIBLE
        fragment.binding.progressBar.progress = 0
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        // isAdded is checked as well, because an error can arrive after the fragment has left its
        // activity.
        if (fragment.isAdded && !fragment.isViewDestroyed()) {
            fragment.binding.progressBar.visibility = View.GONE
            fragment._stateHelper.showError()
        }
    }


    /**
     * This overload reduces the request to its URL string so that both interception overloads
     * share one lookup path.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        return shouldInterceptRequest(view, url)
    }

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        val s = System.currentTimeMillis()
        val fileExtensions = WebFileExtensions.allowedExtensions
        // Only http and https URLs are candidates for local serving; data:, file: and custom
        // schemes pass straight through.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // 获取请求的域名和文件名称
            val domain = Uri.parse(url).host
            // The host must end with an AppConfig.nativeNames entry, matched case-sensitively, so
            // "static.example.com" matches an entry "example.com". A null host or no match goes to
            // the network.
            if (domain == null || AppConfig.nativeNames.none { domain.endsWith(it, false) }) return super.shouldInterceptRequest(view, url)
            // The last path segment is kept only if it ends with an allowed extension, so a path
            // like "/api/list" yields null and is not served locally.
            val fileName =
                Uri.parse(url).lastPathSegment?.takeIf { lastPathSegment ->
                    WebFileExtensions.allowedExtensions.any { lastPathSegment.endsWith(it as String) }
                }
            if (!fileName.isNullOrEmpty()) {
                // The proxy script is always served from app assets, even while the file index is
                // empty. If the asset cannot be opened, the response is built with a null stream.
                if ("interactor_proxy.js" == fileName) {
                    val allowedExtensions = WebFileExtensions.allowedExtensions
                    // 代理脚本从assets读取
                    val inputStream = try {
                        view.context.assets.open("interactor_proxy.js")
                    }catch (e: IOException){
                        e.printStackTrace()
                        null
                    }

                    val response = WebResourceResponse("text/javascript", "UTF-8", inputStream)
                    return response
                }
                // An empty index means no local files are known, so every other candidate falls
                // back to the network.
                if (FileIndexer.fileIndex.isEmpty()) {
                    return super.shouldInterceptRequest(view, url)
                }
                // The last dot-separated piece selects the MIME type; for example, "app.min.js"
                // splits into app, min and js, giving "js".
                val fileNameParts = fileName
                    .split(Regex("\\."))
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val fileExtension = fileNameParts[fileNameParts.size - 1]
                // The index key is i_2.md5Hex of the bare file name, so the same name under
                // different paths maps to one entry. A missing key or a file no longer on disk
                // falls back to the network.
                val indexFilePath = FileIndexer.fileIndex[i_2.md5Hex(fileName)]
                    ?: return super.shouldInterceptRequest(view, url)
                val fileRealPath = File(indexFilePath)
                if (!fileRealPath.exists()) {
                    return super.shouldInterceptRequest(view, url)
                }
                val readSpeedStart = System.currentTimeMillis()
                val inputStream = try {
                    FileInputStream(fileRealPath)
                }catch (e: FileNotFoundException){
                    e.printStackTrace()
                    null
                }
                // Only js, css and html are served from disk with UTF-8 text types. Any other
                // allowed extension found in the index still loads from the network.
                return when (fileExtension) {
                    "js" -> WebResourceResponse("text/javascript", "UTF-8", inputStream)
                    "css" -> WebResourceResponse("text/css", "UTF-8", inputStream)
                    "html" -> WebResourceResponse("text/html", "UTF-8", inputStream)
                    else -> return super.shouldInterceptRequest(view, url)
                }
            }
            return super.shouldInterceptRequest(view, url)
        } else {
            return super.shouldInterceptRequest(view, url)
        }
    }


    /**
     * This overload delegates to the string overload and returns true, so WebView never loads the
     * link itself. Navigation goes only through fragment.loadUrl, runAction or an external intent.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        shouldOverrideUrlLoading(view, url)
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Pages opened from feedback send every link through runAction, tagged with source "h5",
        // instead of loading it directly.
        if (fragment.fromFeedBack) {
            fragment.runAction(source = "h5") { fragment.loadUrl(url) }
        } else {
            // The "http" prefix check covers both web schemes. Anything else, such as tel: links,
            // is offered to other apps as a browsable VIEW intent, and if no app handles it the
            // exception is only logged.
            if (url.startsWith("http") || url.startsWith("https")) {
                fragment.loadUrl(url)
            } else {
                val context = fragment.requireContext()
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        return true
    }
}
