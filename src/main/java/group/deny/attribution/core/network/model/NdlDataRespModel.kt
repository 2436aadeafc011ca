/*
 * Wraps the model found under the response's "data" key.
 */
package group.deny.attribution.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NdlDataRespModel(
    val data: NdlDataModel
)
