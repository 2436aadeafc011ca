/*
 * Holds one shelf entry as an immutable value whose equality, hash and text are written by hand,
 * not generated. equals and hashCode walk the same fields in the same order, so objects that
 * compare equal always hash alike. Both take in the fixed subclassName and both leave out type.
 * tagId and isMarked only read back tId and bookUpdateState, so they add nothing to either check.
 */
package app.model

import com.elritix.domain.model.Image

/**
 * A plain class, so there are no copy or componentN functions; type defaults to 0 and is the only
 * constructor value that equals, hashCode and toString all skip, so shelves that differ only in
 * type count as equal.
 */
class BookShelf(
        val sectionId: Int,
        val bookStatus: Int,
        val bookUpdate: Long,
        val bookChapters: Int,
        val lastChapterId: Int,
        val lastChapterTitle: String,
        val isGive: Int,
        val cover: Image?,
        val badgeText: String,
        val badgeColor: String,
        val tId: String,
        val bookId: Int,
        val folderName: String,
        val userId: Int,
        val bookName: String,
        val subClassName: String,
        val orderFile: Float,
        val order: Float,
        val top: Int,
        val createTime: Long,
        val bookUpdateState: Boolean,
        val bookChecked: Boolean,
        val totalPv: String,
        val sourceTotalPv: Int,
        val type: Int = 0) {
    /** The item's tag id (the same as [tId]). */
    val tagId: String get() = tId
    /** The update mark, under the name the library's more button counts it by. */
    val isMarked: Boolean get() = bookUpdateState

    /**
     * Always "default" and never set from the constructor, so it is the same on every instance and
     * never decides a comparison; it is a separate property from subClassName.
     */
    val subclassName: String = "default"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookShelf) return false
        // The Floats go through compareTo == 0 instead of ==, which treats NaN as equal to itself
        // and tells 0.0 from -0.0, in step with how Float.hashCode behaves.
        return sectionId == other.sectionId &&
                bookStatus == other.bookStatus &&
                bookUpdate == other.bookUpdate &&
                bookChapters == other.bookChapters &&
                lastChapterId == other.lastChapterId &&
                lastChapterTitle == other.lastChapterTitle &&
                isGive == other.isGive &&
                cover == other.cover &&
                badgeText == other.badgeText &&
                badgeColor == other.badgeColor &&
                tId == other.tId &&
                bookId == other.bookId &&
                folderName == other.folderName &&
                userId == other.userId &&
                bookName == other.bookName &&
                subClassName == other.subClassName &&
                orderFile.compareTo(other.orderFile) == 0 &&
                order.compareTo(other.order) == 0 &&
                top == other.top &&
                createTime == other.createTime &&
                bookUpdateState == other.bookUpdateState &&
                subclassName == other.subclassName &&
                bookChecked == other.bookChecked &&
                totalPv == other.totalPv &&
                sourceTotalPv == other.sourceTotalPv
    }

    override fun hashCode(): Int {
        // Folds with a multiplier of 31 in the same field order as equals; with sectionId 1 and
        // bookStatus 2 the running value is 31 * 1 + 2 = 33 after two steps, and Int overflow
        // simply wraps.
        var result = sectionId.hashCode()
        result = 31 * result + bookStatus.hashCode()
        result = 31 * result + bookUpdate.hashCode()
        result = 31 * result + bookChapters.hashCode()
        result = 31 * result + lastChapterId.hashCode()
        result = 31 * result + lastChapterTitle.hashCode()
        result = 31 * result + isGive.hashCode()
        // A null cover adds 0.
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + badgeText.hashCode()
        result = 31 * result + badgeColor.hashCode()
        result = 31 * result + tId.hashCode()
        result = 31 * result + bookId.hashCode()
        result = 31 * result + folderName.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + bookName.hashCode()
        result = 31 * result + subClassName.hashCode()
        result = 31 * result + orderFile.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + bookUpdateState.hashCode()
        result = 31 * result + subclassName.hashCode()
        result = 31 * result + bookChecked.hashCode()
        result = 31 * result + totalPv.hashCode()
        result = 31 * result + sourceTotalPv.hashCode()
        return result
    }

    override fun toString(): String {
        // type is left out of the text as well, so two instances that differ only in type print
        // the same.
        return "BookShelf(sectionId=$sectionId, bookStatus=$bookStatus, bookUpdate=$bookUpdate, " +
                "bookChapters=$bookChapters, lastChapterId=$lastChapterId, lastChapterTitle=$lastChapterTitle, " +
                "isGive=$isGive, cover=$cover, badgeText=$badgeText, badgeColor=$badgeColor, tId=$tId, " +
                "bookId=$bookId, folderName=$folderName, userId=$userId, bookName=$bookName, " +
                "subClassName=$subClassName, orderFile=$orderFile, order=$order, top=$top, " +
                "createTime=$createTime, bookUpdateState=$bookUpdateState, subclassName=$subclassName, " +
                "bookChecked=$bookChecked, totalPv=$totalPv, sourceTotalPv=$sourceTotalPv)"
    }
}
