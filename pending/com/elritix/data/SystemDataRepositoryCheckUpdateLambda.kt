/*
 * Maps an app version response to an AppVersionInfo, but it ignores the input and always returns a
 * default-constructed instance.
 */
package com.elritix.data

import com.elritix.data.network.model.AppVersionModel
import app.model.AppVersionInfo

object SystemDataRepositoryCheckUpdateLambda : Function1<AppVersionModel, AppVersionInfo> {
    override final fun invoke(it: com.elritix.data.network.model.AppVersionModel): app.model.AppVersionInfo {
        return app.model.AppVersionInfo();
    }

}
