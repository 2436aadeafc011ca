/*
 * Immutable key made of a book, a chapter, a whole-book flag and a user. Equality covers all four
 * fields, and the hash is built from them in the same order.
 */
package app.book.entity;

import android.support.v4.media.session.a_2;

public final class ShelfItem {
    public final int bookId;

    public final int chapterId;

    public final boolean entire;

    public final int userId;

    /**
     * Argument order differs from field order: new ShelfItem(true, 7, 3, 1) sets entire to true,
     * bookId to 7, chapterId to 3 and userId to 1.
     */
    public ShelfItem(boolean entire, int bookId, int chapterId, int userId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.entire = entire;
        this.userId = userId;
    }

    @Override
    public final boolean equals( Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ShelfItem))
            return false;

        ShelfItem that = (ShelfItem) other;
        if (this.bookId != that.bookId)
            return false;
        if (this.chapterId != that.chapterId)
            return false;
        if (this.entire != that.entire)
            return false;
        return this.userId == that.userId;
    }

    @Override
    public final int hashCode() {

        // Starts from bookId times 31, folds in chapterId and then entire through a_2 with 31, and
        // adds userId's hash last.
        int result = Integer.hashCode(this.bookId) * 31;
        result = a_2.hashInt(this.chapterId, result, 31);
        result = a_2.hashBoolean(result, 31, this.entire);

        return result + Integer.hashCode(this.userId);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SubscribeIdsEntity(bookId=");
        sb.append(this.bookId);
        sb.append(", chapterId=");
        sb.append(this.chapterId);
        sb.append(", entire=");
        sb.append(this.entire);
        sb.append(", userId=");

        return a_2.endToString(sb, this.userId, ")");
    }
}
