/*
 * Holds isSelect, sectionId and a tag's title, type and value as immutable fields.
 */
package app.model

data class Item (
        val isSelect: Int,
        val sectionId: Int,
        val tagTitle: String,
        val tagType: Int,
        val tagValue: String
)
