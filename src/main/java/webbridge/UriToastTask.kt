/*
 * Main-thread task for JsBridge that uses the host fragment's context. Kind 0 opens text through
 * DeepLinkHandler tagged "h5", and any other kind shows text as a short toast.
 */
package webbridge

import android.widget.Toast
import app.navigation.DeepLinkHandler
import com.belvenix.app.ui.web.ExternalWebFragment

class UriToastTask(val owner: JsBridge, val text: String?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // A null text is opened as an empty string.
                owner.host!!.also {
                    DeepLinkHandler().openUrl((it.fragment as ExternalWebFragment).requireContext(), text ?: "", "h5"
                    )
                }
            }
            else -> owner.host!!.also {
                // A null text shows no toast.
                text?.also { text ->
                    Toast.makeText(
                        (it.fragment as ExternalWebFragment).requireContext(),
                        text,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
