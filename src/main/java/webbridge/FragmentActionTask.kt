/*
 * Runs on the main thread and acts on the host's ExternalWebFragment according to kind. Kind 0
 * starts login, kind 1 only requires a host, kind 2 builds the menu dialog, and any other value
 * finishes the hosting activity.
 */
package webbridge

import com.belvenix.app.ui.web.ExternalWebFragment

class FragmentActionTask(val owner: JsBridge, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Only kind 0 does nothing when the host is gone. The other kinds read it with !!.
                owner.host?.let {
                    val fragment = it.fragment as ExternalWebFragment
                    android.support.v4.media.session.KeyValueStore.loginIntent(fragment.requireContext())
                        .also { intent ->
                            intent.putExtra("source_page", "h5")
                            // Request code 100 sends the login result back to this fragment's
                            // onActivityResult.
                            fragment.startActivityForResult(intent, 100)
                        }
                }
            }
            1 -> {
                // Only requires a host; nothing else is done here.
                owner.host!!
            }
            2 -> {
                owner.host!!.run {
                    val webFragment = fragment as ExternalWebFragment
                    webFragment.createMenuDialog()
                        .B(webFragment.childFragmentManager, null)
                }
            }
            else -> (owner.host!!.fragment as ExternalWebFragment).requireActivity().finish()
        }
    }
}
