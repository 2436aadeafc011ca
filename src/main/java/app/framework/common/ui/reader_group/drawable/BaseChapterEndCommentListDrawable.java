/*
 * Abstract base that adds only a public zero constant to the chapter-end comment list drawable it
 * extends.
 */
package app.framework.common.ui.reader_group.drawable;

public abstract class BaseChapterEndCommentListDrawable
        extends com.welvano.app.drawable.ChapterEndCommentListDrawable {

    public static final int DEFAULT_VALUE = 0;
}
