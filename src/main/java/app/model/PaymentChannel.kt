package app.model

/**
 * channelScale and opcId are raw Ints; nothing here limits their range or ties currencyCode to
 * countryCode.
 */
data class PaymentChannel(
    val badgeColor: String,
    val badgeText: String,
    val channelCode: String,
    val channelId: Int,
    val channelName: String,
    val channelScale: Int,
    val currencyCode: String,
    val paymentType: String,
    val paymentLogo: String,
    val countryCode: String,
    val opcId: Int
) {
    /** The same as [channelId] (the name the click dispatcher reads). */
    val id: Int get() = channelId
}
