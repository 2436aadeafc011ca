/*
 * Runs a prepared database query on each call and maps every row into an ExtendBookShelfEntity,
 * returning them as a list. Columns are read by position rather than by name, so the select must
 * keep a fixed order of 33 columns. Each call opens and closes its own cursor, and the query is
 * released in finalize, not after a call.
 */
package app.book.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.elritix.data.database.AppDatabase_Impl;

import app.book.entity.BookShelfEntity;
import app.book.entity.ExtendBookShelfEntity;
import app.book.entity.ImageEntity;

import dbutil.DbUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * All three branches of call map rows identically, so the returned Object is an ArrayList of
 * ExtendBookShelfEntity for every kind.
 */
public final class ChapterHistoryCallable implements Callable<Object> {
    /**
     * Chooses a branch in call and in finalize. 0, 1 and every other value lead to the same
     * mapping and the same release.
     */
    public final int kind;
    /**
     * Its value field is cast to AppDatabase_Impl on every call, and any other type there throws
     * ClassCastException.
     */
    public final MultiTypeHolder dao;
    /**
     * Held until finalize; call never releases it, so it can be run more than once.
     */
    public final RoomSQLiteQuery query;

    public ChapterHistoryCallable(MultiTypeHolder historyDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = historyDao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Every arm releases the query, so the kind has no effect on cleanup.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }

