/*
 * Dispatches end-screen item clicks by type: choosing a recommended book, gift and vote dialogs,
 * sharing, toggling author follow, and handling a dedicated item. It reads and updates the
 * fragment's controller and view model, and unknown types do nothing.
 */
package com.belvenix.app.ui.reader.end

import com.google.android.gms.measurement.internal.x_2
import com.belvenix.app.trackBookClick
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import app.work.util.ParcelReader
import group.deny.app.analytics.SensorsAnalytics
import app.model.DedicatedData
import app.model.LastPageBookInfo

class EndItemClickListener(val fragment: EndFragment) : EpoxyOnItemClickListener {
    override fun onClick(type: Int, itemData: Any?, itemId: String?, itemSensorData: ItemSensorData?) {
        when (type) {
            1 -> {
                val recommend = fragment.controller.recommend
                if (recommend != null) {
                    // itemId is parsed as the list index, and null gives 0. A non-numeric id
                    // throws, and so does an index past the end of the list at recommend[index].
                    val index = itemId?.toInt() ?: 0
                    // mapIndexed is used only for its side effect: only the book at index is
                    // marked selected, so itemId "2" marks the third book.
                    recommend.mapIndexed { i, book -> book.selected = i == index }
                    fragment.controller.recommend = recommend
                    fragment.controller.endPageBook = recommend[index]
                    // Reloads the home items with sensor data that names the chosen book and its
                    // index, under page code reader_end.
                    fragment.homeViewModel.value.loadItems(refreshSensorData = true, pageCode = "reader_end", dsd = ItemSensorData(
                            bookId = recommend[index].bookId.toString(),
                            position = index,
                            absPosition = index,
                            posId = "10001"
                    ))
                }
            }
            // The gift and vote dialogs both go through trackBookClick with the reader_end page
            // code.
            18 -> fragment.trackBookClick(pageCode = "reader_end", action = SendGiftDialogAction(fragment))
            19 -> fragment.trackBookClick(pageCode = "reader_end", action = VoteDialogAction(fragment))
            20 -> {
                // Requests share info from the view model and logs the share through
                // SensorsAnalytics and ParcelReader.
                fragment.viewModel.getShareInfo()
                SensorsAnalytics.logShare("")
                ParcelReader.reportShare()
            }
            21 -> if (itemData is LastPageBookInfo) {
                // Flips the follow flag: a followStatus of 1 sends 0, and any other status, such
                // as 0 or 2, sends 1.
                val follow = if (itemData.followStatus != 1) 1 else 0
                fragment.viewModel.voteAuthor(itemData.userId, follow)
                // The controller gets the same value that was passed to voteAuthor.
                fragment.controller.updateFollow(follow)
            }
            22 -> if (itemData is DedicatedData) {
                // A selected item passes its book id to startReader. Otherwise the coupon prize is
                // requested with the item's event and prize ids.
                if (itemData.selected) {
                    val context = fragment.requireContext()
                    x_2.startReader(context, itemData.book.bookId, 0, "reader_end", "1", 4)
                } else {
                    fragment.viewModel.getDedicatedCouponPrize(itemData.event.eventId, itemData.event.prizeId)
                }
            }
        }
    }
}
