/*
 * Immutable entry pairing a paragraph number with a count and an isAuthor flag. equals matches all
 * three, and hashCode combines them in declaration order.
 */
package app.model;

/**
 * 段落评论数据
 *
 */
public final class ParagraphCommentDataItem {

    public final int paragraph;
    public final int count;
    /**
     * This flag is part of equality, so the same paragraph and count with a different isAuthor
     * value make distinct items.
     */
    public final boolean isAuthor;

    public ParagraphCommentDataItem(int paragraph, int count, boolean isAuthor) {
        this.paragraph = paragraph;
        this.count = count;
        this.isAuthor = isAuthor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ParagraphCommentDataItem)) return false;
        final ParagraphCommentDataItem other = (ParagraphCommentDataItem) o;
        if (paragraph != other.paragraph) return false;
        if (count != other.count) return false;
        return isAuthor == other.isAuthor;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(paragraph);
        result = 31 * result + Integer.hashCode(count);
        // For paragraph 3, count 4 and isAuthor false the hash is (3*31+4)*31+1237 = 4244.
        result = 31 * result + Boolean.hashCode(isAuthor);
        return result;
    }

    @Override
    public final String toString() {
        return "ParagraphCommentDataItem(paragraph=" + paragraph + ", count=" + count + ", isAuthor=" + isAuthor + ')';
    }
}
