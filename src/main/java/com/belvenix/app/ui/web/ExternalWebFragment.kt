/*
 * Shows a URL from the fragment arguments in a WebView, with a toolbar menu, a status layout for
 * errors and local broadcast receivers. onCreate reads the arguments and the app label and lets
 * the window draw under a transparent status bar. onViewCreated then registers the receivers and
 * creates mDelegate and mBugFixed. It turns on JavaScript, DOM storage and the "AndroidProxy"
 * bridge only when the host belongs to the app's domain, wires the clients and listeners, and
 * finally calls loadUrl. onResume and onPause attach and detach a global layout listener through
 * mBugFixed, and onDestroyView clears its references, destroys the WebView and unregisters the
 * receivers.
 */
package com.belvenix.app.ui.web

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import androidx.collection.ArrayMap
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.library.BackPressedCallback
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import dmw.mangacat.app.BuildConfig
import dmw.mangacat.app.R
import group.deny.app.util.AndroidBug5497Workaround
import group.deny.app.util.GlobalLayoutCallback
import group.deny.belvenix.injection.Injection
import app.analytics.fb.EventLogger
import app.binding.WebViewBinding
import app.ui.widgets.StateHelper
import org.json.JSONObject
import webbridge.JsBridge
import webbridge.WebViewCallback
import java.io.FileOutputStream

@SensorsDataIgnoreTrackAppViewScreen
class ExternalWebFragment : BaseBindingFragment<WebViewBinding>() {
    /**
     * Inflates external_web_frag with attachToRoot false, so the view is not added to the
     * container here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewBinding {
        return WebViewBinding.bind(
            inflater.inflate(
                R.layout.external_web_frag,
                container,
                false
            )
        )
    }
    /**
     * Throws a NullPointerException if read while mBinding is null.
     */
    override val binding: WebViewBinding
        get() = mBinding!!
    /**
     * Set in onCreate only when arguments exist, yet onViewCreated reads it, so the fragment must
     * be created with arguments.
     */
    lateinit var mUrl: String
    var showTitleBar = false
    /**
     * Created in onViewCreated around the web view; menu item clicks send page callbacks through
     * it.
     */
    lateinit var mDelegate: WebViewCallback
    /** The page's callback names waiting for a purchase result, by sku (answered once by the receiver). */
    val jsHandlers = HashMap<String, String>()
    /**
     * Created in onViewCreated; onResume, onPause and onDestroyView all dereference it, so they
     * rely on that order.
     */
    lateinit var mBugFixed: AndroidBug5497Workaround
    /**
     * Holds the listener added in the latest onResume, so onPause can remove exactly that one.
     */
    private var layoutCallback: GlobalLayoutCallback? = null
    private var statusHelper: StateHelper? = null
    /** The page's status views (content / error), for its web view client. */
    val _stateHelper: StateHelper get() = statusHelper!!
    /**
     * Lazily read once from the arguments, falling back to "0" when there are no arguments or no
     * key.
     */
    private val sourceBookId by lazy {
        arguments?.getString("source_book_id") ?: "0"
    }
    /** The book the page was opened from ("0" for none); purchases made on the page are logged under it. */
    val source: String get() = sourceBookId
    /**
     * False when there are no arguments or the key is absent.
     */
    val fromFeedBack by lazy {
        arguments?.getBoolean("from_feed_back") ?: false
    }
    /**
     * Shared with the host activity, so it survives this fragment's view.
     */
    val viewModel: HomeViewModel by activityViewModels()
    /**
     * The three receivers are registered in onViewCreated for H5 refresh, user login and purchase
     * success, and are unregistered in onDestroyView.
     */
    private val webViewReceiver = WebBroadcastReceiver(this, 2)
    private val loginReceiver = WebBroadcastReceiver(this, 0)
    private val purchaseReceiver = WebBroadcastReceiver(this, 1)

