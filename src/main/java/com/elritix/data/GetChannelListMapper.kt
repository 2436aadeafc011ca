/*
 * Converts a channel-list response into a DiscoverChannelList that keeps only each channel's id
 * and name, in response order, held in a new ArrayList.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import app.model.DiscoverChannel
import app.model.DiscoverChannelList

object GetChannelListMapper : (DiscoverChannelListModel) -> DiscoverChannelList {

    override fun invoke(it: DiscoverChannelListModel) =
        DiscoverChannelList(ArrayList(it.list.map { model ->
            DiscoverChannel(
                model.channelId, model.name
            )
        }))
}
