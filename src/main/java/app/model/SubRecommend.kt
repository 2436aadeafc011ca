/*
 * Pairs a title with recommends, an ArrayList whose element type is left open.
 */
package app.model

data class SubRecommend(
        val title:String,
        val recommends:ArrayList<*>
)
