/*
 * Pairs an update time with an ad list, compared by value.
 */
package app.model

data class AdsConfig(
        val updateTime: Long,
        val ads: ArrayList<AdConfig>
)
