/*
 * Lists the payment platforms this build offers, which here is only Google Play.
 */
package se

/**
 * The payment platforms this build offers, by the names PlatformFactory.createPaymentMap knows
 * ("googleplay", "huawei", "google_huawei"): the Google Play build offers Google Play billing.
 */
object PaymentConfig {
    @JvmField
    val PLATFORMS: Array<String> = arrayOf("googleplay")
}
