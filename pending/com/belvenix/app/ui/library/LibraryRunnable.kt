/*
 * Runs one of several deferred shelf tasks chosen by kind. Kind 0 shows the drag guide and then
 * the long-click guide when it is dismissed. Kinds 1, 2, 3 and the fallback can reach the
 * long-click guide under different lifecycle checks. Kind 4 installs a DefaultItemAnimator. Kind 3
 * posts a new instance with kind 5, which lands in the else branch.
 */
package com.belvenix.app.ui.library

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import databinding.FragmentFolderSelectBinding
import dmw.mangacat.app.R
import group.deny.highlight.HighlightGuide

/**
 * Deferred work of [LibraryFragment]; [kind] selects which task runs.
 */
class LibraryRunnable(
    val fragment: LibraryFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (fragment.isVisible && !fragment.isDetached) {
                    val layoutManager = (fragment.binding as FragmentFolderSelectBinding).shelfList.layoutManager
                    // Prefers the plain cover CardView of child s(0). If that view is missing or
                    // the child is not VISIBLE, the folder cover is tried instead, and if neither
                    // exists nothing is shown or saved.
                    val child = layoutManager?.s(0)
                    var target = child?.findViewById<CardView>(R.id.item_shelf_cover_wrap)
                    if (target == null || (child != null && child.visibility != View.VISIBLE)) {
                        target = child?.findViewById<CardView>(R.id.item_shelf_cover_wrap_folder)
                    }
                    if (target != null) {
                        val shelfBinding = fragment.binding as FragmentFolderSelectBinding
                        shelfBinding.shelfList.v0(0)
                        fragment.dragGuideShown = true
                        // The flag is saved before show() is called, so it stays set even if the
                        // guide never appears.
                        fragment.viewModel.systemRepository.local.preferences.putBoolean("show_library_drag_guide", true)

                        val guide = HighlightGuide(fragment.requireActivity())

                        val state = { getDragGuideTarget(target) }
                        if (!guide.shown) {
                            // The target from getDragGuideTarget is built only when the guide is
                            // not already shown, and it is wrapped as a one-element list.
                            guide.parameters.add(listOf(state.invoke()))
                        }

                        val onDismiss = { fragment.showLongClickGuide() }
                        guide.onDismiss = onDismiss
                        guide.show()
                    }
                }
                return
            }
            1 -> {
                val shelfBinding = fragment.binding as FragmentFolderSelectBinding
                shelfBinding.shelfList.v0(0)
                // v0(0) runs in both cases. When the fragment is not resumed, only
                // pendingScrollOnResume is set and no guide is shown now.
                if (!fragment.isResumed) {
                    fragment.pendingScrollOnResume = true
                } else if (fragment.isVisible && !fragment.isDetached) {
                    fragment.showLongClickGuide()
                }
                return
            }
            2 -> {
                if (fragment.isVisible && !fragment.isDetached) {
                    fragment.showLongClickGuide()
                }
                return
            }
            3 -> {
                if (fragment.isVisible) {
                    val shelfBinding = fragment.binding as FragmentFolderSelectBinding
                    shelfBinding.shelfList.v0(0)
                    if (fragment.guideShown) {
                        val binding = fragment.binding as FragmentFolderSelectBinding
                        // Example: with guideShown true, kind 5 runs 200 ms later, falls to the
                        // else branch and shows the long-click guide if the fragment is still
                        // attached.
                        binding.shelfList.postDelayed(LibraryRunnable(fragment, 5), 200L)
                    }
                }
                return
            }
            4 -> {
                if (fragment.isVisible) {
                    val binding = fragment.binding as FragmentFolderSelectBinding
                    binding.shelfList.setItemAnimator(DefaultItemAnimator())
                }
                return
            }
            else -> {
                if (!fragment.isDetached) {
                    fragment.showLongClickGuide()
                }
                return
            }
        }
    }
}
