package com.elritix.data

/** One line of the popup shown after a purchase (CompleteGooglePlay.purchaseSuccessPopup). */
data class PurchaseSuccessData(
    val text: String = "",
    val button: String = "",
    val image: String = ""
)

/** The server's answer to a completed Google Play purchase, as PurchaseDataRepository gives it. */
data class CompleteGooglePlay(
    val orderId: String = "",
    val transactionId: String = "",
    val isUpdateExpiryTime: Boolean = false,
    val expiryTime: Long = 0,
    val seqNo: String = "",
    val vipExpireTime: Long = 0,
    val addCoin: Int = 0,
    val purchaseSuccessPopup: List<PurchaseSuccessData> = emptyList()
)

/** A product of a payment channel (PurchaseDataRepository.getPaymentChannelsPayList). */
data class Product(
    val productId: String = "",
    val currency: String = "",
    val currencySymbol: String = "",
    val price: String = "",
    val productCoins: Int = 0,
    val productCoinTimes: Int = 0,
    val coinImage: String = ""
)

/** A product as PurchaseDataRepository.getProductInfo and getProductList give it. */
data class ProductInfo(
    val productId: String = "",
    val productName: String = "",
    val productDesc: String = "",
    val price: String = "",
    val premium: String = "",
    val productImage: String = "",
    val saleType: Int = 0
)

/** A channel's product list (PurchaseDataRepository.getProductList). */
data class ProductInfoList(
    val vipCountDownImage: String = "",
    val productList: List<ProductInfo> = emptyList(),
    val background: String = ""
)

/** A ranking category of a ranking tab (RankDataRepository.listRankingTabWithCache2). */
data class RankingCategory(
    val id: Int = 0,
    val name: String = ""
)

/** A ranking tab with its categories (RankDataRepository.listRankingTabWithCache2). */
data class RankingTabclass(
    val id: Int = 0,
    val name: String = "",
    val categoryList: List<RankingCategory> = emptyList()
)
