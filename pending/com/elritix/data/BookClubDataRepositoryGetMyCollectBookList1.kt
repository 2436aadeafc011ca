/*
 * Converts a collected book list network model into a LibraryBookList, one LibraryListDetail per
 * entry, keeping the entries' order. An empty list gives an empty LibraryBookList.
 */
package com.elritix.data

import app.model.BookListInfo
import app.model.LibraryBookList
import app.model.LibraryListDetail
import com.elritix.data.network.model.LibraryBookListModel

internal object BookClubDataRepositoryGetMyCollectBookList1 : (LibraryBookListModel) -> LibraryBookList {
    override fun invoke(
        it: LibraryBookListModel
    ): LibraryBookList {
        return LibraryBookList(
            ArrayList(it.list
                .map {
                    // Six fields of each entry's bookListInfo are copied one by one into a new
                    // BookListInfo, and coverList is passed through unchanged.
                    LibraryListDetail(
                        BookListInfo(
                            it.bookListInfo.id,
                            it.bookListInfo.type,
                            it.bookListInfo.title,
                            it.bookListInfo.content,
                            it.bookListInfo.likeNum,
                            it.bookListInfo.collectNum
                        ),
                        it.coverList
                    )
                })
        )
    }
}
