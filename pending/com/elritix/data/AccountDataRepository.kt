/*
 * Turns paged account-history queries on coreStore.cloudStore into Singles of app-side models.
 * Each method asks the cloud store for one page and composes the result through
 * CheckAccountTransformer. It then copies each network item field by field into its model;
 * listPremiumLog instead also runs CoreStoreTransformer and converts items with their own parse().
 * No state is held beyond the shared coreStore, and no method here picks a scheduler, so the
 * subscriber decides the thread.
 */
package com.elritix.data

import com.elritix.common.transform.CheckAccountTransformer
import com.elritix.data.transform.CoreStoreTransformer
import io.reactivex.Single

class AccountDataRepository(private val coreStore: CoreStore) {

    companion object {
        /**
         * Rows per page for the two cost-book queries; listPremiumLog and listPurchaseDetail pass
         * 15, and listBatchSubscribeDetail takes its size from the caller.
         */
        private const val PAGE_SIZE = 16
    }


    fun listPremiumLog(page: Int): Single<List<PremiumLog>> {
        // Both transformers run before the map, so items are parsed only after the response has
        // gone through CheckAccountTransformer and then CoreStoreTransformer; page is passed on
        // unchanged.
        return coreStore.cloudStore.listPremiumLog(page, 15)
            .compose(CheckAccountTransformer())
            .compose(CoreStoreTransformer(coreStore))
            .map { v -> v.map { it.parse() } }
    }

    fun listCostBooks(page: Int): Single<List<TransactionBookInfo>> {
        return coreStore.cloudStore
            .listCostBooks(page, PAGE_SIZE)
            .compose(CheckAccountTransformer())
            .map { v ->
                v.map {
                    // A one-to-one copy: the result has the same length and order as the page the
                    // server returned, and an empty page gives an empty list.
                    TransactionBookInfo(
                        bookId = it.bookId,
                        bookName = it.bookName,
                        cost = it.cost,
                        freeCost = it.freeCost,
                        latestChapter = it.latestChapter,
                        latestChapterId = it.latestChapterId,
                        latestTime = it.latestTime
                    )
                }

            }
    }

    fun listCostBookDetail(bookId: Int, page: Int): Single<List<BookTransactionDetailInfo>> {
        return coreStore.cloudStore
            .listCostBookDetail(bookId, page, PAGE_SIZE)
            .compose(CheckAccountTransformer())
            .map { v ->
                v.map {
                    BookTransactionDetailInfo(
                        chapterId = it.chapterId,
                        chapterName = it.chapterName,
                        expiryId = it.expiryId,
                        goldCoinCost = it.goldCoinCost,
                        memberCoinCost = it.memberCoinCost,
                        updateTime = it.updateTime
                    )
                }
            }
    }

    fun listPurchaseDetail(page: Int): Single<List<TransactionDetailInfo>> {
        return coreStore.cloudStore
            .listPurchaseDetail(page, 15)
            .compose(CheckAccountTransformer())
            .map { v ->
                v.map {
                    TransactionDetailInfo(
                        recharge = it.recharge,
                        present = it.present,
                        gift = it.gift,
                        time = it.time,
                        way = it.way,
                        amount = it.amount,
                        price = it.price
                    )
                }
            }

    }

    fun listBatchSubscribeDetail(
        chapterId: Int,
        page: Int,
        pageSize: Int
    ): Single<List<BatchSubscribeDetailList>> {
        // pageAll is converted with toInt() while the other summary fields are copied as they are.
        return coreStore.cloudStore
            .getBatchSubscribeDetail(chapterId, page, pageSize)
            .compose(CheckAccountTransformer())
            .map { list ->
                list.map { v ->
                    BatchSubscribeDetailList(
                        bookId = v.bookId,
                        coin = v.coin,
                        coinCost = v.coinCost,
                        payType = v.payType,
                        premiumCost = v.premiumCost,
                        price = v.price,
                        recodeList = v.recodeList?.map {
                            // recodeList is nullable, and a null list stays null in the result
                            // rather than becoming empty, so callers must check it.
                            BatchSubscribeDetailInfo(
                                time = it.time,
                                costChapterNum = it.costChapterNum,
                                costMemberCoins = it.costMemberCoins,
                                costGoldCoins = it.costGoldCoins,
                                costFreeMinCoins = it.costFreeMinCoins
                            )
                        },
                        pageAll = v.pageAll.toInt(),
                        total = v.total,
                        refundProcessTime = v.refundProcessTime
                    )
                }

            }
    }
}
