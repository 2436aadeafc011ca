/*
 * Carries two untyped lists, a general list and a card list.
 */
package app.model

data class MonthCardProduct (
    val list: ArrayList<*>,
    val cardList: ArrayList<*>
)
