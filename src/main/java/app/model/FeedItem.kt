package app.model

// feedPubtime and feedTypeContent are required but not kept.
class FeedItem(
        val userId: Int,
        val userNick: String,
        val userAvatar: String,
        val feedContent: String,
        feedPubtime: String,
        val pubTimestamp: Long,
        val feedType: Int,
        feedTypeContent: String,
        val feedImages: List<String>,
        val feedCount: Int,
        val flagged: Boolean)
