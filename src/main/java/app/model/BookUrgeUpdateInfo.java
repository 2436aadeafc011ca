/*
 * Immutable pair of ints, number and userUrgeUpdateStatus. Equality covers both fields and the
 * hash matches it, so instances can be compared or used as set and map keys.
 */
package app.model;

/**
 * 催更书籍信息
 *
 */
public final class BookUrgeUpdateInfo {
    public final int number;
    public final int userUrgeUpdateStatus;

    public BookUrgeUpdateInfo(int number, int userUrgeUpdateStatus) {
        this.number = number;
        this.userUrgeUpdateStatus = userUrgeUpdateStatus;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookUrgeUpdateInfo)) return false;
        final BookUrgeUpdateInfo other = (BookUrgeUpdateInfo) o;
        if (number != other.number) return false;
        return userUrgeUpdateStatus == other.userUrgeUpdateStatus;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(number);
        // This is the standard 31-multiplier fold. For number 2 and status 1 the result is 31*2+1
        // = 63, and swapping the two fields changes the hash.
        result = 31 * result + Integer.hashCode(userUrgeUpdateStatus);
        return result;
    }

    @Override
    public final String toString() {
        return "BookUrgeUpdateInfo(number=" + number + ", userUrgeUpdateStatus=" + userUrgeUpdateStatus + ')';
    }
}