    /**
     * Item clicks are forwarded to the page, while navigation happens only after the dialog is
     * dismissed, keyed by the chosen Action.
     */
    fun createMenuDialog(): MenuDialog {
        return MenuDialog().apply {
            onMenuItemClick = {
                val action = it.getString("action")
                if (action != null) {
                    // Sends the bundle's "action" string as a page callback with an empty JSON
                    // object; items without one only dismiss.
                    mDelegate.sendCallback(action, JSONObject())
                }
                dismiss()
            }
            onMenuDismiss = { action ->
                when (action) {
                    Action.REFRESH -> {
                        // Resets the bar to 0 and shows it before reloading, so progress for the
                        // new load starts from empty.
                        binding.progressBar.progress = 0
                        binding.progressBar.visibility = View.VISIBLE
                        binding.webView.reload()
                    }

                    Action.BACK -> {
                        binding.webView.goBack()
                    }

                    Action.FORWARD -> {
                        binding.webView.goForward()
                    }

                    // Captures the visible page from the drawing cache, writes it as a JPEG at
                    // quality 70 to webview_snapshot.jpg in the cache directory, then opens the
                    // report dialog with the page URL and that path.
                    Action.REPORT -> {
                        binding.webView.isDrawingCacheEnabled = true
                        val cache = binding.webView.drawingCache
                        try {
                            val path = "${this@ExternalWebFragment.requireActivity().cacheDir}/webview_snapshot.jpg"
                            val stream = FileOutputStream(path)
                            cache.compress(
                                Bitmap.CompressFormat.JPEG,
                                70,
                                stream
                            )

                            cache.recycle()
                            stream.close()
                        } catch (e: Exception) {
                            e.message!!
                        } finally {
                            cache.recycle()
                            binding.webView.isDrawingCacheEnabled = false
                            binding.webView.destroyDrawingCache()
                            // Assigned in finally, so the path is set whether or not the write
                            // threw.
                            snapshotPath =
                                "${this@ExternalWebFragment.requireActivity().cacheDir}/webview_snapshot.jpg"
                        }
                        val url = binding.webView.url
                        val imagePath = snapshotPath
                        WebReportDialog()
                            .apply {
                                arguments = bundleOf(
                                    "web_url" to url,
                                    "photo_file" to imagePath
                                )
                            }
                            .show(this@ExternalWebFragment.childFragmentManager, null)
                        // The dialog already holds the path in its arguments, so the field is
                        // reset for the next report.
                        snapshotPath = null
                    }

                    else -> {}
                }
            }
        }
    }
    /**
     * Non-null only while a REPORT action is being handled.
     */
    private var snapshotPath: String? = null
    /**
     * Answered and cleared in onActivityResult for request code 1001.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Matches the bare domain or any subdomain, case-insensitively: "M.BelveNix.com" passes,
     * "xhandynovel.com" does not because the suffix must start with a dot.
     */
    private fun isAppHost(host: String): Boolean {
        val name = host.lowercase()
        return name == "belvenix.com" || name.endsWith(".belvenix.com")
    }

