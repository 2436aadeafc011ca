/*
 * Invoked with Unit, this starts the sign-in activity built by KeyValueStore.loginIntent from the
 * fragment.
 */
package com.belvenix.app.ui.mine

import android.support.v4.media.session.KeyValueStore

internal class SignInListener(
    private val fragment: MineFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // Builds the sign-in intent and tags it with the "mine" page as its source before
        // launching.
        KeyValueStore.loginIntent(fragment.requireContext()).apply {
            putExtra("source_page", "mine")
        }.also { intent ->
            fragment.startActivity(intent)
        }
    }
}
