package group.deny.ad.core.network

import com.squareup.moshi.JsonClass

/**
 * One H5 page of the server's H5 config, with the fields the app keeps of a page (see
 * he.H5PageConfig): its id, how many times it may show and the least and most seconds it stays
 * shown.
 */
@JsonClass(generateAdapter = true)
data class H5ConfigModel(
    val id: Int = 0,
    val showNum: Int = 0,
    val totalShowNum: Int = 0,
    val minShowTime: Int = 0,
    val maxShowTime: Int = 0,
)
