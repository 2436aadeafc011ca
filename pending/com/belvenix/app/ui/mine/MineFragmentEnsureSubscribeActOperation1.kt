/*
 * Fills the mine screen's recommendation banner from an operations list, or hides the banner and
 * its wrapper when nothing is there. On data, the entries are wrapped as banner items and shown,
 * the page indicator is set, a show event is logged for each entry, the first entry is reported
 * through the home view model, and a position-change listener is attached last.
 */
package com.belvenix.app.ui.mine

import android.view.View
import androidx.core.os.bundleOf
import androidx.work.h0
import com.belvenix.app.ui.library.LibraryItem
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import app.model.ActOperationList

internal class MineFragmentEnsureSubscribeActOperation1(
    private val fragment: MineFragment
) : (ActOperationList) -> Unit {

    override fun invoke(operations: ActOperationList) {
        // Both checks must pass: a positive total with an empty list still hides the banner. The
        // non-empty list is also what makes the later list[0] reads safe.
        if (operations.total > 0 && operations.list.isNotEmpty()) {
            fragment.binding.run {
                with(mineRecommendBanner) {
                    indicatorConfig.unSelectedColor = R.drawable.banner_placeholder
                    indicatorConfig.selectedColor = R.drawable.banner_placeholder
                    val list = operations.list

                    setData(
                        list.map {
                            // Every entry is wrapped with the same second argument, 1.
                            LibraryItem(
                                it,
                                1
                            )
                        }
                    )
                    // The indicator follows total rather than the list size: a total of 1 hides
                    // it, while 3 shows it.
                    if (operations.total < 2) {
                        indicator.visibility = View.GONE
                    } else {
                        indicator.visibility = View.VISIBLE
                    }

                    // The wrapper and the banner are both made visible, because the else branch
                    // hides both.
                    mineRecommendBannerWrap.visibility = View.VISIBLE
                    visibility = View.VISIBLE
                    // One show event is logged per entry, so a list of three ids sends three
                    // events with the same position value.
                    list.map { it.id.toString() }.forEach {
                        SensorsAnalytics.facebookLogger.logEvent(
                            bundleOf(
                                "position" to "19",
                                "event_id" to it
                            ),
                            "event_banner_show"
                        )
                    }

                    // Only the first entry is reported here, using its id, event id and group id.
                    fragment.homeViewModel.reportEvent(
                        "2", list[0].id.toString(),
                        "0",
                        true,
                        list[0].eventId,
                        list[0].groupId.toString()
                    )
                }
            }

            fragment.binding.run {
                mineRecommendBanner.setOnIndicatorPositionChangedListener(h0(7, fragment, operations))
            }
        } else {
            fragment.binding.run {
                mineRecommendBanner.visibility = View.GONE
                mineRecommendBannerWrap.visibility = View.GONE
            }
        }
    }
}
