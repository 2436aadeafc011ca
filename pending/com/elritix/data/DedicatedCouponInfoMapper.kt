/*
 * Builds a DedicatedCouponInfo from a dedicated data response, converting its book and event parts
 * into domain objects. When a part is absent, a default-constructed one takes its place, so the
 * result never holds a null book or event.
 */
package com.elritix.data

import com.elritix.data.network.model.DedicatedDataModel
import pc.DedicatedBook
import pc.DedicatedCouponInfo
import pc.DedicatedEvent

internal object DedicatedCouponInfoMapper : (DedicatedDataModel) -> DedicatedCouponInfo {
    override fun invoke(response: DedicatedDataModel): DedicatedCouponInfo {
        val book = if (null != response.book) {
            response.book.run {
                DedicatedBook(bookName, bookId, cover, author, score)
            }
        } else {
            DedicatedBook()
        }
        // The event is handled separately from the book, so a response with only a book still
        // yields a default event.
        val event = if (null != response.event) {
            response.event.run {
                DedicatedEvent(eventId, couponCount, status)
            }
        } else {
            DedicatedEvent()
        }
        return DedicatedCouponInfo(book, event)
    }
}
