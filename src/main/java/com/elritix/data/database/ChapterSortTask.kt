/*
 * Runnable that stores a new float sort value for one shelf entry. If the text of that value grows
 * too long, it renumbers the user's whole shelf. Entries without a folder are updated through
 * updateLastChapter, and folder entries through updateBadgeStyle with the folder name. Renumbering
 * rewrites both the file order and the main order with whole numbers that count down from the row
 * count.
 */
package com.elritix.data.database

class ChapterSortTask(
    val noFolder: Boolean,
    val repository: LocalProvider,
    val sortOrder: Float,
    val targetId: String,
    val userId: Int,
    val folderName: String
) : Runnable {
    override fun run() {
        if (noFolder) {
            repository.database.getBookShelfDao().updateLastChapter(sortOrder, targetId, userId)
        } else {
            repository.database.getBookShelfDao().updateBadgeStyle(
                sortOrder,
                targetId,
                folderName,
                userId
            )
        }

        val orderStr = sortOrder.toString()
        // Splits the float's decimal text at the dot: 12.375 gives preInter "12" and aftInter
        // "375", which the length checks below then test.
        val preInter = orderStr.substring(0, orderStr.indexOf("."))
        val aftInter = orderStr.substring(orderStr.indexOf(".") + 1, orderStr.length)
        // Once the sort value gets too long, renumber the whole shelf
        if (orderStr.length > 13 || preInter.length > 4 || aftInter.length >= 7) {
            val affectRow =
                repository.database.getBookShelfDao().getBooksOrderedByFile(userId)
            affectRow.forEachIndexed { index, bookShelfEntity ->
                repository.database.getBookShelfDao()
                    .updateOrderFile(affectRow.size.toFloat() - index, bookShelfEntity.tId, userId)
            }
            // The size of affectRow is used here as well, so the main order also counts down from
            // the row count.
            repository.database.getBookShelfDao().getBooksOrderedByOrder(userId)
                .forEachIndexed { index, bookShelfEntity ->
                    if (bookShelfEntity.bookId > 0) {
                        repository.database.getBookShelfDao().updateLastChapter(
                            affectRow.size.toFloat() - index,
                            bookShelfEntity.tId,
                            userId
                        )
                    } else {
                        repository.database.getBookShelfDao().updateBadgeStyle(
                            affectRow.size.toFloat() - index,
                            bookShelfEntity.tId,
                            bookShelfEntity.folderName,
                            userId
                        )
                    }
                }
        }
    }
}
