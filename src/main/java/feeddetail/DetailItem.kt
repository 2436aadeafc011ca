/*
 * Gives each conversation row a fixed itemType through its constructor, so an adapter can switch
 * on it. Because the class is sealed, a when over the rows can be exhaustive.
 */
package feeddetail

import app.model.AdmMessage
import app.model.FeedItem

/**
 * One row of a feedback conversation (the feedback detail list): the feedback itself as the
 * header (view type 1), a staff reply (2) or a later message of the user (3).
 */
sealed class DetailItem(val itemType: Int)

class DetailHeaderItem(val feed: FeedItem) : DetailItem(1) {
    /** The same as [feed]. */
    val headViewItem: FeedItem get() = feed
}

class DetailReplyItem(val message: AdmMessage) : DetailItem(2)

class DetailUserReplyItem(val feed: FeedItem) : DetailItem(3)
