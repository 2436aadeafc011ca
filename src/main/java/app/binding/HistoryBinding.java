/*
 * Binds the history list screen: a toolbar, a list with a status layout, and an edit panel with
 * select-all and delete controls. bind checks nine children in order and keeps eight, plus the
 * root CoordinatorLayout. It passes them to a constructor whose parameter order differs from the
 * field order. historyDelete and the two panel getters are extra names for views already held.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class HistoryBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * This is the wrapper FrameLayout around the delete control, bound from history_delete.
     */
    public final FrameLayout deleteGroup;
  /** The same view as deleteGroup, under the name the screen code uses. */
  public final FrameLayout historyDelete;
    public final AppCompatCheckBox deleteCheckBox;
    public final RecyclerView list;
    public final StatusLayout listState;
    public final AppCompatCheckBox selectAllCheckBox;
    public final FrameLayout selectAllGroup;
    public final ConstraintLayout selectGroup;
    public final Toolbar toolbar;

    /**
     * The parameter order (delete group, select-all group, their check boxes, toolbar, panel,
     * root, list, state) differs from the field order. Adjacent parameters share types, so a
     * swapped argument would still compile; pass them in exactly this order.
     */
    public HistoryBinding(FrameLayout deleteGroup,
        FrameLayout selectAllGroup, AppCompatCheckBox deleteCheckBox,
        AppCompatCheckBox selectAllCheckBox, Toolbar toolbar,
        ConstraintLayout selectGroup, CoordinatorLayout root,
        RecyclerView list, StatusLayout listState) {
        this.root = root;
        this.deleteGroup = deleteGroup;
        // This line must come after deleteGroup is assigned; reading this.deleteGroup any earlier
        // would store null.
        this.historyDelete = this.deleteGroup;
        this.deleteCheckBox = deleteCheckBox;
        this.list = list;
        this.listState = listState;
        this.selectAllCheckBox = selectAllCheckBox;
        this.selectAllGroup = selectAllGroup;
        this.selectGroup = selectGroup;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** The edit-mode panel (select all, delete) under the names the list's click handlers use. */
    public final ConstraintLayout getSelectPanel() {
        return selectGroup;
    }

    /**
     * Returns the same view as getSelectPanel and the selectGroup field, so a change through any
     * of the three affects the one panel.
     */
    public final ConstraintLayout getEditBar() {
        return selectGroup;
    }

    @NonNull
    public static HistoryBinding bind(@NonNull View rootView) {
        // Every listed child must exist; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.history_delete;
            FrameLayout deleteGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (deleteGroup == null) {
                break missingId;
            }

            id = R.id.history_delete_cb;
            AppCompatCheckBox deleteCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (deleteCheckBox == null) {
                break missingId;
            }

            id = R.id.history_list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.history_list_state;
            // StatusLayout is a project widget; the cast throws ClassCastException if the layout
            // uses another class for history_list_state.
            StatusLayout listState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (listState == null) {
                break missingId;
            }

            id = R.id.select_all;
            AppCompatCheckBox selectAllCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (selectAllCheckBox == null) {
                break missingId;
            }

            id = R.id.select_all_group;
            FrameLayout selectAllGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectAllGroup == null) {
                break missingId;
            }

            id = R.id.select_group;
            ConstraintLayout selectGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectGroup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Unlike the others, this id comes from another package's R class. The AppBarLayout is
            // required but has no field.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // rootView is cast to CoordinatorLayout only here, after all checks pass, so a root of
            // another type fails with ClassCastException rather than the missing-view error.
            return new HistoryBinding(deleteGroup, selectAllGroup, deleteCheckBox,
                                    selectAllCheckBox, toolbar, selectGroup,
                                    (CoordinatorLayout) rootView, list, listState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
