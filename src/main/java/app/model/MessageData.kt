/*
 * Wraps two lists of unchecked element type, so readers must cast or filter.
 */
package app.model

data class MessageData(val typeList: ArrayList<*>, val list: ArrayList<*>)
