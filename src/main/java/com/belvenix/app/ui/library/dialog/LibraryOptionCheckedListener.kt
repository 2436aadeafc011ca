/*
 * Handles radio-button changes for two library dialogs through one listener type. An actionIndex
 * of 0 treats parentDialog as a LibraryFilterDialog, and any other value treats it as a
 * LibrarySortDialog. The checked button id becomes a numeric code passed to onFilterType (0 or 1)
 * or to onSortType (10, 11 or 12). After that the dialog is dismissed and the change is tracked.
 */
package com.belvenix.app.ui.library.dialog

import android.widget.RadioGroup
import com.belvenix.app.BaseBindingDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R

/**
 * parentDialog must be the dialog type that actionIndex implies, or the cast in onCheckedChanged
 * fails.
 */
class LibraryOptionCheckedListener(
    val parentDialog: BaseBindingDialogFragment<*>, val actionIndex: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (actionIndex) {
            0 -> {
                (parentDialog as LibraryFilterDialog).let { dialog ->
                    when (checkedId) {
                        R.id.dialog_library_more_all -> {
                            (dialog.onFilterType as (Int) -> Unit).invoke(0)
                        }
                        R.id.dialog_library_more_updated_today -> {
                            (dialog.onFilterType as (Int) -> Unit).invoke(1)
                        }
                    }
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
                }
            }
            /*排序*/
            else -> {
                (parentDialog as LibrarySortDialog).let { dialog ->
                    when (checkedId) {
                        // Sort codes start at 10, so they never overlap the filter codes 0 and 1.
                        R.id.dialog_library_more_default -> {
                            (dialog.onSortType as (Int) -> Unit).invoke(10)
                        }
                        R.id.dialog_library_more_recent_reading -> {
                            (dialog.onSortType as (Int) -> Unit).invoke(11)
                        }
                        R.id.dialog_library_more_time_updated -> {
                            (dialog.onSortType as (Int) -> Unit).invoke(12)
                        }
                    }
                    // Any checked change closes the sort dialog, so a single choice both applies
                    // and dismisses.
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
                }
            }
        }
    }
}
