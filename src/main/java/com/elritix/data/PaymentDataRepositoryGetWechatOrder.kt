/*
 * Ignores the WechatPayModel entirely and returns a new EmptyMarker, so no payment data passes
 * through.
 */
package com.elritix.data

import app.model.EmptyMarker
import com.elritix.data.network.model.WechatPayModel

internal object PaymentDataRepositoryGetWechatOrder : Function1<WechatPayModel, EmptyMarker> {
    override fun invoke(p1: WechatPayModel): EmptyMarker {
        return EmptyMarker()
    }
}
