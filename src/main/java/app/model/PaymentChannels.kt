/*
 * Holds a channels list whose element type is not fixed, together with an isReview flag.
 */
package app.model

data class PaymentChannels (
        val channels: ArrayList<*>,
        val isReview: Boolean
)
