package com.elritix.data.bookset

import app.model.Message2
import com.google.android.play.core.appupdate.c_2
import com.elritix.common.network.model.MessageModel

/**
 * Implements the function type, so the object itself can be passed as a mapper.
 */
internal object BookSetPurchaseBookMapper : (MessageModel) -> Message2 {
    override fun invoke(model: MessageModel): Message2 {
        return c_2.I(model)
    }

}
