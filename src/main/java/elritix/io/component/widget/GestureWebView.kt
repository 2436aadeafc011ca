/*
 * Routes each touch on a WebView through a GestureDetector driven by a GestureDispatcher, and
 * hands it to normal WebView handling only when the detector does not consume it. The constructor
 * turns off file and content access, automatic and multiple windows, and focusability, and turns
 * on JavaScript, DOM storage and media playback without a user gesture.
 */
package elritix.io.component.widget

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView
import carousel.DefaultWebChromeClient
import gesture.GestureDispatcher

/**
 * Detects gestures on the WebView
 */
class GestureWebView : WebView {

    private val gestureDetector: GestureDetector
    internal val threshold = 100
    internal var lastGestureTime = 0L

    constructor(context: Context) : super(context) {
        gestureDetector = GestureDetector(context, GestureDispatcher(this, 2))

        isFocusable = false
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.setSupportMultipleWindows(false)
        settings.mediaPlaybackRequiresUserGesture = false
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webChromeClient = DefaultWebChromeClient()
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Short-circuit order matters: when the detector returns true, super is never called, so
        // WebView scrolling and clicks do not see that event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }
}
