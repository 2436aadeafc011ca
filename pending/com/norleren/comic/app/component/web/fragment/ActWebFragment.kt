/*
 * Shows a web page in a WebView inside a pull-to-refresh layout, starting from the address passed
 * as the "url" argument. onCreate reads that address into mUrl, and onViewCreated configures the
 * WebView, wires its clients and then loads it, so the argument must be read before the view is
 * built. The WebViewClient and WebChromeClient feed page progress into animateProgress, which
 * reuses one ObjectAnimator kept on the fragment. On a load error the status layout is set to 2,
 * and before each retry it is set to 3. A JsBridge wraps the WebView and gets a WebCallback,
 * through which page scripts can start login, read the user level and show toasts; a successful
 * login reloads the page.
 */
package com.norleren.comic.app.component.web.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import com.common.util.io.readTextAndClose
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout
import com.norleren.comic.app.widget.StatusLayout
import com.norleren.comic.di.accountCenterModule
import com.norleren.comic.presentation.component.accountcenter.AccountCenterViewModel
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.webview.jsbridge.JsBridge
import com.webview.jsbridge.UserBridge

import config.AppConfig

import java.io.IOException

import dmw.mangacat.app.R

import kotterknife.bindView

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class ActWebFragment : BaseFragment() {

    /**
     * Built on first use, extending the parent container and adding accountCenterModule, from
     * which mViewModel is resolved.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(accountCenterModule)
    }

    /**
     * Only WebCallback.getUserLevel reads it.
     */
    private val mViewModel: AccountCenterViewModel by instance()

    override val layoutId: Int = R.layout.web_frag

    /**
     * Set from the "url" argument in onCreate and replaced by the failing address in
     * onReceivedError. It must hold a value before onViewCreated reads it, or the lateinit access
     * throws.
     */
    private lateinit var mUrl: String

    private val mWebView: WebView by bindView(R.id.web_view)

    private val mWebListView: StatusLayout by bindView(R.id.web_list_status)

    private val mRefreshLayout: ScrollChildSwipeRefreshLayout by bindView(R.id.web_refresh_layout)

    /**
     * One animator shared by every progress update; created on first use by animateProgress and
     * cancelled in onDestroyView.
     */
    private var progressAnimator: ObjectAnimator? = null

    companion object {

        /**
         * 将进度条从[from]动画过渡到[to]
         *
         * @param fragment 操作的fragment
         * @param from 起始进度
         * @param to 目标进度
         * @param listener 监听器
         */
        private fun animateProgress(fragment: ActWebFragment, from: Int, to: Int, listener: Animator.AnimatorListener?) {
            // Cancelling before retargeting keeps a single animation driving the bar, and the new
            // run starts from the value passed as from.
            if (fragment.progressAnimator != null) {
                fragment.progressAnimator!!.cancel()
                fragment.progressAnimator!!.setIntValues(from, to)
            } else {
                // Animates the bar through its progress setter over 200 ms with easing; for
                // example 30 to 70.
                fragment.progressAnimator = ObjectAnimator.ofInt(fragment.mProgressBar, "progress", from, to)
                fragment.progressAnimator!!.duration = 200.toLong()
                fragment.progressAnimator!!.interpolator = AccelerateDecelerateInterpolator()
            }
            // Clearing old listeners means a HideProgressListener attached in onPageFinished does
            // not fire again for later runs started with a null listener.
            fragment.progressAnimator!!.removeAllListeners()
            if (listener != null) {
                fragment.progressAnimator!!.addListener(listener)
            }
            fragment.progressAnimator!!.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mRefreshLayout.setScollUpChild(mWebView)

        (jsBridge.webView ?: throw IllegalStateException("WebView is Null!!!")).get().getSettings().javaScriptEnabled = true
        with(mWebView) {
            settings.apply {
                javaScriptEnabled = true
                //设置缓存模式
                cacheMode = WebSettings.LOAD_DEFAULT
                //开启Application Caches功能
                setAppCacheEnabled(true)
                //设置Application Caches缓存目录
                setAppCachePath(AppConfig.WEB_CACHE_PATH)
                //先隐藏缩放
                displayZoomControls = false
                builtInZoomControls = false
                //设置User-Agent
                userAgentString = AppConfig.UA()
                //默认可以不支持缩放
                setSupportZoom(false)
                // Drops these named JavaScript interfaces from the WebView, so page scripts cannot
                // call objects registered under them.
                removeJavascriptInterface("searchBoxJavaBridge_")
                removeJavascriptInterface("accessibility")
                removeJavascriptInterface("accessibilityTraversal")
            }

            // Hands WebCallback to the bridge so calls from the page reach this fragment's login,
            // user level and toast code.
            jsBridge.injectWebCallback(WebCallback())
        }

        // Status 3 is set before this first load and in both retry paths; onReceivedError sets 2.
        mWebListView.status = 3
        // After an error the web view holds the local error page, so the failed address is loaded again.
        mWebListView.setOnRetryClickListener {
            mWebListView.status = 3
            mWebView.loadUrl(mUrl)
        }

        // Cookies are refused. Third-party cookies are also turned off for this WebView, and the
        // version check is needed because setAcceptThirdPartyCookies exists only from API 21.
        CookieManager.getInstance().setAcceptCookie(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, false)
        }
        mWebView.webViewClient = object : JsBridge.WebViewClientForJs() {
            override fun onPageFinished(view: WebView, url: String) {
                // The callback can arrive after the fragment is no longer added, so the refresh
                // and progress work is skipped then.
                if (isAdded) {
                    super.onPageFinished(view, url)
                    mRefreshLayout.isRefreshing = false
                    // Runs the bar from its current value to 100 and attaches HideProgressListener
                    // to that final run only.
                    ActWebFragment.animateProgress(this@ActWebFragment, mProgressBar.progress, 100, HideProgressListener(this@ActWebFragment))
                }
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                mWebListView.status = 2
                // The asset page replaces the content, so both retry paths load this saved address
                // instead of reloading.
                mUrl = failingUrl
                try {
                    // Connection, timeout, I/O, proxy or authentication errors and host lookup
                    // failures show nonetwork.html, and any other code shows loadfailed.html. Both
                    // use the asset folder as their base URL, so relative links inside them
                    // resolve to assets.
                    when (errorCode) {
                        WebViewClient.ERROR_TIMEOUT,
                        WebViewClient.ERROR_IO,
                        WebViewClient.ERROR_CONNECT,
                        WebViewClient.ERROR_PROXY_AUTHENTICATION,
                        WebViewClient.ERROR_AUTHENTICATION,
                        WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME,
                        WebViewClient.ERROR_HOST_LOOKUP -> {
                            val html = requireContext().assets.open("nonetwork.html").readTextAndClose()!!.toString()
                            view.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null)
                        }
                        else -> {
                            val html = requireContext().assets.open("loadfailed.html").readTextAndClose()!!.toString()
                            view.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // 只有 belvenix.com（及其子域名）的 http(s) 链接在当前 WebView（带 JsBridge）中打开，其他链接交给外部应用打开
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    val uri = Uri.parse(url)
                    val scheme = uri.scheme?.lowercase()
                    val host = uri.host?.lowercase()
                    // Scheme and host are lowercased before comparing. The leading dot in the
                    // suffix check admits only real subdomains, not hosts that merely end with the
                    // same letters.
                    if ((scheme == "http" || scheme == "https") && host != null && (host == "belvenix.com" || host.endsWith(".belvenix.com"))) {
                        view.loadUrl(url)
                    } else {
                        // If no app can handle the intent, the exception is swallowed by the
                        // catch. True is returned in every case, so the WebView never follows a
                        // link by itself.
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                } catch (ignored: Exception) {
                }
                return true
            }
        }

        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Each report animates from the bar's current value, for example 40 to 65. The
                // null listener clears any hide listener left on the shared animator.
                ActWebFragment.animateProgress(this@ActWebFragment, mProgressBar.progress, newProgress, null)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // A title that matches Patterns.WEB_URL is not copied to the activity; any other
                // title is.
                activity?.takeIf { !Patterns.WEB_URL.matcher(title).matches() }
                    ?.apply { setTitle(title) }
            }
        }

        mRefreshLayout.setOnRefreshListener {
            // On the error page a reload would load that page again; the failed address is loaded instead.
            if (mWebListView.status == 2) {
                mWebListView.status = 3
                mWebView.loadUrl(mUrl)
            } else {
                mWebView.reload()
            }
        }

        mWebView.loadUrl(mUrl)
    }

    /**
     * Created on first access in onViewCreated, when mWebView can already be resolved from the
     * view.
     */
    private val jsBridge by lazy { JsBridge(mWebView) }

    inner class WebCallback : UserBridge(){
        override fun startLogin() {
            // Request code 100 is matched in onActivityResult to reload the page after a
            // successful login.
            startActivityForResult(Intent(context, LoginActivity::class.java), 100)
        }

        override fun getUserLevel(): Int {
            // Returns -1 when getLoginUserValue gives null, so the page gets a number even with no
            // logged-in user.
            return mViewModel.getLoginUserValue()?.level ?: -1
        }

        override fun showToast(msg: String?) {
            if (msg != null) Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 登录成功后刷新页面
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mWebView.reload()
        }
    }

    val mProgressBar: ProgressBar by bindView(R.id.web_progress)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing key gives an empty string. If arguments is null, mUrl stays unset.
            mUrl = getString("url", "")
        }
    }

    override fun onDestroyView() {
        // Stops a running progress animation before the view and its ProgressBar are torn down.
        progressAnimator?.cancel()
        super.onDestroyView()
    }
}
