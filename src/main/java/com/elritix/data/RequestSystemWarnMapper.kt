/*
 * Converts an action-operation answer into the domain ActOperation.
 */
package com.elritix.data

import com.elritix.data.network.model.ActOperationModel
import com.elritix.domain.model.ActOperation

/**
 * Holds no state, so this one object serves as the function value wherever the conversion is
 * passed.
 */
object RequestSystemWarnMapper : Function1<ActOperationModel, ActOperation> {
    override final fun invoke(it: com.elritix.data.network.model.ActOperationModel): com.elritix.domain.model.ActOperation {
        // Conversion is delegated entirely to NetworkModelMapper.toActOperation.
        return com.google.android.play.core.appupdate.NetworkModelMapper.toActOperation(it);
    }

}
