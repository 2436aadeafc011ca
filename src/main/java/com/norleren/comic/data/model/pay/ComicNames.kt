package com.norleren.comic.data.model.pay

// Names this package gives to classes of the comic version declared elsewhere.
typealias PurchaseWithBanner<T> = com.norleren.comic.domain.model.PurchaseWithBanner<T>
