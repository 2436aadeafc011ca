/*
 * Immutable set of four int fields, userId, followStatus, bookId and isOriginalBook, held without
 * validation. equals compares all four, and hashCode folds them in the same order so equal
 * instances hash alike.
 */
package app.model;

/**
 * 最后一页信息
 */
public final class LastPageBookInfo {

    public final int userId;
    public final int followStatus;
    public final int bookId;
    /**
     * This is stored as an int rather than a boolean, so any value is kept as given and compared
     * exactly in equals.
     */
    public final int isOriginalBook;

    public LastPageBookInfo(int userId, int followStatus, int bookId, int isOriginalBook) {
        this.userId = userId;
        this.followStatus = followStatus;
        this.bookId = bookId;
        this.isOriginalBook = isOriginalBook;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LastPageBookInfo)) return false;
        final LastPageBookInfo other = (LastPageBookInfo) o;
        if (userId != other.userId) return false;
        if (followStatus != other.followStatus) return false;
        if (bookId != other.bookId) return false;
        return isOriginalBook == other.isOriginalBook;
    }

    @Override
    public final int hashCode() {
        // For userId 1, followStatus 0, bookId 2 and isOriginalBook 1 the result is
        // ((1*31+0)*31+2)*31+1 = 29854.
        int result = Integer.hashCode(userId);
        result = 31 * result + Integer.hashCode(followStatus);
        result = 31 * result + Integer.hashCode(bookId);
        result = 31 * result + Integer.hashCode(isOriginalBook);
        return result;
    }

    @Override
    public final String toString() {
        return "LastPageBookInfo(userId=" + userId + ", followStatus=" + followStatus + ", bookId=" + bookId + ", isOriginalBook=" + isOriginalBook + ')';
    }
}
