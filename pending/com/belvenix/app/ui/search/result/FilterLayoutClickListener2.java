/*
 * Routes a click on a search filter item to one of three handlers on
 * SearchResultFragment$mFilterLayout$2$1$1, chosen by the type fixed at construction. Each handler
 * receives the fragment, the item binding, the filter layout and the clicked view.
 */
package com.belvenix.app.ui.search.result;

import android.view.View;

import app.binding.SearchFilterItemBinding;

public final class FilterLayoutClickListener2 implements View.OnClickListener {

    /**
     * Read on every click to pick the handler; it is final, so one instance always serves the same
     * filter kind.
     */
    public final int type;
    public final SearchResultFragment fragment;
    public final SearchFilterItemBinding controller;
    public final SearchFilterLayout layout;

    public FilterLayoutClickListener2(SearchResultFragment searchResultFragment, SearchFilterItemBinding controller, SearchFilterLayout layout, int type) {
        this.type = type;
        this.fragment = searchResultFragment;
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the tag handler and 1 to the status handler; any other value, negative
        // included, falls to the sort handler.
        switch (this.type) {
            case 0:
                SearchFilterItemBinding controller = this.controller;
                SearchResultFragment$mFilterLayout$2$1$1.onTagFilterClick(this.fragment, controller, this.layout, view);
                break;
            case 1:
                SearchFilterItemBinding controller2 = this.controller;
                SearchResultFragment$mFilterLayout$2$1$1.onStatusFilterClick(this.fragment, controller2, this.layout, view);
                break;
            default:
                SearchFilterItemBinding controller3 = this.controller;
                SearchResultFragment$mFilterLayout$2$1$1.onSortFilterClick(this.fragment, controller3, this.layout, view);
                break;
        }
    }
}
