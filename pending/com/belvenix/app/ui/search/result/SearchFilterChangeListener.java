/*
 * Forwards a ChapterEndListener callback to one of three static click handlers on
 * SearchFilterLayout, chosen by the type given at construction.
 */
package com.belvenix.app.ui.search.result;

import android.view.View;

import carousel.ChapterEndListener;

public final class SearchFilterChangeListener implements ChapterEndListener {

    public final int type;
    public final SearchFilterLayout layout;

    public SearchFilterChangeListener(SearchFilterLayout searchFilterLayout, int i) {
        this.type = i;
        this.layout = searchFilterLayout;
    }

    @Override
    public final void showParagraphComments(View changeView, View currentView, int needSelect) {
        // Only currentView is passed on, while changeView and needSelect are ignored; 0 means tag,
        // 1 means status, and any other value means sort.
        switch (this.type) {
            case 0:
                SearchFilterLayout.onTagClick(this.layout, currentView);
                break;
            case 1:
                SearchFilterLayout.onStatusClick(this.layout, currentView);
                break;
            default:
                SearchFilterLayout.onSortClick(this.layout, currentView);
                break;
        }
    }
}
