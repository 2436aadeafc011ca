package sku

// Classes that this package names are the ones declared in the packages below.
typealias SkuItem = purchase.SkuItem
