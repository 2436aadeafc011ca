package com.google.android.play.core.assetpacks

import app.model.Message
import com.elritix.common.network.model.ImageModel
import com.elritix.common.network.model.MessageModel
import com.elritix.domain.model.Image
import com.google.android.play.core.appupdate.c_2

/**
 * The message and cover conversions the repositories' mappers call under this name; they are the
 * ones of the data layer's mapper c_2 (repositories part).
 */
object y0_2 {
    @JvmStatic
    fun I(model: MessageModel): Message = c_2.I(model)

    @JvmStatic
    fun H(model: ImageModel): Image = c_2.m(model)
}
