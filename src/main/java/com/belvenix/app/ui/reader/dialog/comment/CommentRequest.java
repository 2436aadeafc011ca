/*
 * Holds the five integers that identify one comment list query and gives them value semantics:
 * equal fields mean equal requests and equal hash codes, so instances can serve as map or cache
 * keys. toString labels them RequestCommentModel.
 */
package com.belvenix.app.ui.reader.dialog.comment;

import android.support.v4.media.session.a_2;

public final class CommentRequest {
    public final int bookId;
    public final int type;
    public final int listType;
    public final int chapterId;
    public final int indexOfParagraph;

    public CommentRequest(int bookId, int type, int chapterId, int indexOfParagraph) {
        this.bookId = bookId;
        this.type = type;
        // The list type is not taken from callers; every instance carries 2.
        this.listType = 2;
        this.chapterId = chapterId;
        this.indexOfParagraph = indexOfParagraph;
    }

    /** The list order the comment list asks for (the list type). */
    public final int getSort() {
        return listType;
    }

    /** The comments' scope: the type (1 book, 2 chapter, 5 paragraph). */
    public final int getRange() {
        return type;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order: bookId times 31 seeds the chain, the next three
        // go through a_2.hashInt in turn, and indexOfParagraph is added last without a multiplier.
        int result = Integer.hashCode(this.bookId) * 31;
        result = a_2.hashInt(this.type, result, 31);
        result = a_2.hashInt(this.listType, result, 31);
        result = a_2.hashInt(this.chapterId, result, 31);
        return Integer.hashCode(this.indexOfParagraph) + result;
    }

    @Override
    public String toString() {
        return a_2.endToString(new StringBuilder("RequestCommentModel(bookId=").append(this.bookId)
                .append(", type=").append(this.type).append(", listType=").append(this.listType)
                .append(", chapterId=").append(this.chapterId)
                .append(", indexOfParagraph="), this.indexOfParagraph, ")");
    }

    @Override
    public boolean equals(Object target) {
        // The same instance is equal at once; otherwise only a CommentRequest matching on all five
        // fields is.
        if (this != target) {
            if (target instanceof CommentRequest) {
                CommentRequest other = (CommentRequest) target;
                if (this.bookId == other.bookId && this.type == other.type && this.listType == other.listType && this.chapterId == other.chapterId && this.indexOfParagraph == other.indexOfParagraph) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
