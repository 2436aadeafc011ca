/*
 * Immutable value that ties a book, a chapter, a position and a Long readTime together.
 */
package app.model

data class ReadLog(val bookId:Int,val chapterId:Int,val chapterTitle:String,val position:Int,val readTime:Long)
