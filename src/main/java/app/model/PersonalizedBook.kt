/*
 * Wraps one untyped list, so readers must cast its elements before use.
 */
package app.model

data class PersonalizedBook (
    val list: ArrayList<*>
)
