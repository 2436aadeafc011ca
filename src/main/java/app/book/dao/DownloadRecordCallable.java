/*
 * Runs a prepared Room query through DbUtil.query on the DownloadDao's db and maps the cursor rows
 * to DownloadEntity objects. Each row carries an optional ImageEntity taken from the vert and horz
 * columns. Column indices are resolved by name before any row is read. The cursor is closed in a
 * finally block on every path. The query object is released only when the object is finalized.
 */
package app.book.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.book.entity.DownloadEntity;
import app.book.entity.ImageEntity;
import app.storage.CursorColumns;
import app.storage.DbUtil;
import com.elritix.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a download query: type 0 returns the first row as a {@link DownloadEntity} (or null),
 * any other type returns every row as a list.
 */
public final class DownloadRecordCallable implements Callable {

    public final int queryType;
    /**
     * Used again on every call() and released only in finalize, so one instance can be called more
     * than once.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Only its db field is used, and it is cast to AppDatabase_Impl; a db of any other type makes
     * call() throw ClassCastException.
     */
    public final DownloadDao database;

    public DownloadRecordCallable(DownloadDao database, RoomSQLiteQuery statement, int queryType) {
        this.queryType = queryType;
        this.database = database;
        this.statement = statement;
    }


    @Override
    public final Object call() {

        switch (queryType) {
                
            // The finally block closes the cursor whether mapping returns normally or throws.
            case 0: { Cursor downloadCursor = DbUtil.query((AppDatabase_Impl) database.db, statement, false); try {
        int userId = CursorColumns.columnIndex(downloadCursor, "userId");

        int bookId = CursorColumns.columnIndex(downloadCursor, "bookId");

        int bookName = CursorColumns.columnIndex(downloadCursor, "bookName");

        int subClassName = CursorColumns.columnIndex(downloadCursor, "subClassName");

        int downloadState = CursorColumns.columnIndex(downloadCursor, "downloadState");

        int downloadedChapterNum = CursorColumns.columnIndex(downloadCursor, "downloadedChapterNum");

        int chapterId = CursorColumns.columnIndex(downloadCursor, "chapterId");

        int updateTime = CursorColumns.columnIndex(downloadCursor, "updateTime");

        int downloadingChapterNum = CursorColumns.columnIndex(downloadCursor, "downloadingChapterNum");

        int vert = CursorColumns.columnIndex(downloadCursor, "vert");

        // Only the first row is read. With an empty result moveToFirst is false, entity stays null
        // and null is returned.
        int horz = CursorColumns.columnIndex(downloadCursor, "horz"); DownloadEntity entity = null; if (downloadCursor.moveToFirst()) { int userId2 = downloadCursor.getInt(userId);

        int bookId2 = downloadCursor.getInt(bookId);

        String bookName2 = downloadCursor.getString(bookName);

        String subClassName2 = downloadCursor.getString(subClassName);

        int downloadState2 = downloadCursor.getInt(downloadState);

        int downloadedChapterNum2 = downloadCursor.getInt(downloadedChapterNum);

        int chapterId2 = downloadCursor.getInt(chapterId);

        // updateTime is read as a long, while the other numeric columns are read as int.
        long updateTime2 = downloadCursor.getLong(updateTime);

        int downloadingChapterNum2 = downloadCursor.getInt(downloadingChapterNum);
                    
            ImageEntity _tmpImage;
            // An image is built when at least one of vert or horz is non-null. For example, vert
            // "a" with horz NULL gives ImageEntity("a", null). Both NULL gives a null image rather
            // than an ImageEntity holding two nulls.
            if (!(downloadCursor.isNull(vert)) || !(downloadCursor.isNull(horz))) {
                String _tmpVert;
                if (downloadCursor.isNull(vert)) {
                    _tmpVert = null;
                } else {
                    _tmpVert = downloadCursor.getString(vert);
                }

                String _tmpHorz;
                if (downloadCursor.isNull(horz)) {
                    _tmpHorz = null;
                } else {
                    _tmpHorz = downloadCursor.getString(horz);
                }

                _tmpImage = new ImageEntity(_tmpVert, _tmpHorz);
            } else {
                _tmpImage = null;
            }

        // The image argument sits between subClassName and downloadState, which follows the
        // constructor's order rather than the column order.
        entity = new DownloadEntity(userId2, bookId2, bookName2, subClassName2, _tmpImage, downloadState2, downloadedChapterNum2, chapterId2, updateTime2, downloadingChapterNum2); } return entity; } finally { downloadCursor.close(); } } 
                
            // Every queryType other than 0 lands here, and every row is mapped.
            default: {

        Cursor downloadCursor = DbUtil.query((AppDatabase_Impl) database.db, statement, false);

        try {

            int userId = CursorColumns.columnIndex(downloadCursor, "userId");

            int bookId = CursorColumns.columnIndex(downloadCursor, "bookId");

            int bookName = CursorColumns.columnIndex(downloadCursor, "bookName");

            int subClassName = CursorColumns.columnIndex(downloadCursor, "subClassName");

            int downloadState = CursorColumns.columnIndex(downloadCursor, "downloadState");

            int downloadedChapterNum = CursorColumns.columnIndex(downloadCursor, "downloadedChapterNum");

            int chapterId = CursorColumns.columnIndex(downloadCursor, "chapterId");

            int updateTime = CursorColumns.columnIndex(downloadCursor, "updateTime");

            int downloadingChapterNum = CursorColumns.columnIndex(downloadCursor, "downloadingChapterNum");

            int vert = CursorColumns.columnIndex(downloadCursor, "vert");

            int horz = CursorColumns.columnIndex(downloadCursor, "horz");

        // Sizing the list from getCount avoids regrowth. An empty result gives an empty list, not
        // null.
        List<DownloadEntity> result = new ArrayList<>(downloadCursor.getCount());

        while (downloadCursor.moveToNext()) { int userId3 = downloadCursor.getInt(userId);

            int bookId3 = downloadCursor.getInt(bookId);

            String bookName3 = downloadCursor.getString(bookName);

            String subClassName3 = downloadCursor.getString(subClassName);

            int downloadState3 = downloadCursor.getInt(downloadState);

            int downloadedChapterNum3 = downloadCursor.getInt(downloadedChapterNum);

            int chapterId3 = downloadCursor.getInt(chapterId);

            long updateTime3 = downloadCursor.getLong(updateTime);

            int downloadingChapterNum3 = downloadCursor.getInt(downloadingChapterNum);
                    
            ImageEntity _tmpImage;
            // Same rule as the single-row path: an image is built only when vert or horz is
            // non-null.
            if (!(downloadCursor.isNull(vert)) || !(downloadCursor.isNull(horz))) {
                String _tmpVert;
                if (downloadCursor.isNull(vert)) {
                    _tmpVert = null;
                } else {
                    _tmpVert = downloadCursor.getString(vert);
                }

                String _tmpHorz;
                if (downloadCursor.isNull(horz)) {
                    _tmpHorz = null;
                } else {
                    _tmpHorz = downloadCursor.getString(horz);
                }

                _tmpImage = new ImageEntity(_tmpVert, _tmpHorz);
            } else {
                _tmpImage = null;
            }

            DownloadEntity _tmpDownloadEntity = new DownloadEntity(userId3, bookId3, bookName3, subClassName3, _tmpImage, downloadState3, downloadedChapterNum3, chapterId3, updateTime3, downloadingChapterNum3);

            result.add(_tmpDownloadEntity);

        }

        // The list is returned before the finally block closes the cursor, which is safe because
        // every row has already been copied into entities.
        return result;

         } finally {
            downloadCursor.close();
        }

    }
    }
    }

    /**
     * Runs when the garbage collector finalizes this object. Both branches release the statement,
     * so the result is the same for every queryType.
     */
    @Override
    public final void finalize() {

        switch (queryType) {
                
            case 0: statement.release();  break;
                
            default: statement.release();  break;
              
        }
    }
}