    fun loadUrl(url: String) {
        // A URL whose parsed host is null is not loaded at all.
        Uri.parse(url).host?.let { host ->
            if (isAppHost(host)) {
                Uri.parse(url).buildUpon()
                    .appendQueryParameter(
                        "user_id",
                        "${
                            Injection.userId()
                        }"
                    )
                    .appendQueryParameter("lang", Injection.language())
                    .build()
                    .also { uri ->
                        binding.webView.apply {
                            // Channel and version headers are sent only with requests to the app's
                            // own hosts.
                            val data = ArrayMap<String, String>(0).apply {
                                put("X-App-Channel", BuildConfig.CHANNEL)
                                put("X-App-Version", BuildConfig.VERSION_NAME)
                            }
                            JSHookAop.loadUrl(this, uri.toString(), data)
                            loadUrl(uri.toString(), data)
                        }
                    }
            } else {
                // Other hosts are loaded as given, with no added parameters or headers.
                binding.webView.apply {
                    JSHookAop.loadUrl(this, url)
                    loadUrl(url)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result for request 100 reloads the page only on RESULT_OK; other result codes do
        // nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            binding.webView.reload()
        } else if (requestCode == 2020) {
            (childFragmentManager.findFragmentByTag(
                "PaymentDialogFragment"
            ))?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 1001) {
            // File chooser result: a null intent, as on cancel, passes null to the page callback.
            val uriArray = if (data == null) {
                null
            } else {
                val dataString = data.dataString
                val clipData = data.clipData
                var uris: Array<Uri>? = null
                // Multiple selections arrive as clipData and are copied one URI per item.
                if (clipData != null) {
                    uris =
                        Array(clipData.itemCount) { Uri.EMPTY }
                    var i = 0
                    val length = clipData.itemCount
                    while (i < length) {
                        uris[i] = clipData.getItemAt(i).uri
                        i++
                    }
                }
                // A non-null dataString replaces any clipData array, so when both exist the
                // callback gets one element.
                if (dataString != null) {
                    uris = arrayOf(dataString.toUri())
                }
                uris
            }
            // The callback is answered once and then dropped, so a later chooser can install a
            // fresh one.
            filePathCallback?.onReceiveValue(uriArray)
            filePathCallback = null
        }
    }

    /**
     * Assigned at the end of onCreate; stays "" when the label lookup fails.
     */
    lateinit var appName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the content lay out under the status bar and makes that bar transparent.
        activity?.let {
            val decorView = it.window.decorView
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            it.window.statusBarColor = Color.TRANSPARENT
        }

        // Missing keys give an empty URL and no title bar.
        arguments?.let {
            mUrl = it.getString("url", "")
            showTitleBar = it.getBoolean(
                "show_title_bar"
            )
        }
        activity?.let {
            // Registered with this fragment as owner, so the back callback is active only while
            // the fragment is.
            it.onBackPressedDispatcher?.addCallback(this, BackPressedCallback(this, 4))
        }
        var label: CharSequence = ""
        // The label comes from the application info; any exception is printed and the label keeps
        // its empty value.
        requireContext().applicationContext?.let { applicationContext ->
            try {
                val packageManager = applicationContext.packageManager
                val applicationInfo = packageManager.getApplicationInfo(
                    applicationContext.packageName,
                    PackageManager.GET_META_DATA
                )
                label = applicationInfo.loadLabel(
                    packageManager
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        appName = label.toString()
    }

    override fun onDestroyView() {
        // Drops mBugFixed's references to the old view hierarchy; onResume fetches the observer
        // again from contentChild when needed.
        mBugFixed.apply {
            contentChild = null
            contentParent = null
            viewTreeObserver = null
        }
        binding.webView.destroy()
        super.onDestroyView()
        // Unregistering here matches the registration in onViewCreated, so each view lifetime
        // holds one registration per receiver.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(webViewReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(purchaseReceiver)
    }

    override fun onPause() {
        super.onPause()
        // ViewTreeObserver throws IllegalStateException when used after it is no longer alive, so
        // removal is skipped in that case.
        if (mBugFixed.viewTreeObserver?.isAlive == true) {
            layoutCallback?.let { mBugFixed.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        }
        // Cleared even when removal was skipped, since a dead observer no longer delivers
        // callbacks.
        layoutCallback = null
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-fetch the observer when the previous one is gone or no longer alive
        if (mBugFixed.viewTreeObserver?.isAlive != true) {
            mBugFixed.viewTreeObserver = mBugFixed.contentChild?.viewTreeObserver
        }
        // A new listener is made on each resume from mBugFixed's layout action and paired with the
        // removal in onPause.
        val callback = GlobalLayoutCallback(
            mBugFixed.layoutAction,
            1
        )
        layoutCallback = callback
        mBugFixed.viewTreeObserver?.addOnGlobalLayoutListener(callback)
        binding.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created first, because the settings block and the menu dialog below use its web view
        // reference.
        mDelegate = WebViewCallback(binding.webView)
        // Local broadcasts reach only receivers in this process.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            webViewReceiver,
            IntentFilter("elritix.intent.action.ACTION_H5_REFRESH")
        )
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            loginReceiver,
            IntentFilter("elritix.intent.action.USER_LOGIN")
        )
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            purchaseReceiver,
            IntentFilter("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS")
        )
        // Must exist before onResume runs, which follows onViewCreated.
        mBugFixed = AndroidBug5497Workaround(requireActivity())
        // Only app hosts get JavaScript, DOM storage, a fixed user agent and the bridge; other
        // hosts keep the default WebView settings.
        Uri.parse(mUrl).host?.let { host ->
            if (isAppHost(host)) {
                mDelegate.webViewRef.get()?.settings?.apply {
                    javaScriptEnabled = true
                }
                binding.webView.apply {
                    settings.apply {
                        javaScriptEnabled = true
                        // -1 is WebSettings.LOAD_DEFAULT.
                        cacheMode = -1
                        displayZoomControls = false
                        builtInZoomControls = false
                        domStorageEnabled = true
                        userAgentString = "mangacatapp/Android"
                        setSupportZoom(false)
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    }
                    removeJavascriptInterface("searchBoxJavaBridge_")
                    removeJavascriptInterface("accessibility")
                    removeJavascriptInterface("accessibilityTraversal")
                    mDelegate.webViewRef.get()?.apply {
                        // The bridge's host is an EventLogger built on this fragment, so page
                        // calls through "AndroidProxy" can log events.
                        addJavascriptInterface(JsBridge(this.context).apply {
                            this.host = EventLogger(this@ExternalWebFragment)
                        }, "AndroidProxy")
                    }
                }
            }
        }
        // The header stays hidden unless show_title_bar was true.
        binding.header.visibility = if (showTitleBar) View.VISIBLE else View.GONE
        // Bound to the view lifecycle and configured with a retry error whose click action is
        // variant 0 of WebActionClickListener.
        statusHelper = StateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showRetryError(
                getString(
                    R.string.something_went_wrong
                ), WebActionClickListener(this@ExternalWebFragment, 0)
            )
        }
        // The menu items use the same WebMenuRefreshListener as the refresh layout, and navigation
        // uses variant 1 of WebActionClickListener.
        binding.toolbar.apply {
            inflateMenu(R.menu.web_menu)
            setOnMenuItemClickListener(
                WebMenuRefreshListener(this@ExternalWebFragment)
            )
            setNavigationOnClickListener(WebActionClickListener(this@ExternalWebFragment, 1))
        }
        // Cookies are accepted in general, but third-party cookies are refused for this WebView.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, false)
        binding.webView.webViewClient = ExternalWebViewClient(this)
        binding.webView.webChromeClient = ExternalWebChromeClient(this)
        // The swipe gesture is disabled even though a refresh listener is set below.
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.setOnRefreshListener(
            WebMenuRefreshListener(this@ExternalWebFragment)
        )
        // Loads last, after the clients are set, so the first page load reaches them.
        loadUrl(mUrl)
    }

    companion object {
        private val allowUrls: Set<String> = setOf(
            ".novel-cat.com",
            ".weiyanqing.com",
            ".ledumao.com",
            ".norleren.com",
            ".novelfox.net",
            ".paypal.com",
            ".shareitpay.in",
            ".payermax.com",
            ".dlocal.com",
            ".paypalobjects.com",
            ".recaptcha.net",
            ".com.my",
            ".boost-my.com",
            ".online-metrix.net",
            ".grab.com",
            ".gcash.com",
            ".gcsh.app",
            ".dragonpay.ph",
            ".azurewebsites.net",
            ".paymaya.com",
            ".mcpayment.net",
            ".dana.id",
            ".belvenix.net"
        )
    }
}
