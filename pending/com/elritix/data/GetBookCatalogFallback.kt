/*
 * Serves as an error handler that yields a replacement Single. When a request fails, it falls back
 * to a held chapter catalog mapped to chapter items, and otherwise passes on the original error.
 */
package com.elritix.data

import com.elritix.data.network.model.SimpleChapterModel
import domain.ChapterItem
import com.google.android.play.core.appupdate.ModelMapper
import rx.Single
import rx.SingleSource

    class GetBookCatalogFallback(
        private val catalog: List<SimpleChapterModel>,
        private val bookId: Int
    ) : (Throwable) -> SingleSource<out List<ChapterItem>> {
        override fun invoke(error: Throwable): SingleSource<out List<ChapterItem>> {
            // An empty held catalog counts as having no fallback, so the caller sees the failure
            // instead of an empty list.
            return if (catalog.isNotEmpty()) {
                Single.just(catalog.map { ModelMapper.mapChapter(it, bookId) })
            } else {
                Single.error(error)
            }
        }
    }
