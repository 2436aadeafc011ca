package com.elritix.domain.model

/** A book of a ranking list (the ranking screen's items): app.model.RankBook. */
typealias RankBook = app.model.RankBook
