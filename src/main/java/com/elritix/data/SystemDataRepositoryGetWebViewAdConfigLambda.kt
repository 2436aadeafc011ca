/*
 * Turns a webview ad config response into a WebViewAdConfig. It copies the ad list, show value,
 * show duration and loop duration in constructor order.
 */
package com.elritix.data

import com.elritix.data.network.model.WebViewAdConfigModel
import model.WebViewAdConfig

object SystemDataRepositoryGetWebViewAdConfigLambda : Function1<WebViewAdConfigModel, WebViewAdConfig> {
    override final fun invoke(it: com.elritix.data.network.model.WebViewAdConfigModel): model.WebViewAdConfig {
        return model.WebViewAdConfig(it.adList, it.show, it.showDuration, it.loopDuration);
    }

}
