/*
 * Only the enum lives here; by declaration order WEEK has ordinal 0 and FUELBAG ordinal 1.
 */
package com.elritix.domain.model

/**
 * Holds the kinds of store product that app.model.PurchaseProduct.type takes; the payment
 * dialogs leave out WEEK products and treat a single FUELBAG product on its own.
 */
object PurchaseProduct {
    enum class ProductType {
        WEEK,
        FUELBAG
    }
}
