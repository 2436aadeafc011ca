/*
 * Routes clicks from the home screen's list items to navigation, home view-model updates and
 * analytics events. onClick gets an integer type code, an untyped item and optional position name
 * and sensor data, and each branch checks the item's runtime type (often a Pair) before acting.
 * Items of any other shape are ignored, and type codes with no branch do nothing. Links go through
 * DeepLinkHandler; when it reports the link was not opened, the login screen starts with
 * source_page "home". Feed changes are written through the fragment's homeViewModel, and every
 * Android call uses requireContext, so the fragment must be attached when a click arrives.
 */
package com.belvenix.app.ui.home

import android.net.Uri
import com.belvenix.app.ui.bookdetail.WeakRegistry
import com.belvenix.app.ui.genre.more.GenreMoreActivity
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.belvenix.app.ui.home.tag.TagBookListActivity
import com.belvenix.app.ui.login.LoginActivity
import com.belvenix.app.ui.reader.ReaderActivity
import com.elritix.domain.model.ActOperation
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.RankTitle
import com.elritix.domain.model.State
import app.model.StoreCategoryNew
import com.elritix.domain.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.Topic
import group.deny.app.analytics.SensorsAnalytics
import app.navigation.DeepLinkHandler

/**
 * Holds the fragment it serves, using it as the context for starting activities and as the way to
 * reach homeViewModel.
 */
