/*
 * Holds typed references to the views of the activity-center layout and builds them from an
 * already inflated root through bind. bind looks up each required child by id in a fixed nested
 * order. It stops at the first one that is absent and reports that id's resource name in a
 * NullPointerException. Only when every lookup succeeds does it cast the root to FrameLayout and
 * call the constructor, whose root getRoot later hands back unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityCenterBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView actcenterList;
    public final SwipeRefreshLayout actcenterRefresh;
    public final StatusLayout actcenterStatus;
    public final Toolbar toolbar;
    /**
     * Only stores what bind found and does no checking of its own. A caller that builds the
     * binding directly with null arguments gets null fields rather than an error.
     */
    public ActivityCenterBinding(final FrameLayout root, final RecyclerView actcenterList, final SwipeRefreshLayout actcenterRefresh, final StatusLayout actcenterStatus, final Toolbar toolbar) {
        this.root = root;
        this.actcenterList = actcenterList;
        this.actcenterRefresh = actcenterRefresh;
        this.actcenterStatus = actcenterStatus;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivityCenterBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup. When a lookup returns null and control falls
        // out of the nested ifs, id still holds the id that failed. For example, a missing
        // setting_root leaves id at R.id.setting_root for the message at the end.
        int id;
        id = R.id.actcenter_list;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.actcenter_refresh;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (swipeRefreshLayout != null) {
                id = R.id.actcenter_status;
                StatusLayout statusLayout = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (statusLayout != null) {
                    id = R.id.bg_top;
                    // bg_top, setting_root and topPanel must exist, or bind throws, but none of
                    // them is kept in a field.
                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.setting_root;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (coordinatorLayout != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                id = dmw.mangacat.app.R.id.topPanel;
                                AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (appBarLayout != null) {
                                    // The root is cast without a check, so a root that is not a
                                    // FrameLayout fails with ClassCastException even when every
                                    // child is present.
                                    return new ActivityCenterBinding((FrameLayout) view, recyclerView, swipeRefreshLayout, statusLayout, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
