package app.model

/**
 * channelScale and opcId are raw Ints; nothing here limits their range or ties currencyCode to
 * countryCode.
 */
data class PaymentChannel(
    val badgeColor: String = "",
    val badgeText: String = "",
    val channelCode: String = "",
    val channelId: Int = 0,
    val channelName: String = "",
    val channelScale: Int = 0,
    val currencyCode: String = "",
    val paymentType: String = "",
    val paymentLogo: String = "",
    val countryCode: String = "",
    val opcId: Int = 0,
    /** The channel's picture, description and products as the pay list gives them. */
    val channelImage: String = paymentLogo,
    val channelDesc: String = "",
    val products: List<com.elritix.data.Product> = emptyList()
) {
    /** The same as [channelId] (the name the click dispatcher reads). */
    val id: Int get() = channelId
}
