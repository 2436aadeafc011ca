/*
 * Holds a free book's cover, ids, name, score, class name, update times and limit end time.
 */
package app.model

data class FreeBook(
    val bookCover: BookCover? ,
    val bookId : Int ,
    val bookName: String ,
    val bookScore: Double ,
    val bookUpdate: Long ,
    val className: String ,
    val limitEndTime : Long ,
    val sectionId: Int ,
    val subclassId: Int ,
    val updateTime: Long
)
