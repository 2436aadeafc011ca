/*
 * Maps a SearchFilterModel to SearchFilterData by returning the result of its m() extension, with
 * no further work.
 */
package com.elritix.data.search

import com.facebook.appevents.cloudbridge.m
import com.elritix.data.search.network.model.SearchFilterModel
import app.book.model.SearchFilterData

internal object SearchFilterMapper1 : (SearchFilterModel) -> SearchFilterData {
    override fun invoke(from: SearchFilterModel) = from.m()
}
