/*
 * Gives Room's SharedSQLiteStatement one of thirty fixed SQL statements, chosen by the queryType
 * passed at construction. The statements update the book, library and book_shelf tables, and
 * delete from library and book_shelf. In book_shelf, rows with bookId above zero and rows with
 * bookId zero or below are matched by different filters, and rows with top 2 are kept out of the
 * deletes.
 */
package app.book.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ShelfUpdateQuery extends SharedSQLiteStatement {
    // Selects which SQL statement this instance provides.
    public final int queryType;

    public ShelfUpdateQuery(RoomDatabase schema, int queryType) {
        super(schema);
        this.queryType = queryType;
    }

    /**
     * Callers bind values in placeholder order. For example, type 5 takes chapterPosition,
     * readTime, bookId, uid, then chapterId.
     */
    @Override
    public final String createQuery() {
        switch (queryType) {
            case 0:
                // Type 0 only copies chapterUpdateTime into chapterLatestUpdate. Type 1 does the
                // same and also sets the count, last chapter and update time columns.
                return "update `book` set chapterLatestUpdate=chapterUpdateTime where bookId=?";
            case 1:
                return "update `book` set chapterLatestUpdate=chapterUpdateTime, `chapterCount`=?, `lastChapterId`=?, `lastChapterTitle`=?, `bookUpdateTime`=? where bookId=?";
            case 2:
                return "update `book` set bookUpdateState=0 where bookId=?";
            case 3:
                return "update `book` set bookUpdateState=1 where bookId=?";
            case 4:
                return "update `book` set bookUpdateState=0";
            case 5:
                return "update library set chapterPosition=?, readTime=? where bookId = ? and uid=? and chapterId=?";
            case 6:
                return "update library set chapterId=0, chapterTitle='',chapterPosition=0,indexPosition=0 where bookId = ? and uid=?";
            case 7:
                return "update library set favorite = 1, favTime=? where bookId = ? and uid=?";
            case 8:
                return "update library set favorite=0, favTime=0 where bookId=? and uid=?";
            case 9:
                return "update library set autoSubscribe=? where bookId=? and uid=?";
            case 10:
                // With UPDATE OR IGNORE, SQLite skips any row whose new uid would break a
                // constraint and leaves it unchanged instead of failing the statement.
                return "update or ignore library set uid=? where uid<=0";
            case 11:
                // Removes every library row with uid zero or below, including rows that type 10
                // skipped.
                return "delete from library where uid<=0";
            case 12:
                return "update library set firstChapterId=? where bookId=?";
            case 13:
                // Only rows with userId zero or below, top under 2 and bookId zero or below are
                // moved; rows with bookId above zero are not touched here.
                return "update or ignore book_shelf set userId=? where userId<=0 and top < 2 and bookId <=0";
            case 14:
                return "delete from book_shelf where userId<=0 and top < 2";
            case 15:
                return "update book_shelf set userId=?, `order`=?,orderFile=? where bookId =? ";
            case 16:
                // In types 16, 18, 23 and 25, the bookId > 0 rows are ordered through orderFile or
                // order by tId. Types 17, 24 and 26 instead match bookId <= 0 rows by tId and
                // folderName.
                return "update book_shelf set orderFile=? where tId =? and bookId > 0 and userId=?";
            case 17:
                return "update book_shelf set `order`=? where tId =? and folderName = ? and bookId <= 0 and userId=?";
            case 18:
                return "update book_shelf set `order`=?  where tId =? and bookId > 0 and userId=?";
            case 19:
                return "update book_shelf set folderName=?,`order`=? where tId=? and bookId > 0 and userId=?";
            case 20:
                return "update book_shelf set folderName=?,`tId`=? where tId=? and userId=?";
            case 21:
                return "update book_shelf set folderName=? where folderName=? and userId=?";
            case 22:
                return "update `book_shelf` set bookUpdateState=0 where userId=? and bookId >0";
            case 23:
                return "update book_shelf set top =1, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
            case 24:
                return "update book_shelf set top =1, `order` = ?  where tId = ? and folderName = ? and bookId <=0 and userId=?";
            case 25:
                return "update book_shelf set top =0, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
            case 26:
                return "update book_shelf set top =0, `order` = ?  where tId = ? and folderName = ? and bookId <=0 and userId=?";
            case 27:
                // The top < 2 filter means a row with top 2 is never removed by types 14, 27 or
                // 28.
                return "delete from book_shelf where bookId=? and userId=? and top < 2";
            case 28:
                return "delete from book_shelf where folderName = ? and userId=? and bookId <=0 and top < 2";
            default:
                // folderName is copied from the userId 0 row whose top is 2. If no such row
                // exists, the subquery yields NULL and matching rows get a NULL folderName.
                return "update or ignore book_shelf set folderName = (select folderName from book_shelf where userId=0 and top == 2) where userId<=0 and bookId > 0";
        }
    }
}
