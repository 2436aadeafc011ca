package group.deny.attribution.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ndpid and deep_link default to empty when absent. relation_status has no default and is
 * required.
 */
@JsonClass(generateAdapter = true)
data class NdlDataModel constructor(
    @Json(name = "ndpid")
    val ndpid: String = "",
    @Json(name = "relation_status")
    val relation_status: Int,
    @Json(name = "deep_link")
    val deep_link: String = ""
) {
    /** The same as [relation_status] and [deep_link] (the names the attribution repository reads). */
    val relationStatus: Int get() = relation_status

    val deepLink: String get() = deep_link
}
