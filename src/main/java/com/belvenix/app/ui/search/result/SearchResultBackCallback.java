/*
 * Handles back presses on the search result screen by posting a keyword event with an empty
 * keyword, then popping the activity's fragment back stack.
 */
package com.belvenix.app.ui.search.result;

import androidx.activity.OnBackPressedCallback;
import androidx.work.c0_2;

import com.belvenix.app.ui.search.SearchActivity;

public final class SearchResultBackCallback extends OnBackPressedCallback {
    public final SearchResultFragment fragment;

    public SearchResultBackCallback(SearchResultFragment searchResultFragment) {
        // Passing true creates the callback already enabled, so it takes back presses as soon as
        // it is registered.
        super(true);
        this.fragment = searchResultFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        c0_2.getDefault().post(SearchActivity.SearchEvent.KEYWORD.setKeyword(""));
        this.fragment.requireActivity().getSupportFragmentManager().popBackStack();
    }
}
