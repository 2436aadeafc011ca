/*
 * One object serves as four listeners for the reader fragment. Each reads and drives the
 * fragment's own members: its view model, binding, state helper and more menu.
 */
package app.framework.common.ui.reader_group

import android.app.Activity
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.model.Bookmark
import com.chad.library.adapter.base.BaseQuickAdapter
import dmw.mangacat.app.R

/**
 * The reader fragment's callbacks: the login result, the toolbar's "more" item, and a tap (open
 * the marked place) or long press (delete) on a bookmark.
 */
class ReaderCallbacks(val fragment: WelvaNoFragment) :
    ActivityResultCallback<ActivityResult>,
    Toolbar.OnMenuItemClickListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener {

    /** Back from login: a signed-in user gets the book loaded again. */
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, such as a cancelled login, leaves the page unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            // The loading state goes up before retry, so the page shows progress while the book
            // reloads.
            fragment.mStateHelper.showLoading()
            fragment.viewModel.retry()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning false leaves items other than more to other handlers.
        if (item.itemId != R.id.more) {
            return false
        }
        // The popup opens anchored below the toolbar.
        fragment.moreMenu.popupWindow.showAsDropDown(fragment.binding.toolbar)
        return true
    }

    /** Opens the bookmark's chapter at its position and closes the drawer. */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast throws if the adapter holds anything other than Bookmark items.
        val mark = adapter.getItem(position) as Bookmark
        // The view model's current auto-subscribe choice passes through unchanged.
        fragment.viewModel.loadChapter(mark.chapterPosition.toLong(), mark.chapterId, fragment.viewModel.isAutoSubscribe)
        fragment.binding.readerDrawer.closeDrawers()
    }

    /** Offers to delete the bookmark. */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // The dialog has one item; picking it deletes the bookmark at the position that was
        // pressed.
        AlertDialog.Builder(fragment.requireContext())
            .setItems(arrayOf(fragment.getString(R.string.delete))) { _, _ ->
                WelvaNoFragmentBookmarkDelete(fragment, position).invoke()
            }
            .show()
        // true marks the long press as handled.
        return true
    }
}
