package billing

// Classes that this package names are the ones declared in the packages below.
typealias SkuType = group.deny.platform_api.payment.SkuType
