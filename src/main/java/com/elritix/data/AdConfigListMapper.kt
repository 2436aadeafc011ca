/*
 * As a function from an entity list to a model list, it fits a map step directly; each entity's
 * result from c_2.toAdConfig becomes one model.
 */
package com.elritix.data

import app.book.entity.AdConfigEntity
import app.model.AdConfig
import com.facebook.appevents.cloudbridge.c_2

/**
 * Maps every stored entity in order; an empty list yields an empty list.
 */
internal object AdConfigListMapper : (List<AdConfigEntity>) -> List<AdConfig> {
    override fun invoke(it: List<AdConfigEntity>): List<AdConfig> {
        return it.map { entity -> c_2.toAdConfig(entity) }
    }
}
