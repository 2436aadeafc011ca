/*
 * Turns the reader's H5 web layer on or off. When enabled with a stored config, it builds the web
 * view, decides touch handling and loads the config URL. When disabled, or enabled with no config,
 * it destroys the web view, detaches it from touchView and clears the reference.
 */
package app.framework.common.ui.reader_group

import group.deny.h5.H5ConfigManager

class WelvaNoFragmentInitConfig(private val fragment: WelvaNoFragment)  : (Boolean) -> Unit { override operator fun invoke(enabled: Boolean)  {
            if (enabled) {
                val config = H5ConfigManager.getConfig()
                if (config != null) {
                    // For example, a touchRate of 30 enables touch when the draw lands in 1..30,
                    // while a touchRate of 0 never does.
                    fragment.initWebView()
                    // Touch is enabled for roughly touchRate percent of loads
                    fragment.binding().touchView.setTouchEnable(
                        config.touchRate == 100 || (1..100).random() <= config.touchRate
                    )
                    fragment.h5WebView?.also {
                        it.loadUrl(config.url)
                    }
                } else {
                    H5ConfigManager.clear()

                    fragment.h5WebView?.let {
                        it.destroy()
                        fragment.binding().touchView.removeView(it)
                    }
                    fragment.h5WebView = null
                }
            } else {
                fragment.h5WebView?.let {
                    it.destroy()
                    fragment.binding().touchView.removeView(it)
                }
                fragment.h5WebView = null
            }
        }
}
