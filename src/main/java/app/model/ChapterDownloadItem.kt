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

    /** Whether the batch is the one the unlock page selects first (the selected one). */
    val isDefault: Boolean get() = selected
    /**
     * Also outside the constructor, so two items differing only in position compare equal.
     */
    var position = 0

    /** The last chapter of the batch (the batch runs up to and including it). */
    val endChapterId: Int get() = chapterId

    /** How many chapters unlocking the batch buys: its count, none when it costs nothing (no chapter of it is locked). */
    val unlockCount: Int get() = if (realPrice > 0) count else 0

    /** What unlocking the batch costs, after any discount. */
    val price: Int get() = realPrice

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
