/*
 * Gives Room's SharedSQLiteStatement one of twenty fixed SQL statements, chosen by the queryType
 * passed at construction. The statements update or delete rows in the bookmark, download,
 * history_op, shelf_op, payment_order, reading_statistic, subscribe, book_shelf and user tables.
 * Callers bind the ? placeholders.
 */
package app.book.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookmarkUpdateQuery extends SharedSQLiteStatement {
    // Selects which SQL statement this instance provides.
    public final int queryType;

    public BookmarkUpdateQuery(final RoomDatabase db, int queryType) {
        super(db);
        this.queryType = queryType;

    }


    /**
     * Room calls this when it builds the shared statement, and callers bind values in placeholder
     * order. For example, type 8 takes downloadState, downloadedChapterNum, updateTime and
     * downloadingChapterNum, then bookId and userId.
     */
    @Override
    public final String createQuery() {

        switch (queryType) {
                
            case 0: return "update `book_shelf` set bookUpdateState=0 where bookId=? and userId=?";
            case 1: return "delete from bookmark where id=?";
            case 2: return "delete from bookmark where bookId=? and userId=?";
            case 3: return "delete from bookmark";
            case 4: return "delete from bookmark where bookId=? and userId=? and chapterPosition=? and chapterId=?";
                
            case 5: return "delete from bookmark where userId=?";
            // Types 6, 11 and 16 move rows whose user id is zero or negative to the bound id.
            case 6: return "update bookmark set userId=? where userId<=0";
            case 7: return "delete from download where bookId=? and userId=?";
            case 8: return "update download set downloadState=?, downloadedChapterNum=?, updateTime=?, downloadingChapterNum=? where bookId=? and userId=?";
            // Type 9 removes every history_op row up to and including the bound id for that uid,
            // not just one row.
            case 9: return "delete from `history_op` where id <= ? and uid=?";
            case 10: return "delete from `history_op` where uid=?";
            case 11: return "update history_op set uid=? where uid<=0";
            case 12: return "delete from payment_order where skuId=? and channel=?";
                
            case 13: return "update payment_order set purchaseToken=? where skuId=? and channel=?";
            case 14: return "update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?";
            case 15: return "delete from `shelf_op` where id <= ? and uid=?";
            case 16: return "update shelf_op set uid=? where uid<=0";
            case 17: return "delete from subscribe where bookId=? and userId=?";
            case 18: return "update user set token=NULL";
                
            // Any queryType not matched above, such as 19 or -1, gets this statement, which
            // removes every user row.
            default: return "delete from user";
        }
    }
}
