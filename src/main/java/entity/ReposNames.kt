package entity

// The product the payment dialog receives from PurchaseDataRepository.getProductInfo.
typealias ProductInfo = com.elritix.data.ProductInfo

/**
 * A user's reading time of a day (a row of reading_statistic) as RowCountCallable reads it:
 * count is the seconds not sent yet (pendingTimeSeconds).
 */
data class CountRecord(val date: Int, val userId: Int, val totalTime: Int, val count: Int)
