/*
 * Turns a pass code verification response into a PassCodeVerifyResult holding its book id, deep
 * link and kol id, in constructor order.
 */
package com.elritix.data

import com.elritix.data.network.model.PassCodeVerifyModel
import app.model.PassCodeVerifyResult

object SystemDataRepositoryPassCodeVerifyLambda : Function1<PassCodeVerifyModel, PassCodeVerifyResult> {
    override final fun invoke(it: com.elritix.data.network.model.PassCodeVerifyModel): app.model.PassCodeVerifyResult {
        return app.model.PassCodeVerifyResult(it.bookId, it.deepLink, it.kolId);
    }

}
