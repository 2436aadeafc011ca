/*
 * A single click listener shared by many controls, with `actionType` choosing the branch. Types
 * 0–13 cast `owner` to `ReaderSettingView`, and every other value casts it to `IssueReportDialog`.
 * Most branches reach the reader fragment through `mTextTypeChangedListener` or
 * `mMenuActionListener` cast to `WelvaNoConfig`, and they do nothing when that listener is null.
 * Click tracking runs after every branch.
 */
package com.belvenix.app.ui.reader

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.framework.common.ui.reader_group.WelvaNoConfig
import com.google.android.gms.measurement.internal.x_2
import com.belvenix.app.ui.bookdetail.BookDetailActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import com.belvenix.app.widgets.progress
import com.belvenix.app.widgets.progressMax

/**
 * The `owner` type must match the `actionType`, or the cast in `onClick` throws
 * `ClassCastException`.
 */
class ReaderSettingClickListener(
    private val owner: Any,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val view = owner as ReaderSettingView
                val systemBrightness = view.isSystemBrightness
                // The flag flips first. Example: it was false and is now true, so the selected
                // icon is shown and the seek bar is disabled.
                view.isSystemBrightness = !systemBrightness
                val icon = if (!systemBrightness) R.drawable.ic_reader_brightness_selected else R.drawable.ic_reader_brightness_normal
                view.systemBrightnessView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                val seekBar = view.brightnessSeekBar
                seekBar.isEnabled = !view.isSystemBrightness
                val listener = view.mTextTypeChangedListener
                if (listener != null) {
                    val followSystem = view.isSystemBrightness
                    val progress = seekBar.progress
                    val fragment = (listener as WelvaNoConfig).fragment
                    val window = fragment.requireActivity().window
                    val attributes = window.attributes
                    // This reads the flag after the flip, so turning system brightness off applies
                    // the seek bar's current level at once.
                    if (followSystem) {
                        // -1 lets the system decide the brightness
                        attributes.screenBrightness = -1.0f
                    } else if (progress < 0) {
                        attributes.screenBrightness = -1.0f
                    } else {
                        // Maps the 0–255 seek bar range onto 0–1; for example, progress 128 gives
                        // about 0.502.
                        attributes.screenBrightness = progress / 255.0f
                    }
                    // The attributes are assigned back because editing the copy alone does not
                    // change the window.
                    window.attributes = attributes
                }
            }
            1 -> {
                // Branches 1 and 3 pass the same setting code.
                val listener = (owner as ReaderSettingView).mTextTypeChangedListener
                if (listener != null) {
                    (listener as WelvaNoConfig).onSettingChanged(6)
                }
            }
            2 -> {
                val listener = (owner as ReaderSettingView).mTextTypeChangedListener
                if (listener != null) {
                    (listener as WelvaNoConfig).onSettingChanged(10)
                }
            }
            3 -> {
                val listener = (owner as ReaderSettingView).mTextTypeChangedListener
                if (listener != null) {
                    (listener as WelvaNoConfig).onSettingChanged(6)
                }
            }
            4 -> {
                val listener = (owner as ReaderSettingView).mMenuActionListener
                if (listener != null) {
                    val fragment = (listener as WelvaNoConfig).fragment
                    // An empty adapter first asks the view model to load the catalog.
                    if (fragment.mAdapter.isEmpty) {
                        fragment.readerViewModel.loadCatalog(false)
                    }
                    fragment.mAdapter.notifyDataSetChanged()
                    val chapterId = fragment.readerViewModel.currentChapter().chapterId
                    val position = fragment.indexOfChapter(chapterId)
                    val adapter = fragment.mAdapter
                    // `currentChapterId` is set before the redraw so the highlighted row matches
                    // the chapter being read.
                    adapter.currentChapterId = chapterId
                    adapter.notifyDataSetChanged()
                    // Scrolls the list to the current chapter before the drawer opens.
                    fragment.mBinding!!.chapterList.setSelection(position)
                    fragment.drawerOpened = true
                    val drawerLayout = fragment.mBinding!!.drawerLayout
                    // Throws `IllegalArgumentException` when the layout has no start drawer.
                    val drawer = drawerLayout.drawerWithGravity(Gravity.START)
                        ?: throw IllegalArgumentException("No drawer view found with gravity " + "LEFT")
                    drawerLayout.openDrawer(drawer)
                    fragment.hideMenu()
                }
            }
            5 -> {
                val listener = (owner as ReaderSettingView).mMenuActionListener
                if (listener != null) {
                    val fragment = (listener as WelvaNoConfig).fragment
                    // With night mode on, the stored theme name is applied; otherwise
                    // "night_theme" is passed.
                    if (fragment.settingViewModel.config.nightMode.isEnabled()) {
                        val binding = fragment.mBinding!!
                        val theme = fragment.settingViewModel.config.theme
                        binding.themeLayout.setTheme(theme)
                    } else {
                        fragment.mBinding!!.themeLayout.setTheme("night_theme")
                    }
                }
            }
            6 -> {
                val listener = (owner as ReaderSettingView).mMenuActionListener
                if (listener != null) {
                    val fragment = (listener as WelvaNoConfig).fragment
                    fragment.hideMenu()
                    val intent = Intent(fragment.requireContext(), BookDetailActivity::class.java)
                    intent.putExtra("book_id", fragment.bookId.toString())
                    // The result comes back to the fragment's `onActivityResult` under request
                    // code 666.
                    fragment.startActivityForResult(intent, 666)
                }
            }
            7 -> {
                val view = owner as ReaderSettingView
                val listener = view.mMenuActionListener
                if (listener != null) {
                    // A switch toggles before its click listener runs, so this reads the new
                    // state.
                    val checked = view.autoSubscribeSwitch.isChecked
                    (listener as WelvaNoConfig).fragment.readerViewModel.autoSubscribeSubject.onNext(checked)
                }
            }
            8 -> {
                val view = owner as ReaderSettingView
                val listener = view.mMenuActionListener
                if (listener != null) {
                    val checked = view.paragraphCommentSwitch.isChecked
                    val fragment = (listener as WelvaNoConfig).fragment
                    // The preference is stored and the reader view updated in the same click, so
                    // the saved and displayed states agree.
                    fragment.systemViewModel.systemRepository.local.preferences.putBoolean("show_paragraph_comments", checked)
                    fragment.mBinding!!.readerView.setShowParagraphComments(checked)
                }
            }
            9 -> {
                val listener = (owner as ReaderSettingView).mMenuActionListener
                if (listener != null) {
                    (listener as WelvaNoConfig).openPreferences()
                }
            }
            10 -> {
                val listener = (owner as ReaderSettingView).mMenuActionListener
                if (listener != null) {
                    val fragment = (listener as WelvaNoConfig).fragment
                    val bookId = fragment.bookId
                    val chapter = fragment.readerViewModel.currentChapter()
                    val detail = fragment.readerViewModel.currentChapter().detail
                    // Uses 0 when the current chapter has no detail loaded.
                    val chapterCode = if (detail != null) detail.chapterCode else 0
                    val isNight = fragment.settingViewModel.config.nightMode.isEnabled()
                    x_2.newCommentFloatFragment(2, bookId, chapter.chapterId, chapterCode, 0, isNight, 80)
                        .show(fragment.childFragmentManager, "CommentsListDialog")
                }
            }
            11 -> {
                val seekBar = (owner as ReaderSettingView).spacingSeekBar
                // Steps up by one, capped at `progressMax`; for example, 3 becomes 4, and 5 with a
                // max of 5 stays 5.
                seekBar.progress = if (seekBar.progress < seekBar.progressMax) seekBar.progress + 1 else seekBar.progressMax
            }
            12 -> {
                val seekBar = (owner as ReaderSettingView).spacingSeekBar
                // Steps down by one with a floor of 1, so 1 stays 1 and 0 becomes 1.
                seekBar.progress = if (seekBar.progress > 1) seekBar.progress - 1 else 1
            }
            13 -> {
                val listener = (owner as ReaderSettingView).mTextTypeChangedListener
                if (listener != null) {
                    (listener as WelvaNoConfig).onSettingChanged(2)
                }
            }
            else -> {
                // Reached for every `actionType` above 13 or below 0.
                handlerReportIssue((owner as IssueReportDialog))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun handlerReportIssue(dialog: IssueReportDialog) {
        // No checked button gives -1, so the hint toast is shown and the dialog stays open.
        if (dialog.binding!!.reportTypeGroup.checkedRadioButtonId <= 0) {
            ToastUtils.show(dialog.requireContext(), dialog.getString(R.string.report_issue_empty_hint))
        } else {
            // An id missing from `issueTypeMap` is sent as type 1; if `submitListener` is null,
            // nothing is sent but the dialog still closes.
            dialog.submitListener?.invoke(
                dialog.issueTypeMap[dialog.binding!!.reportTypeGroup.checkedRadioButtonId] ?: 1,
                dialog.binding!!.reportContent.text.toString()
            )
            dialog.dismiss()
        }
    }
}
