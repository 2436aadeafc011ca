/*
 * Immutable value of fourteen fields with generated equality, hash and copy; only the text form is
 * written by hand.
 */
package app.model

import com.elritix.domain.model.Image

data class Selected(
        val type: String,
        val bookId: String,
        val desc: String,
        val title: String,
        val sectionType: Int,
        val cover: String,
        val width: Int,
        val height: Int,
        val subclassName: String,
        val adType: String,
        val adLink: String,
        val readNum: Int,
        val like: Int,
        val bookCover: Image?) {

    /**
     * Lists every field in declaration order and prints bookCover even when it is null.
     */
    override fun toString(): String {
        return "Selected(type=$type, bookId=$bookId, desc=$desc, title=$title, sectionType=$sectionType, " +
                "cover=$cover, width=$width, height=$height, subclassName=$subclassName, adType=$adType, " +
                "adLink=$adLink, readNum=$readNum, like=$like, bookCover=$bookCover)"
    }
}
