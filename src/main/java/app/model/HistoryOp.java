/*
 * Immutable record of a long id plus bookId, chapterId and readTime ints. Equality requires all
 * four to match, and hashCode starts from the long id and folds in the ints in declaration order.
 */
package app.model;

/**
 * 历史操作
 *
 */
public final class HistoryOp {
    public final long id;
    public final int bookId;
    public final int chapterId;
    public final int readTime;

    public HistoryOp(long id, int bookId, int chapterId, int readTime) {
        this.id = id;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.readTime = readTime;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HistoryOp)) return false;
        final HistoryOp other = (HistoryOp) o;
        if (id != other.id) return false;
        if (bookId != other.bookId) return false;
        if (chapterId != other.chapterId) return false;
        return readTime == other.readTime;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode xors the upper and lower 32 bits of the id, so a small id such as 7 starts
        // the result at 7.
        int result = Long.hashCode(id);
        result = 31 * result + Integer.hashCode(bookId);
        result = 31 * result + Integer.hashCode(chapterId);
        result = 31 * result + Integer.hashCode(readTime);
        return result;
    }

    @Override
    public final String toString() {
        return "HistoryOp(id=" + id + ", bookId=" + bookId + ", chapterId=" + chapterId + ", readTime=" + readTime + ')';
    }
}
