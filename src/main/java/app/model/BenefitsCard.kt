/*
 * Immutable value of nineteen fields with generated equality, hash, copy and componentN over every
 * field; the two times and nothing else are Longs, and isExpire is a Boolean flag.
 */
package app.model

data class BenefitsCard(
        val userId: Int,
        val startTime: Long,
        val expiryTime: Long,
        val status: Int,
        val prizeId: Int,
        val prizeType: Int,
        val prizeName: String,
        val rewardValue: Int,
        val validDay: Int,
        val rewardTitle: String,
        val prizeStatus: Int,
        val desc: String,
        val img: String,
        val url: String,
        val title: String,
        val shortDesc: String,
        val buttonText: String,
        val action: String,
        val isExpire: Boolean
)
