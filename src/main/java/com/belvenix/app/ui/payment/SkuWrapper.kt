package com.belvenix.app.ui.payment

import app.model.PurchaseProduct
import purchase.SkuItem

/** The Java epoxy models name this class PayProduct; SkuWrapper is the same class. */
typealias SkuWrapper = PayProduct

class PayProduct(
    val sku: SkuItem?,
    val product: PurchaseProduct,
) {
    /** The same as [sku]; the payment dialog reads it under this name. */
    val skuDetail: SkuItem? get() = sku

    // The reader's sku row takes a product apart as (product, sku).
    operator fun component1(): PurchaseProduct = product

    operator fun component2(): SkuItem? = sku

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SkuWrapper) {
            return false
        }
        if (product != other.product) {
            return false
        }
        if (sku != other.sku) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Equality and hash use both product and sku, and a null sku hashes as 0. Two wrappers of
        // equal products that both have no sku are equal.
        return product.hashCode() * 31 + (sku?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SkuWrapper(product=$product, sku=$sku)"
    }
}
