/*
 * Invoked with Unit, this starts PreferenceActivity from the fragment's context.
 */
package com.belvenix.app.ui.mine

import android.content.Intent
import com.belvenix.app.ui.preference.PreferenceActivity

internal class PreferenceListener(
    private val fragment: MineFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // Launches from the fragment's context, which throws if the fragment is no longer
        // attached.
        val context = fragment.requireContext()
        // An explicit intent with no extras.
        context.startActivity(Intent(context, PreferenceActivity::class.java))
    }
}
