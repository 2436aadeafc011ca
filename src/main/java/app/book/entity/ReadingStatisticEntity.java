/*
 * Immutable record of reading time for one user and date value. It has value equality over all
 * four fields, a matching hash and a readable text form. copy builds a changed instance while
 * keeping date and userId.
 */
package app.book.entity;

import android.support.v4.media.session.a_2;

public final class ReadingStatisticEntity {
    public final int date;
    public final int userId;
    public final int totalTimeSeconds;
    public final int pendingTimeSeconds;

    public ReadingStatisticEntity(int date, int userId, int totalTimeSeconds, int pendingTimeSeconds) {
        this.date = date;
        this.userId = userId;
        this.totalTimeSeconds = totalTimeSeconds;
        this.pendingTimeSeconds = pendingTimeSeconds;
    }

    // copy 方法将允许您创建一个带有一些更改属性的新对象，但是原始对象并不发生任何更改
    public static ReadingStatisticEntity copy(ReadingStatisticEntity entity, int totalTimeSeconds, int pendingTimeSeconds, int mask) {
        int date = entity.date;
        int userId = entity.userId;
        if ((mask & 4) != 0) {
            totalTimeSeconds = entity.totalTimeSeconds;
        }
        return new ReadingStatisticEntity(date, userId, totalTimeSeconds, pendingTimeSeconds);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ReadingStatisticEntity))
            return false;

        ReadingStatisticEntity that = (ReadingStatisticEntity) other;
        if (this.date != that.date)
            return false;
        if (this.userId != that.userId)
            return false;
        if (this.totalTimeSeconds != that.totalTimeSeconds)
            return false;

        return this.pendingTimeSeconds == that.pendingTimeSeconds;
    }
    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a date of 5 starts the result at 155.
        // userId and totalTimeSeconds are then folded in with 31, and pendingTimeSeconds is added
        // last.
        int result = Integer.hashCode(this.date) * 31;
        result = a_2.hashInt(this.userId, result, 31);
        result = a_2.hashInt(this.totalTimeSeconds, result, 31);
        return result + Integer.hashCode(this.pendingTimeSeconds);
    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReadingStatisticEntity(date=");
        sb.append(this.date);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", totalTimeSeconds=");
        sb.append(this.totalTimeSeconds);
        sb.append(", pendingTimeSeconds=");

        return a_2.endToString(sb, this.pendingTimeSeconds, ")");
    }

}
