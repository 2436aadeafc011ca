package com.norleren.comic.data.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias Book = com.norleren.comic.domain.model.Book
typealias PopupAct = com.norleren.comic.domain.model.PopupAct
typealias PremiumDetail = com.norleren.comic.domain.model.PremiumDetail
typealias PurchaseProduct = com.norleren.comic.domain.model.PurchaseProduct
typealias RankingItem = com.norleren.comic.domain.model.RankingItem
typealias RankingType = com.norleren.comic.domain.model.RankingType
