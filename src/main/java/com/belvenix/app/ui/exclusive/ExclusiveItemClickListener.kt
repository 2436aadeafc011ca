/*
 * Routes clicks from the exclusive channel's list items to navigation, view-model updates and
 * analytics. The action is chosen by an integer type code, and each code expects its own payload
 * shape. Each branch first checks the payload's runtime type and returns silently on a mismatch,
 * then works through the owning fragment's context, channel name and view model. Link branches try
 * DeepLinkHandler first and open LoginActivity with the link attached when the handler reports it
 * did not handle it. The ranking and recommend branches rebuild or refresh the view model's
 * section list.
 */
package com.belvenix.app.ui.exclusive

import app.util.MiscUtils
import android.net.Uri
import com.belvenix.app.ui.bookdetail.WeakRegistry
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.belvenix.app.ui.home.tag.TagBookListActivity
import com.belvenix.app.ui.login.LoginActivity
import com.belvenix.app.ui.reader.ReaderActivity
import com.elritix.domain.model.State
import group.deny.app.analytics.SensorsAnalytics
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.RankTitle
import app.model.StoreCategoryNew
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.navigation.DeepLinkHandler

/**
 * Every branch calls requireContext on the fragment, so clicks are expected only while it is
 * attached. Codes without a branch, such as 2 to 6 or 16, do nothing.
 */
