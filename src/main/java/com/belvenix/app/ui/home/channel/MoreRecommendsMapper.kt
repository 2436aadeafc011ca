package com.belvenix.app.ui.home.channel

import md.Resource
import md.ResourceState

import pc.BookInfo

// An empty result page is reported as Empty instead of a successful empty list.
private object MoreRecommendsMapper : (List<BookInfo>) -> Resource<List<BookInfo>> {
    override fun invoke(list: List<BookInfo>): Resource<List<BookInfo>> {
        // Empty carries null data, so consumers must check the state before reading the list.
        return if (list.isEmpty()) {
            Resource(ResourceState.Empty, null)
        } else {
            Resource(ResourceState.SuccessStatus, list)
        }
    }
}
