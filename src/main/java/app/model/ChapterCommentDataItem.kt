package app.model

/**
 * Only the secondary constructor is callable from outside, taking the comment data first.
 */
data class ChapterCommentDataItem private constructor(
        val chapterCommentCount : Int,
        val paragraphCommentData: ArrayList<Any>
) {
    // Public argument order differs from the property order used by toString and hashCode
    constructor(paragraphCommentData: ArrayList<Any>, chapterCommentCount: Int) :
            this(chapterCommentCount, paragraphCommentData)
}
