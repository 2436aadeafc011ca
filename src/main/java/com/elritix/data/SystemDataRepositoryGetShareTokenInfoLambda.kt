/*
 * Turns a share token response into a ShareTokenInfo that holds only its url.
 */
package com.elritix.data

import com.elritix.data.network.model.ShareTokenInfoModel
import model.ShareTokenInfo

object SystemDataRepositoryGetShareTokenInfoLambda : Function1<ShareTokenInfoModel, ShareTokenInfo> {
    override final fun invoke(it: com.elritix.data.network.model.ShareTokenInfoModel): model.ShareTokenInfo {
        return model.ShareTokenInfo(it.url);
    }

}
