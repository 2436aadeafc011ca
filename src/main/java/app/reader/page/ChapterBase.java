package app.reader.page;

import layout.TextLayout;

/**
 * Pages keyed by int; getMinId and getMaxId return Integer, which permits null.
 * The pages of one chapter: prepare splits the text into runs, paginate lays them out on pages.
 * Subclasses implement the abstract set; the other names are the same steps under the names
 * the reader view and the page items call them by.
 */
public abstract class ChapterBase {
    public abstract void paginate(TextLayout layout);
    public abstract void prepare(TextLayout layout, boolean hyphenate);
    public abstract int getChapterId();
    public abstract PageItem getCurrentPage();
    public abstract PageItem getNextPage(int index);
    public abstract PageItem getPage(int index);
    public abstract PageItem getPreviousPage(int index);
    public abstract Integer getNextChapterId();
    public abstract Integer getPreviousChapterId();

    public int count() { return getChapterId(); }
    public int chapterId() { return getChapterId(); }
    public PageItem getByKey(int key) { return getPage(key); }
    public PageItem pageAt(int key) { return getPage(key); }
    public void insert(TextLayout page) { paginate(page); }
    public void layoutPages(TextLayout page) { paginate(page); }
    public void update(TextLayout page, boolean shouldUpinsert) { prepare(page, shouldUpinsert); }
    public void reparse(TextLayout page, boolean shouldUpinsert) { prepare(page, shouldUpinsert); }
    public PageItem getLatest() { return getCurrentPage(); }
    public PageItem currentPage() { return getCurrentPage(); }
    public PageItem getBefore(int key) { return getPreviousPage(key); }
    public PageItem pageBefore(int key) { return getPreviousPage(key); }
    public PageItem prevPage(int key) { return getPreviousPage(key); }
    public PageItem getAfter(int key) { return getNextPage(key); }
    public PageItem pageAfter(int key) { return getNextPage(key); }
    public PageItem nextPage(int key) { return getNextPage(key); }
    public Integer getMinId() { return getPreviousChapterId(); }
    public Integer prevChapterId() { return getPreviousChapterId(); }
    public Integer getMaxId() { return getNextChapterId(); }
    public Integer nextChapterId() { return getNextChapterId(); }

}
