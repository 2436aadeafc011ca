/*
 * Pairs a name with an untyped list whose items may be anything.
 */
package app.model

data class DialogEventList(val name:String,val eventList:ArrayList<Any>)
