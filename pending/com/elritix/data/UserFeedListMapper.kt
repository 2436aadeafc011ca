/*
 * Maps each UserFeedModel to a UserFeedItem through mapUserFeed, keeping order. An empty input
 * gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.UserFeedModel
import domain.UserFeedItem
import mapper.mapUserFeed

internal object UserFeedListMapper : (List<UserFeedModel>) -> List<UserFeedItem> {

    override fun invoke(userFeeds: List<UserFeedModel>): List<UserFeedItem> {
        return userFeeds.map { it.mapUserFeed() }
    }
}
