/*
 * Immutable record of chapters consumed for one book; bookCover may be null, and equality compares
 * all eleven fields.
 */
package app.model

import com.elritix.domain.model.Image

data class CostBook(
    val coin: Int,
    val premium: Int,
    val costNum: Int,  // 消费章节数量
    val bookId: Int,
    val bookName: String,
    val authorName: String,
    val isDiscount: Boolean, //是否折扣
    val bookCover: Image?,
    val entireSubscription: Boolean,
    val costTime: Long,  // 花费时间
    val section: Int
)
