/*
 * Describes a store category read from JSON. The keys target_class_id and image_url fill id and
 * cover, and absent fields default to empty text or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Store category model
 */
@JsonClass(generateAdapter = true)
data class StoreCategoryModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "target_class_id") val id: String = "",
    @Json(name = "image_url") val cover: String = "",
    @Json(name = "class_type") val type: Int = 0
) {
    /**
     * Produces the same name=value text for all four properties that the default data-class form
     * would.
     */
    override fun toString(): String {
        return "StoreCategoryModel(name=$name, id=$id, cover=$cover, type=$type)"
    }
}
