/*
 * Maps each banner response to a Banner in order, copying id, cover, type, book id, url,
 * description and pop position field by field.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import app.model.Banner

object GetStoreBannerMapper : (List<BannerModel>) -> List<Banner> {

    override fun invoke(it: List<BannerModel>) = it.map { model ->
        Banner(
            model.bannerId,
            model.cover,
            model.type,
            model.bookId,
            model.url,
            model.desc,
            model.popPosition
        )
    }
}
