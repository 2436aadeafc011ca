/*
 * Holds a show type, limits on choosing and removing, and a tag list.
 */
package app.model

data class PersonalizedTag (
    val showType : Int,
    val limitChoice: Int,
    val limitRemove: Int,
    val list: ArrayList<*>
)
