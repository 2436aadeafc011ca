/*
 * Immutable pair of an integer UI type and an update-tip string.
 */
package app.model

data class PersonalizedConfig(val uiType: Int, val updateTip: String)
