/*
 * Holds the position list decoded from a response; a missing position_list key leaves it empty.
 */
package com.elritix.data.network.model

import com.elritix.data.network.model.PointWallModel as PositionModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointWallListModel(
    @Json(name = "position_list") val positionList: List<PositionModel> = emptyList(),
)
