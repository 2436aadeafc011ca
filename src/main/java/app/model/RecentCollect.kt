/*
 * Groups an id, name and title with a star-projected list, so its elements read only as Any?.
 */
package app.model

data class RecentCollect(
    val id: Int ,
    val name: String ,
    val title: String ,
    val data: ArrayList<*>)
