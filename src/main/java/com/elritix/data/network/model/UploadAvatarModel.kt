package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to uploadAvatar: the stored avatar image.
 */
@JsonClass(generateAdapter = true)
data class UploadAvatarModel(
    @Json(name = "avatar")
    val avatar: ImageModel? = null
)
