/*
 * Serves ranking lists and ranking tabs from the cloud store as app models. listRankingBook2 and
 * getRankingList fetch one page of a ranking, and getRankingTabList wraps the tabs in a state
 * object. listRankingTabWithCache2 hands its work to RankingTabCacheSource, which may emit a
 * cached copy before a fresh one. Missing category, tab or section ids fall back to values read
 * from coreStore.cacheStore.
 */
package com.elritix.data

import com.elritix.common.transform.CheckAccountTransformer
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.model.Book
import app.model.RankingBookList
import com.elritix.domain.model.RankingTab

class RankDataRepository(val coreStore: CoreStore) {

    companion object {
        /**
         * Six hours in milliseconds, 21,600,000.
         */
        private val CACHE_EXPIRED_TIME: Long = TimeUnit.HOURS.toMillis(6)

        /** The books asked for in one page of a ranking list. */
        private const val RANK_PAGE_SIZE = 20
    }

    fun listRankingBook2(
        rankId: String,
        categoryId: Int?,
        rankType: Int,
        page: Int
    ): Single<RankingBookList> {
        // A null categoryId is replaced by the default rank tab id, read from the cache store when
        // the method is called; the mapped list keeps the server's book order.
        return coreStore.cloudStore
            .listRankingBook2(
                rankId,
                categoryId ?: coreStore.cacheStore.getDefaultRankTabId(),
                rankType,
                page
            )
            .compose(CheckAccountTransformer())
            .map { v ->
                RankingBookList(
                    title = v.title,
                    lastUpdate = v.lastUpdate,
                    type = v.type,
                    value = v.value,
                    recodeList = v.recodeList.map {
                        Book(
                            id = it.id,
                            name = it.name,
                            description = it.description,
                            cover = it.cover,
                            score = it.score,
                            wordCount = it.wordCount,
                            newestTime = it.newestTime,
                            chapterUpdateTime = it.chapterUpdateTime,
                            newestId = it.newestId,
                            newestTitle = it.newestTitle,
                            isNewBook = it.isNewBook,
                            isFinish = it.isFinish,
                            isFreeTime = it.isFreeTime,
                            authorId = it.authorId,
                            authorName = it.authorName,
                            categoryId = it.categoryId,
                            categoryName = it.categoryName,
                            subCategoryId = it.subCategoryId,
                            subCategoryName = it.subCategoryName
                        )
                    }
                )

            }
    }

    fun listRankingTabWithCache2(tabId: Int?): Flowable<RankingTab> {
        // BUFFER keeps both the cached model and the later network model if downstream is slow, so
        // a subscriber may receive two RankingTab values, each mapped the same way.
        return Flowable.create(
            RankingTabCacheSource(tabId, this), BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
            .map { v ->
                RankingTab(
                    list = v.tabList.map {
                        RankingTabclass(
                            id = it.id,
                            name = it.name,
                            categoryList = it.categoryList.map { model ->
                                RankingCategory(
                                    id = model.id,
                                    name = model.name
                                )
                            }
                        )
                    },
                    preferenceTabId = v.preferenceTabId,
                    preferenceCategoryId = v.preferenceCategoryId
                )

            }
    }


    /**
     * The ranking groups of [section] (the current section when null), each with its rankings, as
     * the ranking screen shows them: SUCCESS with the List<RankingTab>, EMPTY when there are none.
     */
    fun getRankingTabList(section: Int?): io.reactivex.Observable<te.CostBookState> =
        coreStore.cloudStore.getRankListTab(section ?: coreStore.cacheStore.getSection())
            .map { model ->
                val tabs = ListRankingTabWithCache2Mapper(model).list
                // An empty tab list yields EmptyState with null data rather than SuccessState with
                // an empty list, so callers can tell the two apart.
                if (tabs.isEmpty()) te.CostBookState(te.EmptyState, null) else te.CostBookState(te.SuccessState, tabs)
            }
            .toObservable()

    /** Page [page] (from 1) of the books of ranking [rankId] in the current section, [RANK_PAGE_SIZE] a page. */
    @Suppress("UNCHECKED_CAST")
    fun getRankingList(rankId: Int, page: Int): Single<List<app.model.RankBook>> =
        coreStore.cloudStore.requestRankListDataV2(rankId.toString(), coreStore.cacheStore.getSection(), RANK_PAGE_SIZE, page)
            .map { ListRankingBook2Mapper(it).list as List<app.model.RankBook> }
}
