package com.google.android.play.core.appupdate

import app.model.KolInfo
import app.model.Pagination
import com.elritix.common.network.model.PaginationModel

/**
 * Builds the app's page of results from a network page; [items] supplies the page's items,
 * already mapped.
 */
fun <T> PaginationModel<T>.toPagination(items: () -> List<Any>): Pagination =
    Pagination(
        items(),
        total,
        next,
        nextToken,
        allTotal,
        kolInfo?.let { KolInfo(it.id, it.bookId, it.deepLink) }
    )
