package com.norleren.comic.domain.model

/** A book with what the reader has of it: the chapter read last and whether it is on the shelf. */
class BookDetail(
    val book: Book,
    val lastChapterId: Int = 0,
    val onShelf: Boolean = false
)

/** A book with its extension figures (readers, votes, comments). */
class BookAndExt(
    val book: Book,
    val readNum: Int = 0,
    val voteCount: Int = 0,
    val commentCount: Int = 0
)

/** The word a search box shows as its hint, and what it opens. */
class SearchHint(val text: String = "", val bookId: Int = 0)

/** A ranking list's key (its type on the API) and its shown name. */
class RankingType(val key: String, val name: String)

/** A page of products with the banner above it. */
class PurchaseWithBanner<T>(val data: List<T>, val banner: com.norleren.comic.remote.model.LinkBannerModel?)

/** A chapter download and where it stands: 0 waiting, 1 downloading, 2 done, 3 failed. */
class DownloadTask(val bookId: Int, val chapterId: Int, var status: Int = 0)

/** The comic settings a user has chosen. */
class Setting(val autoSubscribe: Boolean = false, val sensitive: Boolean = false)
