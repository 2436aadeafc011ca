/*
 * Moshi-serialized purchase body carrying the chosen book ids under book_ids, null when unset.
 */
package com.elritix.data.bookset.network.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookSetPurchaseRequest(

        @Json(name = "book_ids")
        val purchaseBookIds: Array<Int>? = null

)
