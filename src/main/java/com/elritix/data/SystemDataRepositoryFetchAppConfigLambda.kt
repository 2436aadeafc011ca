/*
 * Turns an app config response into an AppConfig. It keeps only the personalized config's UI type
 * and update tip.
 */
package com.elritix.data

import com.elritix.data.network.model.AppConfigModel
import model.AppConfig
import model.Config
import model.PersonalizedConfig

object SystemDataRepositoryFetchAppConfigLambda : Function1<AppConfigModel, AppConfig> {
    override final fun invoke(it: com.elritix.data.network.model.AppConfigModel): model.AppConfig {
        return model.AppConfig(Config(PersonalizedConfig(it.cfg.personalizedConfig.uiType, it.cfg.personalizedConfig.updateTip)));
    }

}
