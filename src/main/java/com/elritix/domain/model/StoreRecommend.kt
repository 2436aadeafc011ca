package com.elritix.domain.model

/** A store recommendation section: app.model.StoreRecommend. */
typealias StoreRecommend = app.model.StoreRecommend
