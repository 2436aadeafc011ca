package com.comic.core.data.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias RankingType = com.norleren.comic.domain.model.RankingType
