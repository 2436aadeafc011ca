/*
 * Wraps the cards as an untyped list, so items may be any type.
 */
package app.model

data class FuelPackageCard(val cards:ArrayList<Any>)
