/*
 * Builds a BindMessageResult from a BindMessageModel, carrying over only its accounts and no other
 * part of the model.
 */
package com.elritix.data

import com.elritix.data.network.model.BindMessageModel
import domain.BindMessageResult

private object BindMessageMapper :
    (BindMessageModel) -> BindMessageResult {
    override fun invoke(model: BindMessageModel): BindMessageResult {
        return BindMessageResult(model.accounts)
    }
}
