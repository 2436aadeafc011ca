package app.model

data class ChapterDownloadItem(val chapterNum: Int,
                               val chapterTitle: String,
                               val chapterCodeDesc: String,
                               val count: Int,
                               val discount: Float,
                               val discountRelief: String,
                               val ifDiscountPrice: Int,
                               val originPrice: Int,
                               val realPrice: Int,
                               val discountReliefZH: String,
                               val chapterId: Int) {

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore selected.
     */
    var selected = false
    /**
     * Also outside the constructor, so two items differing only in position compare equal.
     */
    var position = 0

    companion object {
        /**
         * Callable from Java as a static method on ChapterDownloadItem.
         */
        @JvmStatic
        fun copyWithChapterNum(source: ChapterDownloadItem, newChapterNum: Int): ChapterDownloadItem {
            // Builds a new item with selected false and position 0, since those body properties
            // are not copied from the source.
            return ChapterDownloadItem(
                    newChapterNum,
                    source.chapterTitle,
                    source.chapterCodeDesc,
                    source.count,
                    source.discount,
                    source.discountRelief,
                    source.ifDiscountPrice,
                    source.originPrice,
                    source.realPrice,
                    source.discountReliefZH,
                    source.chapterId
            )
        }
    }
}
