/*
 * Turns a catalog's chapters into chapter items for the constructor's book id, mapping each
 * chapter through ModelMapper.mapChapter in order; an empty catalog yields an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.SimpleBookCatalogModel
import domain.ChapterItem
import com.google.android.play.core.appupdate.ModelMapper

    class GetBookCatalogChaptersMapper(private val bookId: Int) :
        (SimpleBookCatalogModel) -> List<ChapterItem> {
        override fun invoke(model: SimpleBookCatalogModel): List<ChapterItem> {
            return model.chapters.map {
                ModelMapper.mapChapter(it, bookId)
            }
        }

    }
