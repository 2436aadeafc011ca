/*
 * Pairs a list of PurchaseProduct entries with a banner that may be null.
 */
package app.model

data class PurchaseWithBanner(val data: List<PurchaseProduct>, val banner: LinkBanner?)
