/*
 * Dispatches taps on reader views to one of fifteen behaviours, chosen by the integer action fixed
 * at construction, working through the fragment's binding, view model, state helpers and menus.
 * Codes 0 to 13 each return from their own branch, and any other code falls through to the
 * chapter-index reload at the end. Every path calls the analytics click tracker after its action,
 * so an exception in the action skips tracking. Many branches dereference fragment.binding with
 * !!, so they need the fragment's view to exist when the click arrives.
 */
package app.framework.common.ui.reader_group

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.internal.l_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.util.ToastUtils
import group.deny.app.widgets.StatusLayout
import app.reader.page.ContentPageProvider
import com.belvenix.app.requireLogin

class ReaderClickListener(
    val fragment: WelvaNoFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The chapter report runs through EnsureListenerAction only after login
                // succeeds.
                fragment.requireLogin(source = "reader", onLoggedIn = EnsureListenerAction(fragment))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            1 -> {
                // Code 1 hides the reader guide overlay and changes nothing else.
                fragment.binding!!.readerGuider.root.isVisible = false
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            2 -> {
                fragment.hideMenu()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            3 ->
                {
                    fragment.openDrawer()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
            4 ->
                {
                    // The bookmark toggle acts only while the menu is shown; otherwise the tap is
                    // tracked and ignored.
                    if (!fragment.isMenuShown()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    val readerBinding = fragment.binding!!
                    val currentChapterItem = readerBinding.readerPageView.mCurrentChapterItem
                    // A bookmark needs a content page whose word list is non-empty. Without one no
                    // bookmark changes, but the popup and menu still close below.
                    if (currentChapterItem is ContentPageProvider && readerBinding.readerPageView.chapterPageWords.isNotEmpty()) {
                        // A non-empty currentBookmarkPosition means the page already holds a
                        // bookmark, so the tap removes it. Otherwise a bookmark is added at
                        // currentPosition truncated to Int, with the chapter's catalog position
                        // and an empty name when the chapter detail is null.
                        if (readerBinding.readerPageView.currentBookmarkPosition.isNotEmpty()) {
                            fragment.viewModel.deleteBookmarks(
                                fragment.viewModel.getCurrentChapter().id,
                                readerBinding.readerPageView.currentBookmarkPosition,
                            )
                        } else {
                            val currentChapter = fragment.viewModel.getCurrentChapter()
                            fragment.viewModel.addBookmark(
                                currentChapter.id,
                                readerBinding.readerPageView.currentPosition.toInt(),
                                fragment.findChapterPosition(currentChapter.id),
                                currentChapter.detail?.name ?: "",
                                readerBinding.readerPageView.chapterPageWords,
                            )
                        }
                    }
                    // The popup is dismissed before the menu is hidden, whether or not a bookmark
                    // changed.
                    fragment.moreMenu.popup.dismiss()
                    fragment.hideMenu()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
            5 -> {
                // Code 5 opens settings with true passed, then closes the popup and the menu in
                // the same order as the bookmark branch.
                fragment.openSettings(true)
                fragment.moreMenu.popup.dismiss()
                fragment.hideMenu()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            6 -> {
                // Code 6 hands the tap to the host activity's back handling.
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            7 -> {
                // With the menu open over an error screen, the tap only hides the menu.
                if (fragment.isMenuShown()) {
                    val stateHelper = fragment.mStateHelper
                    if (stateHelper.statusLayout?.state == StatusLayout.State.ERROR) {
                        fragment.hideMenu()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                }
                val stateHelper2 = fragment.mStateHelper
                val state = stateHelper2.statusLayout?.state
                // With the menu closed and the error screen showing, the tap toggles the toolbar.
                // A visible toolbar hides the keyboard and slides up by its own height, running
                // PanelAction code 2 at the end; a hidden one slides back to 0 with PanelAction
                // code 3 at the start.
                if (state == StatusLayout.State.ERROR) {
                    val readerBinding2 = fragment.binding!!
                    if (readerBinding2.toolbar.isShown) {
                        ToastUtils.hideKeyboard(fragment.requireView())
                        readerBinding2.toolbar.animate()
                            .translationY(-readerBinding2.toolbar.height.toFloat())
                            .withEndAction(PanelAction(fragment, 2))
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    val requireView = fragment.requireView()
                    // Posts l_2 on the fragment view 50 ms later, while the toolbar slides in.
                    requireView.postDelayed(l_2(requireView, 1), 50L)
                    readerBinding2.toolbar.animate()
                        .translationY(0.0f)
                        .withStartAction(PanelAction(fragment, 3))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Outside the error state, code 7 only tracks the tap.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            8 -> {
                // Code 8 selects the current chapter's row in the catalog and records the jump in
                // scrolledToCurrent.
                val position = fragment.findChapterPosition(fragment.viewModel.getCurrentChapter().id)
                fragment.binding!!.readerCatalog.setSelection(position)
                fragment.scrolledToCurrent = true
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            9 -> {
                // Scrolls to one row above firstVisiblePosition, aligned to the top, with 50
                // passed as the duration in ms. For example, first visible row 12 scrolls to 11;
                // at row 0 there is nothing above, so nothing scrolls.
                if (fragment.firstVisiblePosition > 0) {
                    fragment.binding!!.readerCatalog.smoothScrollToPositionFromTop(
                        fragment.firstVisiblePosition - 1,
                        0,
                        50
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            10 -> {
                // Code 10 scrolls the catalog to its top only when it is not already at row 0.
                if (fragment.firstVisiblePosition > 0) {
                    fragment.binding!!.readerCatalog.smoothScrollToPositionFromTop(0, 0, 50)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            11 -> {
                // Code 11 hides the scroll guide mask and cancels each of its three animations
                // that is running. It then puts the tip views back at no offset, full alpha and
                // unit scale, so they do not stay frozen at a mid-animation pose.
                val readerBinding3 = fragment.binding!!
                val readerScrollMask = readerBinding3.guideLayout
                readerScrollMask.visibility = View.GONE
                val tips = readerScrollMask.tips
                val animTask = readerScrollMask.animTask
                if (animTask != null && animTask.isRunning) {
                    animTask.cancel()
                }
                val longAnimTask = readerScrollMask.longAnimTask
                if (longAnimTask != null && longAnimTask.isRunning) {
                    longAnimTask.cancel()
                }
                val textTipAnimTask = readerScrollMask.textTipAnimTask
                if (textTipAnimTask != null && textTipAnimTask.isRunning) {
                    textTipAnimTask.cancel()
                }
                // The tip views are dereferenced with !!, so the mask must have created them
                // before this tap.
                val gestureView = tips.gestureView!!
                gestureView.visibility = View.GONE
                gestureView.translationX = 0.0f
                gestureView.translationY = 0.0f
                gestureView.alpha = 1.0f
                gestureView.scaleX = 1.0f
                gestureView.scaleY = 1.0f
                val tipTextView = tips.tipTextView!!
                tipTextView.visibility = View.GONE
                tipTextView.translationY = 0.0f
                val pointView = tips.pointView!!
                pointView.visibility = View.GONE
                pointView.scaleY = 1.0f
                pointView.scaleX = 1.0f
                pointView.alpha = 1.0f
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            12 -> {
                val stateHelper3 = fragment.mStateHelper
                // Code 12 shows the loading state before it starts reloading the book data.
                stateHelper3.showLoading()
                fragment.viewModel.loadBookData()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            13 -> {
                val stateHelper4 = fragment.mBookmarkStateHelper
                // Code 13 does the same for the bookmark list, using its own state helper.
                stateHelper4.showLoading()
                fragment.viewModel.loadBookmarks()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
        }
        // This runs for any code outside 0 to 13: it shows the catalog's loading state and forces
        // a chapter-index reload with true.
        val stateHelper5 = fragment.mBookIndexStateHelper
        stateHelper5.showLoading()
        fragment.viewModel.loadChapterIndex(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
