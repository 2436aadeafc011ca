package app.reader.page;

import layout.TextLayout;

/**
 * Pages keyed by int; getMinId and getMaxId return Integer, which permits null.
 */
public abstract class ChapterBase {
    public abstract int count();
    public abstract PageItem getByKey(int key);
    public abstract void insert(TextLayout page);
    public abstract PageItem getLatest();
    public abstract void update(TextLayout page, boolean shouldUpinsert);
    public abstract PageItem getBefore(int key);
    public abstract PageItem getAfter(int key);
    public abstract Integer getMinId();
    public abstract Integer getMaxId();

}
