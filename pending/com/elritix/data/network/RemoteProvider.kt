/*
 * Wraps an ApiService created from the shared CommonApiClient and exposes calls for products,
 * payments, book info and chapters, most of which reshape the raw response with map. setAuthToken
 * writes a Bearer-prefixed token into the client's header interceptor, which the ApiService here
 * is created from. The two payment calls build form maps with fixed keys, add optional keys only
 * when present, then turn the reply into a PaymentResultModel carrying the submitted purchase
 * token and sku.
 */
package com.elritix.data.network

import com.elritix.common.network.CommonApiClient
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.request.BookBatchModel
import crypto.ChapterDecoder

class RemoteProvider(
    val networkClient: CommonApiClient
) {
    val apiService: ApiService = networkClient.create(ApiService::class.java)

    fun setAuthToken(token: String) {
        networkClient.headerInterceptor.value.authToken = "Bearer $token"
    }

    /**
     * Only the alipay and weixin channels are priced in CNY; any other channel string, including
     * an empty one, gets USD.
     */
    fun getProductList(channel: String, source: String) =
        apiService.getPurchaseList(
            mapOf("channel_code" to channel,
                "currency" to if (channel == "alipay" || channel == "weixin") "CNY" else "USD",
                "source" to source)
        )
            .map { it.products }

    fun completeHuaWeiOrder(
        packageName: String,
        sku: String,
        purchaseToken: String,
        section: Int,
        orderId: String?,
        bookId: String?,
        channelCode: String?
    ) = apiService.submitHuaweiPayment(
        mutableMapOf(
            "package_name" to packageName,
            "product_id" to sku,
            "purchase_token" to purchaseToken,
            "order_id" to (orderId ?: ""),
            "section" to section.toString()
        ).also {
            // channel_code and book_id are added only when non-null, while order_id is always sent
            // and becomes an empty string when null.
            channelCode?.run { it["channel_code"] = this }
            bookId?.run { it["book_id"] = this }
        }
    ).map { model ->
        model.run {
            // The reply's code, desc and data are paired with the submitted purchaseToken and sku,
            // so a caller can tell which purchase the result belongs to.
            PaymentResultModel(code, desc, data, purchaseToken, sku)
        }
    }

    fun completeGooglePlayOrder(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        section: Int,
        bookId: String?
    ) = apiService.submitGooglePayment(
        mutableMapOf(
            "package_name" to packageName,
            "product_id" to sku,
            "purchase_token" to purchaseToken,
            "order_id" to (orderId ?: ""),
            "section" to section.toString()
        ).also {
            // The Google Play form never carries channel_code; only book_id is optional here.
            bookId?.run { it["book_id"] = this }
        }
    ).map { model ->
        model.run {
            PaymentResultModel(code, desc, data, purchaseToken, sku)
        }
    }

    /**
     * Returns just the data field of the last-page book info response.
     */
    fun getLasePageBookInfo(bookId: Int) =
        apiService.getLastPageBookInfo(bookId).map { it.data }

    /**
     * The batch response is returned unmapped, and the second BookBatchModel argument is always
     * true.
     */
    fun getBookBatch(bookIds: IntArray) =
        apiService.getBooksBatch(BookBatchModel(bookIds, true))

    fun getDedicatedCouponInfo(bookId: Int) =
        apiService.getLastPagePremiumActivity(bookId).map { it.data }

    /**
     * The flags are sent as integers; for example, isVipRead true and isAdRead false send 1 and 0.
     */
    fun getChapterNew(bookId: Int, chapterId: Int, isVipRead: Boolean, isAdRead: Boolean) =
        apiService.getChapterDetailV2(bookId, chapterId, if (isVipRead) 1 else 0, if (isAdRead) 1 else 0)
            .map { model ->
                // Chapter content arrives encoded and is decoded with the book and chapter ids
                model.run {
                    // Only the chapter's content changes; every other field of the response and of
                    // the chapter is copied as is.
                    copy(
                        chapter = model.chapter.copy(
                            content = String(
                                ChapterDecoder.decode(
                                    bookId = bookId, nodeId = model.chapter.id, content = model.chapter.content
                                )
                            )
                        )
                    )
                }
            }
}