class HomeItemClickListener(val fragment: HomeFragment) : EpoxyOnItemClickListener {
    @Suppress("NAME_SHADOWING")
    override fun onClick(type: Int, item: Any?, posName: String?, sensorData: ItemSensorData?) {
        // Codes 2, 3, 4, 16 and any above 18 fall through this when without any effect.
        when (type) {
            // banner
            0 -> {
                if (item is String) {
                    // The link click is tracked whether or not the link opened; only a failed open
                    // leads to the login screen.
                    val opened = DeepLinkHandler().openUrl(fragment.requireContext(), item, "home")
                    SensorsAnalytics.linkClick(item, "home")
                    if (!opened) {
                        fragment.startActivity(
                            LoginActivity.createIntent(fragment.requireContext())
                                .putExtra("source_page", "home")
                        )
                    }
                }
            }

            /** 网站推荐 ,榜单跳转*/
            1 -> {
                // Only a Pair produces a non-null value here; for any other item, both the reader
                // launch and the item-click tracking below are skipped.
                val bookId = when (item) {
                    is Pair<*, *> -> {
                        // The first element is cast straight to String, so a Pair with another
                        // first type throws here; that same string is later parsed with toInt and
                        // so must be numeric.
                        val rankTitle = item.first as String
                        val bookIds = arrayListOf<Book>()
                        // Stays "0" when the second element is neither a String nor a
                        // StoreRecommend, for example null, so the registry entry below is then
                        // keyed by "0".
                        var posId = "0"
                        when (val storeRecommend = item.second) {
                            is String -> posId = storeRecommend
                            is StoreRecommend -> {
                                posId = "${storeRecommend.posId}"
                                bookIds.addAll(storeRecommend.books)
                            }
                        }
                        // Each book becomes a BookDetailTopBook with an empty vert when it has no
                        // cover or vertical image; a String second element leaves this list empty.
                        val bookInfo = bookIds.map {
                            BookDetailTopBook(
                                vert = it.cover?.vert ?: "",
                                id = it.id,
                                totalPv = it.totalPv
                            )
                        }
                        // Stores the title and top books under posId, so a later screen looking up
                        // that same key gets this list.
                        WeakRegistry.register(
                            posId,
                            BookDetailViewPagerInfo(rankTitle, topBooks = bookInfo)
                        )
                        rankTitle
                    }
                    else -> null
                }
                if (bookId != null) ReaderActivity.start(
                    fragment.requireContext(),
                    bookId.toInt(),
                    source = "home",
                )
                // Missing sensor data falls back to 0 for both positions and null for the other
                // fields.
                SensorsAnalytics.apply {
                    if (bookId != null) {
                        trackItemClick(
                            sensorData?.position ?: 0,
                            sensorData?.itemPosition ?: 0,
                            sensorData?.moduleId,
                            "home",
                            null,
                            bookId,
                            sensorData?.bookTag,
                            sensorData?.bookName,
                            sensorData?.bookAuthor,
                            sensorData?.bookIsVip,
                        )

                    }
                }

                // Runs whenever posName is set, even if the item was not a Pair and nothing was
                // opened.
                posName?.let { SensorsAnalytics.rankingListClick(it, "home") }

            }
            // Activity operation banner
            5 -> {
                if (item is ActOperation) {
                    val opened = DeepLinkHandler().openUrl(fragment.requireContext(), item.url, "home")
                    // The event banner is tracked only on a successful open, while bannerClick
                    // below fires for every ActOperation item either way.
                    if (opened) {
                        val eventId = item.id.toString()
                        SensorsAnalytics.eventBannerClick("21", eventId)
                    }
                    if (!opened) {
                        fragment.startActivity(
                            LoginActivity.createIntent(fragment.requireContext())
                                .putExtra("source_page", "home")
                        )
                    }

                    SensorsAnalytics.bannerClick("home_text")
                }
            }
            // Recommended list
            6 -> {
                // Topic and StoreRecommendBanner are checked in two separate ifs, so exactly one
                // of them can match a given item.
                if (item is Topic) {
                    val opened = DeepLinkHandler().openUrl(fragment.requireContext(), item.link, "home")
                    // Topic clicks pass empty strings for the event and group ids that banner
                    // clicks supply.
                    SensorsAnalytics.trackBannerClick(item.id, item.name, "", "")
                    if (!opened) {
                        fragment.startActivity(
                            LoginActivity.createIntent(
                                fragment.requireContext()
                            ).putExtra("source_page", "home")
                        )
                    }
                }
                if (item is StoreRecommendBanner) {
                    val opened = DeepLinkHandler().openUrl(
                        fragment.requireContext(),
                        item.appLink,
                        "home"
                    )
                    SensorsAnalytics.bannerClick("home_recommend")
                    SensorsAnalytics.trackBannerClick(item.id, item.title, item.eventId, item.groupId)
                    if (!opened) {
                        fragment.startActivity(
                            LoginActivity.createIntent(
                                fragment.requireContext()
                            ).putExtra("source_page", "home")
                        )
                    }
                }
            }
            // 轮播推荐
            7 -> {
                if (item is StoreRecommendBanner) {
                    val opened = DeepLinkHandler().openUrl(
                        fragment.requireContext(),
                        item.appLink,
                        "home"
                    )
                    SensorsAnalytics.bannerClick("home_recommend")
                    SensorsAnalytics.trackBannerClick(item.id, item.title, item.eventId, item.groupId)
                    if (!opened) {
                        fragment.startActivity(
                            LoginActivity.createIntent(fragment.requireContext())
                                .putExtra("source_page", "home")
                        )
                    }
                }
            }

            // FindMorebooksBooktags
            8 -> {
                // The tag-guess click is tracked for any non-null item, even one that is not a
                // Pair and so opens nothing.
                if (item != null) {
                    if (item is Pair<*, *>) {
                        // Both Pair elements are cast to String, taken as the first and second tag
                        // arguments; a non-String element throws.
                        TagBookListActivity.start(
                            fragment.requireContext(),
                            item.first as String,
                            item.second as String
                        )
                    }
                    SensorsAnalytics.homeGuessTagClick()
                }
            }

            // TagBooklistBooktags
            9 -> {
                if (item is String) {
                    DeepLinkHandler().openUrl(
                        fragment.requireContext(),
                        item,
                        "home"
                    )
                }
                // Tracked for every click of this type, including when the item is not a String
                // and no link is opened.
                SensorsAnalytics.tagsClick("home")
            }
            // Classification tags
            10 -> {
                // The first element is opened as a link and the second is tracked as a channel;
                // each is used only if it is a String, so either can be absent without affecting
                // the other.
                if (item is Pair<*, *>) {
                    item.first?.let {
                        if (it is String) {
                            DeepLinkHandler().openUrl(
                                fragment.requireContext(),
                                it,
                                "home"
                            )
                        }
                    }
                    item.second?.let {
                        if (it is String) {
                            SensorsAnalytics.channelClick(it)
                        }
                    }
                }
            }
            // Next page of access to recommended content
            11 -> {
                if (item is Pair<*, *>) {
                    val position = item.first
                    val recommend = item.second
                    // A Pair of any other types is ignored, so neither the refresh nor its
                    // tracking happens.
                    if (position is Int && recommend is StoreRecommend) {
                        fragment.homeViewModel.refreshRecommend(position, recommend)
                        SensorsAnalytics.trackRecommendChange("home", "${recommend.posId}")
                    }
                }
            }
            // Genre
            12 -> if (item is StoreCategoryNew) {
                // The group id is handed over as text; for example a groupId of 12 is passed as
                // "12".
                GenreMoreActivity.start(
                    fragment.requireContext(),
                    item.name,
                    item.groupId.toString()
                )
                SensorsAnalytics.genresClick()
                SensorsAnalytics.trackViewGenres("${item.groupId}")
            }
            // Tab selection
            13 -> {
                if (item is Pair<*, *>) {
                    // The selected position is stored before the tab load starts; the as Int cast
                    // throws if the second element is another type.
                    item.second?.let {
                        fragment.homeViewModel.selectedPosition = it as Int
                    }
                    item.first?.let {
                        fragment.homeViewModel.loadTab(it as String)
                    }
                }
                SensorsAnalytics.tagsClick("home")
            }
            // Tag book click
            14 -> {
                if (item is Pair<*, *>) {
                    // Both elements are cast to String; the first must also be numeric for toInt
                    // below.
                    val bookId = item.first as String
                    val gid = item.second as String
                    // Surrounding whitespace is trimmed before parsing; a value whose query has
                    // keyword=fantasy yields "fantasy", and one with no keyword yields an empty
                    // string, which is still sent to tracking.
                    val uri = Uri.parse(gid.trim())
                    val key = uri.getQueryParameter("keyword") ?: ""
                    ReaderActivity.start(
                        fragment.requireContext(),
                        bookId.toInt(),
                        source = "tag_books",
                    )
                    SensorsAnalytics.trackTagBookClick("home", bookId, key)
                }
            }
            // Tab reload
            15 -> {
                if (item is Pair<*, *>) {
                    item.first?.let {
                        when (it) {
                            // This branch reloads the view model's current tab and then restores
                            // the selected position from the second element.
                            141 -> {
                                fragment.homeViewModel.loadTab(fragment.homeViewModel.currentTab)
                                item.second?.let { position ->
                                    fragment.homeViewModel.selectedPosition = position as Int
                                }
                            }
                            140 -> {
                            }
                        }
                    }
                }
            }
            // Ranking title deep link
            17 -> {
               if (item is RankTitle) {
                    DeepLinkHandler().openUrl(fragment.requireContext(), item.deepLink)
                }
            }

            // Ranking tab switch
            18 -> {

                if (item is Pair<*, *>) {
                    val position = item.first
                    val ranking = item.second
                    if (position is Int && ranking is RankTitle) {
                        val rankId = ranking.rankId
                        // A ranking already in rankBooksMap is shown from there, while a missing
                        // one is marked loading and requested; either way only the recommend at
                        // index position is replaced.
                        fragment.homeViewModel.rankBooksMap[rankId].let {
                            // If there is a cache, no need to go to the server
                            val recommendList =
                                fragment.homeViewModel.recommendList
                            // Updating List Data
                            if (it != null) {
                                // With position 2, only the third recommend in the list gets the
                                // cached books and updated titles; all others are passed through
                                // as the same objects.
                                val newRecommendList =
                                    recommendList.mapIndexed { index, storeRecommend ->
                                        if (index == position) {
                                            // map returns the same title objects after setting
                                            // selected in place, so exactly the title with the
                                            // clicked rankId is selected, and the titles held by
                                            // the old list change too.
                                            val newTitleList = storeRecommend.rankTitleList.map { t ->
                                                t.selected = rankId == t.rankId
                                                t
                                            }
                                            storeRecommend.copy(books = it, rankTitleList = newTitleList)
                                        } else {
                                            storeRecommend
                                        }
                                    }

                                // The whole new list is handed to the view model, rather than the
                                // one changed element, for it to apply.
                                fragment.homeViewModel.updateRecommends(newRecommendList)

                                // Not to storeRecommend.setState(State.LOADING)
                            } else {
                                val newRecommendList =
                                    recommendList.mapIndexed { index, storeRecommend ->
                                        if (index == position) {
                                            val newTitleList =
                                                storeRecommend.rankTitleList.map { t ->
                                                    t.selected = rankId == t.rankId
                                                    t
                                                }
                                            // Keeps the current books and only switches the
                                            // selected title, setting state to LOADING on the copy
                                            // so the shown list is not mutated.
                                            storeRecommend.copy(rankTitleList = newTitleList)
                                                .also { recommend ->
                                                    recommend.state = (
                                                        State.LOADING
                                                    )
                                                }
                                        } else {
                                            storeRecommend
                                        }
                                    }
                                // The loading state is pushed before the request, so the list
                                // shows it while the server call for this position and rankId
                                // runs.
                                fragment.homeViewModel.updateRecommends(newRecommendList)
                                // Load the ranking from the server
                                fragment.homeViewModel.requestRankingList(
                                    position,
                                    rankId
                                )
                            }

                        }

                    }
                }
            }
        }
    }

}
