/*
 * Mutable holder of total, done and pending counts, each starting at zero.
 */
package app.book.entity;

public final class ReadStatEntity {
    public int totalCount;
    public int doneCount;
    public int pendingCount;
}