internal class ExclusiveItemClickListener(val fragment: ExclusiveFragment) : EpoxyOnItemClickListener {
    override fun onClick(type: Int, any: Any?, str: String?, sensorData: ItemSensorData?) {
        // Only the book-item branch assigns this, and Kotlin's definite-assignment rule makes
        // every arm of that if chain set it.
        val sensorDataInfo: String
        when (type) {
            // Advert link
            0 -> {
                if (any !is String) {
                    return
                }
                // openUrl returns whether the link was handled in the app. When it returns false,
                // the raw string goes to LoginActivity as login_uri, with the channel name as
                // source_page.
                val isAppLinkHandled = DeepLinkHandler().openUrl(fragment.requireContext(), any, fragment.channelName)
                if (isAppLinkHandled) {
                    return
                } else {
                    fragment.startActivity(LoginActivity.createIntent(fragment.requireContext()).apply {
                        putExtra("source_page", fragment.channelName)
                        putExtra("login_uri", any)
                    })
                }
                return
            }
            // Book item
            1 -> {
                if (any !is Pair<*, *>) {
                    return
                }
                // The first element is the book id as a String. It is force-cast here and later
                // passed through toInt, so a non-String value throws ClassCastException and a
                // non-numeric id throws NumberFormatException.
                val str2 = any.first as String
                val arrayList2 = java.util.ArrayList<Book>()
                val second = any.second
                // The second element picks the key and the neighbouring books. A String becomes
                // the key with an empty list. A StoreRecommend gives its posId as the key and all
                // its books. Anything else is keyed under "0" with no books.
                if (second is String) {
                    sensorDataInfo = second
                } else if (second is StoreRecommend) {
                    sensorDataInfo = second.posId.toString()
                    arrayList2.addAll(second.books)
                } else {
                    sensorDataInfo = "0"
                }
                val arrayList = java.util.ArrayList<BookDetailTopBook>(arrayList2.size)
                for (book in arrayList2) {
                    // A null cover or a null vert becomes an empty string, so every book still
                    // yields an entry.
                    arrayList.add(BookDetailTopBook(book.cover?.vert ?: "", book.id, totalPv = book.totalPv))
                }
                // The clicked id and the section's top books are stored in WeakRegistry under
                // sensorDataInfo before the reader is launched with source "exclusive".
                WeakRegistry.register(sensorDataInfo, BookDetailViewPagerInfo(str2, topBooks = arrayList))
                ReaderActivity.start(fragment.requireContext(), str2.toInt(), 0, "exclusive", null)
                // Missing sensor data sends 0 for posId and position and null for the other
                // fields; the clicked book id is always sent.
                SensorsAnalytics.trackItemClick(
                    sensorData?.posId?:0,
                    sensorData?.position?:0,
                    sensorData?.posName,
                    fragment.channelName,
                    sensorData?.sectionName,
                    str2,
                    sensorData?.recommendId,
                    sensorData?.strategyId,
                    sensorData?.experimentId,
                    sensorData?.extra
                )
                return
            }
            // Banner
            7 -> {
                if (any !is StoreRecommendBanner) {
                    return
                }
                val isBannerLinkHandled = DeepLinkHandler().openUrl(fragment.requireContext(), any.appLink, fragment.channelName)
                // Unlike code 0, the banner click is tracked whether or not the deep link was
                // handled.
                SensorsAnalytics.trackBannerClick(any.id, any.popPosition, any.eventId, any.groupId)
                if (!isBannerLinkHandled) {
                    fragment.startActivity(LoginActivity.createIntent(fragment.requireContext()).apply {
                        putExtra("source_page", fragment.channelName)
                        putExtra("login_uri", any.appLink)
                    })
                }
                return
            }
            // Tag book list
            8 -> {
                if (any !is Pair<*, *>) {
                    return
                }
                // Both pair elements are force-cast to String, so a Pair of other types throws
                // instead of returning.
                TagBookListActivity.start(fragment.requireContext(), any.first as String, any.second as String)
                return
            }
            // Complete link
            9 -> {
                if (any !is String) {
                    return
                }
                // Follows the same flow as code 0: the link is handled in the app when possible,
                // otherwise the login screen opens carrying it.
                val isAppLinkHandled2 = DeepLinkHandler().openUrl(fragment.requireContext(), any, fragment.channelName)
                if (isAppLinkHandled2) {
                    return
                } else {
                    fragment.startActivity(LoginActivity.createIntent(fragment.requireContext()).apply {
                        putExtra("source_page", fragment.channelName)
                        putExtra("login_uri", any)
                    })
                }
                return
            }
            // Home channel
            10 -> {
                if (any !is Pair<*, *>) {
                    return
                }
                // The link and the name are handled independently. A non-String link skips
                // navigation, while a String name is still tracked, and the reverse also holds.
                val link = any.first
                if (link is String) {
                    val isChannelLinkHandled = DeepLinkHandler().openUrl(fragment.requireContext(), link, fragment.channelName)
                    if (!isChannelLinkHandled) {
                        fragment.startActivity(LoginActivity.createIntent(fragment.requireContext()).apply {
                            putExtra("source_page", fragment.channelName)
                            putExtra("login_uri", link)
                        })
                    }
                }
                val name = any.second
                if (name is String) {
                    SensorsAnalytics.trackClickWithParams("home_channel_click", "name", name)
                }
                return
            }
            // Change recommend
            11 -> {
                if (any !is Pair<*, *>) {
                    return
                }
                val num = any.first
                val storeRecommend = any.second
                // Refresh and tracking run only when the first element is an Int position and the
                // second is a StoreRecommend.
                if (num is Int && storeRecommend is StoreRecommend) {
                    fragment.viewModel.refreshRecommend(num, storeRecommend)
                    SensorsAnalytics.trackRecommendChange(fragment.channelName, storeRecommend.posId.toString())
                }
                return
            }
            // Genre
            12 -> {
                if (any !is StoreCategoryNew) {
                    return
                }
                // groupId is passed in string form to both the genre screen and the genre-view
                // event.
                MiscUtils.startGenreMoreActivity(fragment.requireContext(), any.name, any.groupId.toString())
                SensorsAnalytics.trackClick("genres_click")
                SensorsAnalytics.trackViewGenres(any.groupId.toString())
                return
            }
            // Tag selected
            13 -> {
                // page is set before the tag request, and each element is applied only when it is
                // non-null. The tags_click event fires even when the payload is not a Pair.
                if (any is Pair<*, *>) {
                    any.second?.let { fragment.viewModel.page = it as Int }
                    any.first?.let { fragment.viewModel.requestTagBooksResult(it as String) }
                }
                SensorsAnalytics.trackClickWithParams("tags_click", "position", "home")
                return
            }
            // Tag book
            14 -> {
                if (any !is Pair<*, *>) {
                    return
                }
                val str3 = any.first as String
                val s = any.second as String
                // The second element is trimmed and parsed as a URI. A missing keyword query
                // parameter is tracked as an empty string.
                val u = Uri.parse(s.trim().toString())
                val keyword = u.getQueryParameter("keyword") ?: ""
                ReaderActivity.start(fragment.requireContext(), str3.toInt(), 0, "tag_books", null)
                SensorsAnalytics.trackTagBookClick(fragment.channelName, str3, keyword)
                return
            }
            // Tag header
            15 -> {
                if (any !is Pair<*, *>) {
                    return
                }
                // Only the first value 141 acts: it requests tag books for the view model's stored
                // appLink and then sets page, the reverse order of code 13. The value 140, and any
                // other value, does nothing.
                any.first?.let {
                    when (it) {
                        141 -> {
                            fragment.viewModel.requestTagBooksResult(fragment.viewModel.appLink)
                            any.second?.let { page ->
                                fragment.viewModel.page = page as Int
                            }
                        }
                        140 -> {
                        }
                    }
                }
                return
            }
            // Rank title
            17 -> {
                if (any !is RankTitle) {
                    return
                }
                // The Boolean from openUrl is not used, so there is no login fallback here, and no
                // channel name is passed.
                DeepLinkHandler().openUrl(fragment.requireContext(), any.deepLink)
                return
            }
            // Change rank
            18 -> {
                if (any !is Pair<*, *>) {
                    return
                }
                val num2 = any.first
                val rankTitle = any.second
                if (num2 !is Int || rankTitle !is RankTitle) {
                    return
                }
                val exclusiveViewModel2 = fragment.viewModel
                val rankId = rankTitle.rankId
                // A miss in booksCache for this rankId marks the section as loading and calls
                // requestRankingList. A hit swaps the cached books in directly, with no request.
                val books = exclusiveViewModel2.booksCache[rankId]
                val books2 = exclusiveViewModel2.books
                if (books == null) {
                    val storeRecommend2 = java.util.ArrayList<StoreRecommend>(books2.size)
                    books2.forEachIndexed { index, storeRecommend3 ->
                        var nc = storeRecommend3 as StoreRecommend
                        if (index == num2) {
                            // Selects exactly the titles whose rankId matches the tapped one. For
                            // example, with rankIds 3, 5 and 7 and a tap on 5, only the middle
                            // title ends up selected. The RankTitle objects are changed in place,
                            // so the old section's list sees the same flags.
                            val deeplinkRankTitleList: java.util.ArrayList<RankTitle> =  java.util.ArrayList<RankTitle>(nc.rankTitleList.size).apply {
                                nc.rankTitleList.forEach {
                                    it.selected = rankId == it.rankId
                                    add(it)
                                }
                            }
                            // setState(LOADING) is applied to the new copy, not to the original
                            // entry.
                            nc = nc.copy(rankTitleList = deeplinkRankTitleList)
                            nc.setState(State.LOADING)
                        }
                        storeRecommend2.add(nc)
                    }
                    // The rebuilt list, with its loading section, goes to addBooks before
                    // requestRankingList(num2, rankId) is called.
                    exclusiveViewModel2.addBooks(storeRecommend2)
                    exclusiveViewModel2.requestRankingList(num2, rankId)
                    return
                }
                val storeRecommend3 = java.util.ArrayList<StoreRecommend>(books2.size)
                books2.forEachIndexed { index, storeRecommend4 ->
                    var nc = storeRecommend4 as StoreRecommend
                    if (index == num2) {
                        val deeplinkRankTitleList: java.util.ArrayList<RankTitle> =  java.util.ArrayList<RankTitle>(nc.rankTitleList.size).apply {
                            nc.rankTitleList.forEach {
                                it.selected = rankId == it.rankId
                                add(it)
                            }
                        }
                        // On a cache hit the chosen section takes the cached books and the new
                        // title list, and the other sections are added unchanged.
                        nc = nc.copy(books = books, rankTitleList = deeplinkRankTitleList)
                    }
                    storeRecommend3.add(nc)
                }
                exclusiveViewModel2.addBooks(storeRecommend3)
                return
            }
        }
    }
}
