/*
 * Maps navigation responses to StoreNavigation in order, copying title, url, icon, app link and
 * action, and stamping every entry with the constructor's sect.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import app.model.StoreNavigation

class GetStoreNavigationMapper(private val sect: Int) :
    (List<StoreNavigationModel>) -> List<StoreNavigation> {

    override fun invoke(it: List<StoreNavigationModel>) = it.map { model ->
        StoreNavigation(
            model.title,
            model.url,
            model.icon,
            model.appLink,
            sect,
            model.action
        )
    }
}
