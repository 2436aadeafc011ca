/*
 * Routes a click on a search-filter item to one of two static handlers on
 * GenreMoreFragment$mFilterLayout$2$1$1, passing along the fragment, the item binding, the filter
 * layout and the clicked view. The mode fixed at construction picks which handler runs.
 */
package com.belvenix.app.ui.genre.more;

import android.view.View;

import com.belvenix.app.ui.home.tag.FilterLayout;

import app.binding.SearchFilterItemBinding;

public final class FilterClickListener implements View.OnClickListener {
    public final int mode;
    public final GenreMoreFragment fragment;
    public final SearchFilterItemBinding filter;
    public final FilterLayout filterLayout;

    public FilterClickListener(GenreMoreFragment genreMoreFragment, SearchFilterItemBinding searchFilterItemBinding, FilterLayout filterLayout, int i) {
        this.mode = i;
        this.fragment = genreMoreFragment;
        this.filter = searchFilterItemBinding;
        this.filterLayout = filterLayout;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to b; every other value goes to a, not only 1.
        switch (this.mode) {
            case 0:
                GenreMoreFragment$mFilterLayout$2$1$1.b(this.fragment, this.filter, this.filterLayout, view);
                break;
            default:
                GenreMoreFragment$mFilterLayout$2$1$1.a(this.fragment, this.filter, this.filterLayout, view);
                break;
        }
    }
}
