/*
 * Each method casts owner to the type it needs. The two click callbacks expect a LibraryFragment
 * and c expects a RecommendDialogViewModel, so an instance works only in the role that matches its
 * owner, and any other call throws ClassCastException. A banner click either opens its link and
 * records analytics, or sends the user to login. The cancel menu item leaves select mode and
 * restores the normal toolbar.
 */
package com.belvenix.app.ui.library

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.j3_2
import androidx.core.os.bundleOf
import carousel.ItemClickListener
import com.belvenix.app.ui.login.LoginActivity
import com.elritix.domain.model.ActOperation
import databinding.FragmentFolderSelectBinding
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import if_.x_2
import if_.z_2
import app.navigation.DeepLinkHandler

/**
 * Banner item clicks and toolbar menu clicks of [LibraryFragment], and the
 * emitter source of [RecommendDialogViewModel].
 */
class LibraryFragmentListener(
    val owner: Any
) : ItemClickListener, j3_2, z_2 {
    override fun onItemClick(item: Any?) {
        val fragment = owner as LibraryFragment
        val deepLinkHandler = DeepLinkHandler()
        val context = fragment.requireContext()
        val op = item as ActOperation
        // The Boolean result picks exactly one of the two branches below: true records the click
        // in analytics, and false opens LoginActivity with source_page set to library.
        val openedViaDeeplink = deepLinkHandler.open(context, op.url, "library")
        if (openedViaDeeplink) {
            val eventId = op.id.toString()
            SensorsAnalytics.mFbLogger.logEvent(bundleOf(
                "position" to "18",
                "event_id" to eventId
            ), "event_banner_click")
            SensorsAnalytics.setup(op.id.toString(),
                op.popPosition.toString(),
                op.eventId, op.groupId.toString()
            )
        }
        if (!openedViaDeeplink) {
            fragment.startActivity(LoginActivity.createIntent(fragment.requireContext()).apply {
                putExtra("source_page", "library")
            })
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = owner as LibraryFragment
        if (item.itemId == R.id.bookshelf_manager_cancel) {
            // Nothing changes unless isFirstLoad is true. Clearing it at once stops a repeated
            // click from running this block again until the flag is set back to true.
            if (!fragment.isFirstLoad) return false
            fragment.isFirstLoad = false
            fragment.viewModel.menuClickSubject.onNext(true)
            val shelfBinding = fragment.binding as FragmentFolderSelectBinding
            shelfBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
            shelfBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = true
            shelfBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = true
            shelfBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
            fragment.setSelectMode(false)
            if (shelfBinding.bgFolderView.visibility == View.VISIBLE && !shelfBinding.folderName.isFocusable) {
                // The value 4 equals View.INVISIBLE, so folderTop keeps its layout space while
                // hidden.
                shelfBinding.folderTop.visibility = 4
                fragment.setFolderVisible(true, false, false)
            }
        }
        return false
    }

    override fun c(emitter: x_2) {
        val viewModel = owner as RecommendDialogViewModel
        // Passes the view model's books list straight to onSuccess on the given emitter.
        emitter.onSuccess(viewModel.books)
    }
}
