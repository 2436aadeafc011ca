package shared.comic.app.data.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias PurchaseProduct = com.norleren.comic.domain.model.PurchaseProduct
