/*
 * Holds a named, typed group whose data list may hold elements of any type.
 */
package app.model

data class Recommend2(val name:String,val data:ArrayList<*>,val type:Int,val limitTime:Long,val id:Int)
