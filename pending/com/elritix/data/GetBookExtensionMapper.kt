/*
 * Converts the user's stored library row for a book into a shelf item using the toBookShelfItem
 * extension.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.toBookShelfItem
import domain.BookShelfItem
import entity.FavoriteBookModel

    object GetBookExtensionMapper : (FavoriteBookModel) -> BookShelfItem {
        override fun invoke(model: FavoriteBookModel): BookShelfItem {
            return model.toBookShelfItem()
        }
    }
