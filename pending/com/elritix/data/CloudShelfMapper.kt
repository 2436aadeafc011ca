/*
 * Converts cloud shelf responses into CloudShelfItem objects one-for-one, copying most fields as
 * they are.
 */
package com.elritix.data

import com.google.android.play.core.assetpacks.y0_2
import com.elritix.data.network.model.CloudShelfModel
import pc.CloudShelfItem

internal object CloudShelfMapper : (List<CloudShelfModel>) -> List<CloudShelfItem> {
    /**
     * A null cover stays null instead of going through y0_2.H; isVisible equal to 1 becomes true,
     * and any other value, such as 0 or 2, becomes false.
     */
    override fun invoke(list: List<CloudShelfModel>) = list.map {
        CloudShelfItem(
            it.id,
            it.title,
            it.subtitle,
            it.type,
            it.sortOrder,
            it.description,
            it.cover?.let(y0_2::H),
            it.isVisible == 1,
            it.updateTime,
            it.bookCount
        )
    }
}
