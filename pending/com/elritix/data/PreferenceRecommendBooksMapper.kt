/*
 * Converts a recommendation network model into PreferenceRecommendBooks. Each item becomes a
 * RecommendBookItem in the same order, and the block's title, description, button text and link
 * are copied as they are.
 */
package com.elritix.data

import com.google.android.play.core.assetpacks.y0_2
import com.elritix.data.network.model.BookRecommendModel
import pc.PreferenceRecommendBooks
import pc.RecommendBookItem

object PreferenceRecommendBooksMapper : (BookRecommendModel) -> PreferenceRecommendBooks {
    override fun invoke(it: BookRecommendModel) =
        PreferenceRecommendBooks(
            it.items.map { item ->
                RecommendBookItem(
                    item.bookId,
                    item.bookName,
                    item.authorName,
                    item.intro,
                    item.label,
                    item.category,
                    item.subcategory,
                    item.wordCount,
                    item.cover?.let { cover -> y0_2.H(cover) },
                    item.status,
                    item.score,
                    item.readCount,
                    item.className,
                    item.tag,
                    item.updatedTime
                )
            },
            it.title,
            it.description,
            it.buttonText,
            it.link
        )
}
