package carousel

import android.webkit.WebChromeClient

/** The plain chrome client of the app's web views (no dialogs or windows of its own). */
class DefaultWebChromeClient : WebChromeClient()
