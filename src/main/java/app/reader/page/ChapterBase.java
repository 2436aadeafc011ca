package app.reader.page;

import layout.TextLayout;

/**
 * Pages keyed by int; getMinId and getMaxId return Integer, which permits null.
 * The pages of one chapter: prepare splits the text into runs, paginate lays them out on pages.
 * Each step has several names (the reader view and the page items call it by any of them); each
 * name hands over to the next one of its ring, so a subclass implements one name of each step
 * and the others reach it (the one-argument prepare and two-argument layoutPages only lead in).
 */
public abstract class ChapterBase {
    public void paginate(TextLayout layout) { insert(layout); }
    public void prepare(TextLayout layout, boolean hyphenate) { update(layout, hyphenate); }
    public int getChapterId() { return count(); }
    public PageItem getCurrentPage() { return getLatest(); }
    public PageItem getNextPage(int index) { return getAfter(index); }
    public PageItem getPage(int index) { return getByKey(index); }
    public PageItem getPreviousPage(int index) { return getBefore(index); }
    public Integer getNextChapterId() { return getMaxId(); }
    public Integer getPreviousChapterId() { return getMinId(); }

    public int count() { return chapterId(); }
    public int chapterId() { return getChapterId(); }
    public PageItem getByKey(int key) { return pageAt(key); }
    public PageItem pageAt(int key) { return getPage(key); }
    public void insert(TextLayout page) { layoutPages(page); }
    public void layoutPages(TextLayout page) { paginate(page); }
    public void layoutPages(TextLayout page, boolean force) { paginate(page); }
    public void update(TextLayout page, boolean shouldUpinsert) { reparse(page, shouldUpinsert); }
    public void reparse(TextLayout page, boolean shouldUpinsert) { prepare(page, shouldUpinsert); }
    public void prepare(TextLayout page) { prepare(page, false); }
    public PageItem getLatest() { return currentPage(); }
    public PageItem currentPage() { return getCurrentPage(); }
    public PageItem getBefore(int key) { return pageBefore(key); }
    public PageItem pageBefore(int key) { return prevPage(key); }
    public PageItem prevPage(int key) { return getPreviousPage(key); }
    public PageItem getAfter(int key) { return pageAfter(key); }
    public PageItem pageAfter(int key) { return nextPage(key); }
    public PageItem nextPage(int key) { return getNextPage(key); }
    public Integer getMinId() { return prevChapterId(); }
    public Integer prevChapterId() { return getPreviousChapterId(); }
    public Integer getMaxId() { return nextChapterId(); }
    public Integer nextChapterId() { return getNextChapterId(); }

}
