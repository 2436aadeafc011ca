/*
 * Launches the login screen from the reader with source_page "reader". It starts through the
 * fragment with request code 100, so the result returns to the fragment's onActivityResult.
 */
package app.framework.common.ui.reader_group

import android.content.Context
import android.content.Intent

internal class GenerateExtraViewOpenLogin(
    private val  fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        val context: Context = fragment.requireContext()
        val intent: Intent = android.support.v4.media.session.KeyValueStore.loginIntent(context)
        intent.putExtra("source_page", "reader")
        fragment.startActivityForResult(intent, 100)
    }
}
