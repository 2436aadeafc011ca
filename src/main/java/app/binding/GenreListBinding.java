/*
 * Binds a CoordinatorLayout screen that holds a toolbar, a filter row, and a refreshable Epoxy
 * list with a status layout. bind looks up seven descendants by resource ID in a fixed order and
 * throws with the name of the first one that is absent. Otherwise it passes six of them, with the
 * cast root, to the constructor. The constructor takes its arguments in a different order from the
 * field declarations, so calls must follow the parameter list rather than the field list.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class GenreListBinding implements ViewBinding {
    public final @NonNull CoordinatorLayout rootView;

    @NonNull
    public final LinearLayoutCompat filterGroup;

    @NonNull
    public final EpoxyRecyclerView genreListList;

    @NonNull
    public final SwipeRefreshLayout genreListRefresh;

    @NonNull
    public final StatusLayout genreListState;

    @NonNull
    public final AppCompatTextView searchFilter;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order is searchFilter, filterGroup, toolbar, rootView, genreListRefresh,
     * genreListList, genreListState; the body assigns each parameter to the field of the same
     * name.
     */
    public GenreListBinding(
        @NonNull AppCompatTextView searchFilter,
        @NonNull LinearLayoutCompat filterGroup,
        @NonNull Toolbar toolbar,
        @NonNull CoordinatorLayout rootView,
        @NonNull SwipeRefreshLayout genreListRefresh,
        @NonNull EpoxyRecyclerView genreListList,
        @NonNull StatusLayout genreListState
    ) {
        this.rootView = rootView;
        this.filterGroup = filterGroup;
        this.genreListList = genreListList;
        this.genreListRefresh = genreListRefresh;
        this.genreListState = genreListState;
        this.searchFilter = searchFilter;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GenreListBinding bind(@NonNull View rootView) {
        // Records which ID is being searched so the code after the labeled block can report it.
        int id;
        missingId: {
            id = R.id.filter_group;
            LinearLayoutCompat filterGroup = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.filter_group);
            if (filterGroup == null) {
                break missingId;
            }

            id = R.id.genre_list_list;
            EpoxyRecyclerView genreListList = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.genre_list_list);
            if (genreListList == null) {
                break missingId;
            }

            id = R.id.genre_list_refresh;
            SwipeRefreshLayout genreListRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.genre_list_refresh);
            if (genreListRefresh == null) {
                break missingId;
            }

            id = R.id.genre_list_state;
            StatusLayout genreListState = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.genre_list_state);
            if (genreListState == null) {
                break missingId;
            }

            id = R.id.search_filter;
            AppCompatTextView searchFilter = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_filter);
            if (searchFilter == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The app bar must be present or bind throws, though the binding keeps no field for
            // it; here the R class is written with its full package name.
            id = dmw.mangacat.app.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, dmw.mangacat.app.R.id.topPanel);
            if (topPanel == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, not the field order; a root that is not a
            // CoordinatorLayout throws ClassCastException.
            return new GenreListBinding(searchFilter, filterGroup, toolbar,
                    (CoordinatorLayout) rootView, genreListRefresh, genreListList, genreListState);
        }
        // Example: in a layout lacking search_filter, id stays at R.id.search_filter, toolbar and
        // topPanel are never searched, and the message names search_filter.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
