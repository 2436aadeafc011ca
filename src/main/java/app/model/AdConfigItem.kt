/*
 * Immutable data class holding one ad setting: id, display flag, refresh time, ad id and type.
 */
package app.model

data class AdConfigItem(
    val id: String,
    val display: Boolean,
    val refreshTime: Long,
    val adId: String,
    val type: Int,
)
