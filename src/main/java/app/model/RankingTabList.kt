/*
 * Wraps one list of any element type; readers must check each element's type.
 */
package app.model

data class RankingTabList(val list: ArrayList<*>)
