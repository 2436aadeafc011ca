/*
 * Runs the prepared statement against the database held in owner.primary and returns a result
 * shaped by kind. Kind 0 collects the first column of every row into an int array. Any other kind
 * returns whether the first row's first column is non-zero, or false when there are no rows.
 * Cursors are closed in every path, and finalize calls statement.i() for every kind.
 */
package app.book.dao;

import android.database.Cursor;

import com.elritix.data.database.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class SubscribeIdQuery implements Callable {
    public final int kind;
    public final LayoutMetrics owner;
    public final androidx.room.x_2 statement;

    public SubscribeIdQuery(LayoutMetrics layoutMetrics, androidx.room.x_2 query, int kind) {
        this.kind = kind;
        this.owner = layoutMetrics;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                Cursor cursor = a.b_2.t((AppDatabase_Impl) this.owner.primary, this.statement, false);
                try {
                    // The array is sized from getCount so each row has a slot and index never
                    // passes its end.
                    int[] ids = new int[cursor.getCount()];
                    int index = 0;
                    while (cursor.moveToNext()) {
                        ids[index] = cursor.getInt(0);
                        index++;
                    }
                    return ids;
                } finally {
                    cursor.close();
                }
            default:
                Cursor existsCursor = a.b_2.t((AppDatabase_Impl) this.owner.primary, this.statement, false);
                try {
                    // An empty result gives false instead of reading a missing row.
                    return Boolean.valueOf(existsCursor.moveToFirst() ? existsCursor.getInt(0) != 0 : false);
                } finally {
                    existsCursor.close();
                }
        }
    }

    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.statement.i();
                return;
            default:
                this.statement.i();
                return;
        }
    }
}
