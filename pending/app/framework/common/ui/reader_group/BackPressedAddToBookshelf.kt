/*
 * Runs when the user leaves the reader and agrees to add the book to the bookshelf. It queues a
 * unique background job that carries the book id, then logs the wishlist add to several analytics
 * sinks and records a library add. The reader is closed last, so every read of the fragment
 * happens before finishReader.
 */
package app.framework.common.ui.reader_group

import androidx.work.ExistingWorkPolicy
import com.appsflyer.AppsFlyerLib
import group.deny.app.analytics.SensorsAnalytics
import workers.WorkManagerProvider

class BackPressedAddToBookshelf(private val fragment: WelvaNoFragment) :
    Function0<Unit> {
    override fun invoke() {
        val builder = androidx.room.t_2(1)
        // Takes the only entry of a one-element array, so the result is the single "book_id" to
        // bookId pair.
        val pair = arrayOf("book_id" to fragment.bookId).first()

        builder.c(pair.first, pair.second)
        // Schedules the unique bookshelf worker, replacing any pending one
        UniqueWorkHelper.enqueue(
            "AddToBookshelfWorker",
            builder.b(),
            WorkManagerProvider.workManager,
            "AddToBookshelfWorker",
            ExistingWorkPolicy.REPLACE
        )
        SensorsAnalytics.logFbAddToWishlist(fragment.bookId.toString())

        val platformAnalytics = SensorsAnalytics.mAnalytics
        platformAnalytics.analytics.logEvent(null, "add_to_wishlist")

        val instance = AppsFlyerLib.getInstance()
        // The AppsFlyer event is sent under the analytics context with no event values.
        instance.logEvent(
            SensorsAnalytics.mContext,
            "af_add_to_wishlist",
            null
        )

        // Source "3" marks an add made on back press. The status becomes "null" when no reading
        // record exists.
        SensorsAnalytics.trackAddToLibrary(
            fragment.bookId.toString(),
            fragment.viewModel.readingRecord?.status.toString(),
            "3",
            true,
        )

        fragment.finishReader()
    }

}
