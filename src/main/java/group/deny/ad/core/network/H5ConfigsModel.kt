package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The H5 config the server sends: its md5, the interval and cycle seconds, whether network images
 * load, and the pages. Every field has a default, which the adapter's defaults constructor needs.
 */
@JsonClass(generateAdapter = true)
data class H5ConfigsModel(
    @Json(name = "md5")
    val md5: String = "",
    @Json(name = "net")
    val intervalTime: Int = 0,
    @Json(name = "zq")
    val cycleTime: Int = 0,
    @Json(name = "img")
    val loadNetworkImage: Boolean = false,
    @Json(name = "list")
    val list: List<H5ConfigModel> = emptyList(),
)
