/*
 * Performs the same mapping as SearchFilterMapper1 but with a block body, returning the
 * SearchFilterModel's m() result unchanged as SearchFilterData.
 */
package com.elritix.data.search

import com.facebook.appevents.cloudbridge.m
import com.elritix.data.search.network.model.SearchFilterModel
import app.book.model.SearchFilterData

internal object SearchFilterMapper2 : (SearchFilterModel) -> SearchFilterData {
    override fun invoke(from: SearchFilterModel): SearchFilterData {
        return from.m()
    }
}
