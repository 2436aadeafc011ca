/*
 * Aliases only, so a type check against an alias name matches the original model class.
 */
package com.belvenix.app.ui.payment.epoxy_models

// The pay list's models under the names its spacing decoration tests them by: the header is the top banner,
// the notice is the footer notice, the sku list is the carousel that holds the sku items.
typealias PaymentHeaderItemModel = PaymentBannerModel
typealias PaymentNoticeItemModel = PaymentFooterModel
typealias PaymentSkuListModel = PaymentCarouselNoSnapModel
