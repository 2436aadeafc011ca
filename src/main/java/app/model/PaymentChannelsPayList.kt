/*
 * channels and products are star-projected ArrayLists, so their elements read back only as Any?.
 */
package app.model

data class PaymentChannelsPayList(
    val channels:ArrayList<*>,
    val products:ArrayList<*>,
    val isReview:Boolean,
    val userPrizeNumber:Int
)
