/*
 * Converts the server's version answer into the app's AppVersionNew; every value, including
 * forcedUpdate, versionCode and abTest, passes through untouched, with no checks or defaults
 * added.
 */
package com.elritix.data

import com.elritix.data.network.model.AppVersionNewModel
import model.AppVersionNew

object CheckUpdateMapper : Function1<AppVersionNewModel, AppVersionNew> {
    override final fun invoke(it: com.elritix.data.network.model.AppVersionNewModel): model.AppVersionNew {
        // Field-by-field copy; argument order must match the AppVersionNew constructor parameters.
        return model.AppVersionNew(it.content, it.downloadUrl, it.forcedUpdate, it.siteName, it.title, it.updateVersion, it.version, it.versionCode, it.abTest);
    }

}
