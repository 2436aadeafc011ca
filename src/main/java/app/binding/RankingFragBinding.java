/*
 * Binds the ranking layout. bind looks up five required children of a CoordinatorLayout root in a
 * fixed order. It either builds the binding from them or throws, naming the first id it did not
 * find. The constructor copies the views into final fields and sets two alias fields to the same
 * objects, so rankingList and rankingFragmentList, and listState and statusLayout, always point at
 * the same view. getRoot returns the root that bind cast.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvenix.app.widgets.NestEpoxyRecyclerView;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the ranking screen: a tab list and a ranking list, each with its own StatusLayout for
 * state.
 */
public final class RankingFragBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    public final NestEpoxyRecyclerView rankingList;
    /** The same view as rankingList, under the name the item code uses. */
    public final NestEpoxyRecyclerView rankingFragmentList;
    public final SwipeRefreshLayout refreshLayout;
    public final StatusLayout listState;
    /** The same view as listState, under the name the item code uses. */
    public final StatusLayout statusLayout;
    public final RecyclerView tabList;
    public final StatusLayout tabState;

    public RankingFragBinding(@NonNull CoordinatorLayout rootView, @NonNull NestEpoxyRecyclerView rankingList, @NonNull SwipeRefreshLayout refreshLayout, @NonNull StatusLayout listState, @NonNull RecyclerView tabList, @NonNull StatusLayout tabState) {
        this.rootView = rootView;
        this.rankingList = rankingList;
        // Copies the field assigned just above, so this line has to stay after that assignment for
        // the alias to hold the same view.
        this.rankingFragmentList = this.rankingList;
        this.refreshLayout = refreshLayout;
        this.listState = listState;
        this.statusLayout = this.listState;
        this.tabList = tabList;
        this.tabState = tabState;
    }

    @Override
    public final View getRoot() {
        // Returns the CoordinatorLayout that bind cast, typed here as a plain View to fit the
        // ViewBinding interface.
        return this.rootView;
    }

    @NonNull
    public static RankingFragBinding bind(@NonNull View view) {
        // i holds the id of the lookup in progress and moves forward before each later lookup, so
        // when a lookup returns null the exception below names exactly that id.
        int i = R.id.ranking_fragment_list;
        NestEpoxyRecyclerView rankingList = (NestEpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ranking_fragment_list);
        if (rankingList != null) {
            i = R.id.ranking_fragment_refresh;
            // Typed as the base SwipeRefreshLayout here, so any subclass used in the layout still
            // passes the cast.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ranking_fragment_refresh);
            if (refreshLayout != null) {
                i = R.id.ranking_fragment_state;
                // listState reports on the ranking list and tabState reports on the tab list; both
                // are required, so a layout with only one of them fails to bind.
                StatusLayout listState = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ranking_fragment_state);
                if (listState != null) {
                    i = R.id.ranking_tab_list;
                    RecyclerView tabList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ranking_tab_list);
                    if (tabList != null) {
                        i = R.id.ranking_tab_state;
                        // The two StatusLayout fields have separate ids. Swapping them in the
                        // layout would swap which list each one reports on.
                        StatusLayout tabState = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ranking_tab_state);
                        if (tabState != null) {
                            // The root must be a CoordinatorLayout, or the cast fails.
                            return new RankingFragBinding((CoordinatorLayout) view, rankingList, refreshLayout, listState, tabList, tabState);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id in i into
        // its full resource name, so a layout with every view except the tab list reports
        // ranking_tab_list.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
