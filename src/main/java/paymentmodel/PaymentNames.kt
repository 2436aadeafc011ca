package paymentmodel

// The store product of a payment under this package name is purchase.SkuItem.
typealias SkuDetail = purchase.SkuItem
