/*
 * Holds one log row: an Int date, an Int premium and a status string.
 */
package app.model

data class FuelLogItem(val date: Int, val premium: Int, val status: String)
