package entity

// The product the payment dialog receives from PurchaseDataRepository.getProductInfo.
typealias ProductInfo = com.elritix.data.ProductInfo
