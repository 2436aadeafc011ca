/*
 * Ties an author's name, avatar and word text to one chapter id.
 */
package app.model

data class  ChapterAuthorWord(
    val chapterId:Int,
    val authorName:String,
    val authorAvatar:String,
    val authorWord:String
)