    @Override
    public final Object call() {
        // Columns are read by position: 0-24 hold the book, 25-32 the reading progress.
        switch (this.kind) {
            // No name lookup guards these reads. If the query's columns are reordered, values land
            // in the wrong arguments without any error, or a getter fails on an index past the
            // last column.
            case 0: {
                Cursor _cursor = DbUtil.query((AppDatabase_Impl) this.dao.value, this.query, false);
                try {
                    // Sized from getCount. An empty result gives back an empty list, not null.
                    ArrayList<ExtendBookShelfEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Columns 23 and 24 supply the image, passed as the twelfth argument
                        // between columns 10 and 11. The image is null only when both are null, so
                        // column 23 "a" with column 24 NULL gives ImageEntity("a", null). Column
                        // 19 becomes a boolean by the nonzero rule, 15 and 16 are floats, and 3
                        // and 18 are longs.
                        BookShelfEntity _tmpBook = new BookShelfEntity(_cursor.getInt(0), _cursor.getInt(1), _cursor.getInt(2), _cursor.getLong(3), _cursor.getInt(4), _cursor.getInt(5), _cursor.getString(6), _cursor.getInt(7), _cursor.getInt(8), _cursor.getString(9), _cursor.getString(10), (_cursor.isNull(23) && _cursor.isNull(24)) ? null : new ImageEntity(_cursor.isNull(23) ? null : _cursor.getString(23), _cursor.isNull(24) ? null : _cursor.getString(24)), _cursor.getString(11), _cursor.getString(12), _cursor.getString(13), _cursor.getString(14), _cursor.getFloat(15), _cursor.getFloat(16), _cursor.getInt(17), _cursor.getLong(18), _cursor.getInt(19) != 0, _cursor.getInt(20), _cursor.getString(21), _cursor.getInt(22));
                        int _tmpLastReadChapter = _cursor.getInt(25);
                        int _tmpLastReadIndex = _cursor.getInt(26);
                        int _tmpLastReadPosition = _cursor.getInt(27);
                        // Column 28 is the only progress column checked for null before it is
                        // read.
                        String _tmpLastReadChapterText = _cursor.isNull(28) ? null : _cursor.getString(28);
                        long _tmpLastReadTime = _cursor.getLong(29);
                        // Columns 30 and 31 are true for any nonzero value, for example both 1 and
                        // 2.
                        boolean _tmpIsAutoSubscribe = _cursor.getInt(30) != 0;
                        boolean _tmpIsFavorite = _cursor.getInt(31) != 0;
                        // Column 32 is read as a long straight into the last argument.
                        _result.add(new ExtendBookShelfEntity(_tmpBook, _tmpLastReadChapter, _tmpLastReadIndex, _tmpLastReadPosition, _tmpLastReadChapterText, _tmpLastReadTime, _tmpIsAutoSubscribe, _tmpIsFavorite, _cursor.getLong(32)));
                    }
                    // Returning inside the try still runs finally, so the cursor closes after the
                    // list is built.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // Same mapping as kind 0. Any change to the column order must be copied into each of
            // the three branches.
            case 1: {
                Cursor _cursor2 = DbUtil.query((AppDatabase_Impl) this.dao.value, this.query, false);
                try {
                    ArrayList<ExtendBookShelfEntity> _result2 = new ArrayList<>(_cursor2.getCount());
                    while (_cursor2.moveToNext()) {
                        BookShelfEntity _tmpBook2 = new BookShelfEntity(_cursor2.getInt(0), _cursor2.getInt(1), _cursor2.getInt(2), _cursor2.getLong(3), _cursor2.getInt(4), _cursor2.getInt(5), _cursor2.getString(6), _cursor2.getInt(7), _cursor2.getInt(8), _cursor2.getString(9), _cursor2.getString(10), (_cursor2.isNull(23) && _cursor2.isNull(24)) ? null : new ImageEntity(_cursor2.isNull(23) ? null : _cursor2.getString(23), _cursor2.isNull(24) ? null : _cursor2.getString(24)), _cursor2.getString(11), _cursor2.getString(12), _cursor2.getString(13), _cursor2.getString(14), _cursor2.getFloat(15), _cursor2.getFloat(16), _cursor2.getInt(17), _cursor2.getLong(18), _cursor2.getInt(19) != 0, _cursor2.getInt(20), _cursor2.getString(21), _cursor2.getInt(22));
                        int _tmpLastReadChapter2 = _cursor2.getInt(25);
                        int _tmpLastReadIndex2 = _cursor2.getInt(26);
                        int _tmpLastReadPosition2 = _cursor2.getInt(27);
                        String _tmpLastReadChapterText2 = _cursor2.isNull(28) ? null : _cursor2.getString(28);
                        long _tmpLastReadTime2 = _cursor2.getLong(29);
                        boolean _tmpIsAutoSubscribe2 = _cursor2.getInt(30) != 0;
                        boolean _tmpIsFavorite2 = _cursor2.getInt(31) != 0;
                        _result2.add(new ExtendBookShelfEntity(_tmpBook2, _tmpLastReadChapter2, _tmpLastReadIndex2, _tmpLastReadPosition2, _tmpLastReadChapterText2, _tmpLastReadTime2, _tmpIsAutoSubscribe2, _tmpIsFavorite2, _cursor2.getLong(32)));
                    }
                    return _result2;
                } finally {
                    _cursor2.close();
                }
            }
            // Any kind other than 0 or 1 reaches this third copy of the same mapping.
            default: {
                Cursor _cursor = DbUtil.query((AppDatabase_Impl) this.dao.value, this.query, false);
                try {
                    ArrayList<ExtendBookShelfEntity> _result3 = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        BookShelfEntity _tmpBook3 = new BookShelfEntity(_cursor.getInt(0), _cursor.getInt(1), _cursor.getInt(2), _cursor.getLong(3), _cursor.getInt(4), _cursor.getInt(5), _cursor.getString(6), _cursor.getInt(7), _cursor.getInt(8), _cursor.getString(9), _cursor.getString(10), (_cursor.isNull(23) && _cursor.isNull(24)) ? null : new ImageEntity(_cursor.isNull(23) ? null : _cursor.getString(23), _cursor.isNull(24) ? null : _cursor.getString(24)), _cursor.getString(11), _cursor.getString(12), _cursor.getString(13), _cursor.getString(14), _cursor.getFloat(15), _cursor.getFloat(16), _cursor.getInt(17), _cursor.getLong(18), _cursor.getInt(19) != 0, _cursor.getInt(20), _cursor.getString(21), _cursor.getInt(22));
                        int _tmpLastReadChapter3 = _cursor.getInt(25);
                        int _tmpLastReadIndex3 = _cursor.getInt(26);
                        int _tmpLastReadPosition3 = _cursor.getInt(27);
                        String _tmpLastReadChapterText3 = _cursor.isNull(28) ? null : _cursor.getString(28);
                        long _tmpLastReadTime3 = _cursor.getLong(29);
                        boolean _tmpIsAutoSubscribe3 = _cursor.getInt(30) != 0;
                        boolean _tmpIsFavorite3 = _cursor.getInt(31) != 0;
                        _result3.add(new ExtendBookShelfEntity(_tmpBook3, _tmpLastReadChapter3, _tmpLastReadIndex3, _tmpLastReadPosition3, _tmpLastReadChapterText3, _tmpLastReadTime3, _tmpIsAutoSubscribe3, _tmpIsFavorite3, _cursor.getLong(32)));
                    }
                    return _result3;
                } finally {
                    // Closes only the cursor. The query stays held until finalize.
                    _cursor.close();
                }
            }
        }
    }
}
