/*
 * Binds a ConstraintLayout page that has a title, a search icon, a top Epoxy list, and a main
 * Epoxy list inside a refresh layout with a status layout. bind searches six IDs in a fixed order
 * and constructs the binding only after every one is found. The constructor then stores each view
 * as a final field with no further checks. A missing ID ends the search early and is reported by
 * its resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class GenrePageBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    @NonNull
    public final EpoxyRecyclerView genrePageList;

    @NonNull
    public final SwipeRefreshLayout genrePageRefresh;

    @NonNull
    public final StatusLayout genrePageState;

    @NonNull
    public final AppCompatTextView genreTitle;

    @NonNull
    public final EpoxyRecyclerView genreTopList;

    @NonNull
    public final AppCompatImageView imgMainSearch;

    public GenrePageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull EpoxyRecyclerView genrePageList,
        @NonNull SwipeRefreshLayout genrePageRefresh,
        @NonNull StatusLayout genrePageState,
        @NonNull AppCompatTextView genreTitle,
        @NonNull EpoxyRecyclerView genreTopList,
        @NonNull AppCompatImageView imgMainSearch
    ) {
        this.rootView = rootView;
        this.genrePageList = genrePageList;
        this.genrePageRefresh = genrePageRefresh;
        this.genrePageState = genrePageState;
        this.genreTitle = genreTitle;
        this.genreTopList = genreTopList;
        this.imgMainSearch = imgMainSearch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GenrePageBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the ID of the view that was not found.
        int id;
        // Every break jumps past the return to the shared error path, so no partial binding is
        // ever built.
        missingId: {
            id = R.id.genre_page_list;
            EpoxyRecyclerView genrePageList = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.genre_page_list);
            if (genrePageList == null) {
                break missingId;
            }

            id = R.id.genre_page_refresh;
            SwipeRefreshLayout genrePageRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.genre_page_refresh);
            if (genrePageRefresh == null) {
                break missingId;
            }

            id = R.id.genre_page_state;
            StatusLayout genrePageState = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.genre_page_state);
            if (genrePageState == null) {
                break missingId;
            }

            id = R.id.genre_title;
            AppCompatTextView genreTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.genre_title);
            if (genreTitle == null) {
                break missingId;
            }

            // genre_top_list and genre_page_list are both EpoxyRecyclerView, so swapping them
            // would still compile; keep each ID matched to its own field.
            id = R.id.genre_top_list;
            EpoxyRecyclerView genreTopList = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.genre_top_list);
            if (genreTopList == null) {
                break missingId;
            }

            id = R.id.img_main_search;
            AppCompatImageView imgMainSearch = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.img_main_search);
            if (imgMainSearch == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new GenrePageBinding((ConstraintLayout) rootView, genrePageList, genrePageRefresh,
                    genrePageState, genreTitle, genreTopList, imgMainSearch);
        }
        // Example: with genre_title absent, id is R.id.genre_title, the last two IDs are skipped,
        // and the message is the fixed prefix followed by that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
