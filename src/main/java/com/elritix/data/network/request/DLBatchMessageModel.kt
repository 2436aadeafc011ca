/*
 * Holds one int array read from and written to the JSON key ids.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DLBatchMessageModel(
  @Json(name = "ids")
  val sections: IntArray = intArrayOf()
)
