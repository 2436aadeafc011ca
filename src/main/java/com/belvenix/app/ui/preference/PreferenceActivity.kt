/*
 * Hosts PreferenceFragment in the platform content container as the whole screen.
 */
package com.belvenix.app.ui.preference

import android.R
import android.os.Bundle
import androidx.core.os.bundleOf
import com.belvenix.app.BaseActivity

class PreferenceActivity : BaseActivity() {
    companion object {
        const val defaultSection = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = supportFragmentManager
        manager.beginTransaction().apply {
            // The null argument is the fragment tag, and the transaction is never added to the
            // back stack.
            add(
                R.id.content, PreferenceFragment().apply {
                    // Source 1 makes the fragment show its toolbar and remove the tips view.
                    arguments = bundleOf("source" to 1)
                },
                null
            )
        }.commit()
    }
}
