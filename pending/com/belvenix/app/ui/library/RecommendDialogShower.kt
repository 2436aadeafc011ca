/*
 * Shows a LibraryRecommendDialog for the given Recommend through the fragment's child fragment
 * manager. It then stores false under show_recommend_dialog in the presenter's preference store.
 */
package com.belvenix.app.ui.library

import com.belvenix.app.ui.library.dialog.LibraryRecommendDialog
import app.model.Recommend

class RecommendDialogShower(private val fragment: LibraryFragment) : (Recommend) -> Unit {

    override fun invoke(recommend: Recommend) {
        val dialog = LibraryRecommendDialog(recommend)
        dialog.show(fragment.childFragmentManager, "LibraryRecommendDialog")
        fragment.presenter().dataSource.preferences.store.putBoolean("show_recommend_dialog", false)
    }
}
