/*
 * Builds the store page's data streams from CoreStore's remote API and its locally stored section.
 * Most Single methods replace a null section with coreStore.local.section(), pass the request
 * through l_2.networkRequest, and wrap the result with a method-specific mapper. The Flowable
 * methods instead create a buffered Flowable from an emitter that receives this repository,
 * subscribe it on the io scheduler, and then apply their mapper. getRankingBooks chains a ranking
 * request into a batch book lookup and restores ranking order.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UpdateBookListModel
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StoreDataRepository(val coreStore: CoreStore) {

    /**
     * Five minutes, so 300000 ms. None of the methods below read it; it is only reachable through
     * the repository that the emitters receive.
     */
    val cacheTtlMillis: Long = TimeUnit.MINUTES.toMillis(5L)
    /**
     * Zero seconds, so 0 ms.
     */
    val delayMillis: Long = TimeUnit.SECONDS.toMillis(0L)

    fun getChannelList(isRefresh: Boolean): io.reactivex.internal.operators.flowable.i0_2 {
        // BUFFER keeps every emitted item until the subscriber requests it, so nothing the emitter
        // sends is dropped for backpressure.
        val source = io.reactivex.Flowable.create(ChannelListEmitter(this, isRefresh), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
        return io.reactivex.internal.operators.flowable.i0_2(source, ChannelListMapper, 1)
    }

    fun refreshRecommend(
        posName: String,
        showType: String,
        pageNum: Int,
        section: Int?
    ): io.reactivex.internal.operators.single.e_2 {
        // A null section falls back to the locally stored section; an explicit value, even 0, is
        // sent as given.
        val sectionId = section ?: coreStore.local.section()
        val response: io.reactivex.Single<StoreRecommendModel> =
            coreStore.remote.api.refreshRecommend(posName, sectionId, showType, pageNum, "home")
        val transformed = com.google.common.base.l_2.networkRequest(response) as io.reactivex.Single<*>
        return io.reactivex.internal.operators.single.e_2(transformed, RefreshRecommendMapper, 2)
    }

    fun getExclusiveRecommend(
        channelId: String,
        section: Int?,
        refresh: Boolean
    ): io.reactivex.internal.operators.flowable.i0_2 {
        // section goes to the emitter as given, possibly null, because this method does no
        // fallback.
        val source = io.reactivex.Flowable.create(
            ExclusiveRecommendEmitter(section, this, channelId, refresh),
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
        return io.reactivex.internal.operators.flowable.i0_2(source, ExclusiveRecommendMapper, 1)
    }

    fun getChannelRecommend(channelId: String, section: Int?): io.reactivex.internal.operators.single.e_2 {
        val sectionId = section ?: coreStore.local.section()
        val response: io.reactivex.Single<SubRecommendModel> =
            coreStore.remote.api.getChannelRecommend(channelId, sectionId)
        val transformed = com.google.common.base.l_2.networkRequest(response) as io.reactivex.Single<*>
        return io.reactivex.internal.operators.single.e_2(transformed, ChannelRecommendMapper, 2)
    }

    fun getNewTypeStoreRecommend(
        section: Int?,
        refresh: Boolean,
        pageSize: Int
    ): io.reactivex.internal.operators.flowable.i0_2 {
        val source = io.reactivex.Flowable.create(
            NewTypeStoreRecommendEmitter(section, this, refresh, pageSize),
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
        return io.reactivex.internal.operators.flowable.i0_2(source, NewTypeStoreRecommendMapper, 1)
    }

    fun getStoreMoreRecommend(
        pageNum: Int,
        section: Int?,
        channelId: String,
        pageSize: Int?
    ): io.reactivex.internal.operators.single.e_2 {
        val sectionId = section ?: coreStore.local.section()
        // A null pageSize gives 12 per page. For example, getStoreMoreRecommend(2, null, id, null)
        // asks for page 2 of 12 items in the local section.
        val size = pageSize ?: 12
        val response: io.reactivex.Single<List<BookModel>> =
            coreStore.remote.api.getStoreMoreRecommend(sectionId, pageNum, size, channelId)
        val transformed = com.google.common.base.l_2.networkRequest(response) as io.reactivex.Single<*>
        return io.reactivex.internal.operators.single.e_2(transformed, StoreMoreRecommendMapper, 2)
    }

    fun getChannelMoreRecommend(
        pageNum: Int,
        section: Int?,
        channelId: String,
        pageSize: Int?
    ): io.reactivex.internal.operators.single.e_2 {
        val sectionId = section ?: coreStore.local.section()
        val size = pageSize ?: 12
        // This uses the same defaults as getStoreMoreRecommend, but the response is an
        // UpdateBookListModel instead of a list of BookModel.
        val response: io.reactivex.Single<UpdateBookListModel> =
            coreStore.remote.api.getChannelMoreRecommend(sectionId, pageNum, size, channelId)
        val transformed = com.google.common.base.l_2.networkRequest(response) as io.reactivex.Single<*>
        return io.reactivex.internal.operators.single.e_2(transformed, ChannelMoreRecommendMapper, 2)
    }

    fun getDiscountList(size: Int, userId: Int): io.reactivex.internal.operators.single.e_2 {
        val response: io.reactivex.Single<StoreRecommendModel> =
            coreStore.remote.api.getDiscountList(size, 10, userId)
        val transformed = com.google.common.base.l_2.networkRequest(response) as io.reactivex.Single<*>
        return io.reactivex.internal.operators.single.e_2(transformed, DiscountListMapper, 2)
    }

    fun getSubRecommend(subClass: Int, section: Int?): io.reactivex.internal.operators.single.e_2 {
        val sectionId = section ?: coreStore.local.section()
        val response: io.reactivex.Single<SubRecommendModel> =
            coreStore.remote.api.getSubRecommend(subClass, sectionId)
        val transformed = com.google.common.base.l_2.networkRequest(response) as io.reactivex.Single<*>
        return io.reactivex.internal.operators.single.e_2(transformed, SubRecommendMapper, 2)
    }

    /**
     * The books of the ranking [rankId] in the current section (its first page), in ranking
     * order, as the store's ranking section shows them.
     */
    fun getRankingBooks(rankId: Int): io.reactivex.Single<List<app.model.Book>> =
        coreStore.remote.api.requestRankListDataV2(rankId.toString(), coreStore.local.section(), RANK_PAGE_SIZE, 1)
            .flatMap { ranking ->
                val ids = ranking.list.map { it.bookId }
                // An empty ranking short-circuits to an empty list, so no batch request is sent
                // with zero ids.
                if (ids.isEmpty()) io.reactivex.Single.just(emptyList<app.model.Book>())
                else coreStore.remote.getBookBatch(ids.toIntArray()).map { models ->
                    val books = models.associateBy { it.id }
                    // Models are indexed by id and read back in ranking order, and ids the batch
                    // does not return are dropped. For example, ranking ids [7, 3, 9] with models
                    // for 3 and 7 yield books for 7, then 3.
                    ids.mapNotNull { id -> books[id]?.let { com.google.android.play.core.appupdate.ModelMapper.toBook(it) } }
                }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    private companion object {
        /** The books asked for in one page of a ranking list. */
        const val RANK_PAGE_SIZE = 20
    }
}
