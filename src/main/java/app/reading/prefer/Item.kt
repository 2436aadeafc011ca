/*
 * Holds one tag's section, title, type and value, with isSelect as an Int.
 */
package app.reading.prefer

data class Item(
    val isSelect: Int,
    val sectionId: Int,
    val tagTitle: String,
    val tagType: Int,
    val tagValue: String
)
