/*
 * Holds one monthly card offer's pricing, reward, display-colour, badge and timing fields as
 * immutable values with no logic of its own.
 */
package app.model

/**
 * The generated equals, hashCode and copy cover all twenty-six constructor properties.
 */
data class MonthlyCardList(
    val id: String,
    val mark: String,
    val currency: String,
    val orderType: Int,
    val cardType: Int,
    val price: Float,
    val orderFee: Float,
    val coin: Int,
    val premium: Int,
    val receivePremium: Int,
    val days: Int,
    val title: String,
    val titleBackgroundColor: String,
    val titleFontColor: String,
    val envelopeColor: String,
    val expired: Int,
    val status: String,
    val activityText: String,
    val dailyReceivePaypal: Int,
    val isActivity: Boolean,
    val expiryTime: Long,
    val currentTime: Long,
    val dailyReceive: Int,
    val buyUrl: String,
    val badgeText: String,
    val badgeColor: String
)
