/*
 * Turns a favorite book model into a BookShelfItem by handing the whole conversion to d_2.S0.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import pc.BookShelfItem
import tb.FavoriteBookModel

object FavoriteBookShelfMapper : (FavoriteBookModel) -> BookShelfItem {
    override fun invoke(it: FavoriteBookModel) = d_2.S0(it)
}
