/*
 * Immutable data class with Int fields expired and dailyReceive, a description and a String
 * status.
 */
package app.model

data class FuelPackage(
    val expired:Int,
    val desc:String,
    val dailyReceive:Int,
    val status:String,
)
