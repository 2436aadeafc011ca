/*
 * Shows LanguageSelectDialog in the fragment's child fragment manager under the tag
 * "LanguageSelectDialog".
 */
package com.belvenix.app.ui.mine

import android.os.Bundle
import com.belvenix.app.ui.language.dialog.LanguageSelectDialog

class LanguageSelectListener(private val fragment: MineFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Arguments, with "tab" set to "user", are attached before show, because a fragment's
        // arguments cannot change once it is added.
        LanguageSelectDialog()
            .apply { this.arguments = Bundle().apply { putString("tab", "user") } }
            .show(fragment.childFragmentManager, "LanguageSelectDialog")
    }
}
