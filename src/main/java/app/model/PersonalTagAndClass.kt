/*
 * Groups two read-only untyped tag lists with one mutable untyped class list.
 */
package app.model

data class PersonalTagAndClass(
    val choiceTagList: List<Any>,
    val removeTagList: List<Any>,
    val classList: ArrayList<Any>
)
