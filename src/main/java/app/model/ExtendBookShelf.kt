package app.model

/**
 * All constructor fields are var, so a copy's fields can be changed after creation; chapterTitle
 * alone may be null.
 */
data class ExtendBookShelf(
    var bookShelf: BookShelf,
    var chapterId: Int,
    var chapterPosition: Int,
    var indexPosition: Int,
    var chapterTitle: String?,
    var readTime: Long,
    var favorite: Boolean,
    var autoSubscribe: Boolean,
    var favTime: Long,
    var list: List<ExtendBookShelf>
) {
    // Declared outside the constructor, so it takes no part in equals, hashCode or toString.
    var readStatus: Int = 0
}
