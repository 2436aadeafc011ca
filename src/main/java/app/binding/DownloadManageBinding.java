/*
 * Holds the views of a download-management screen rooted in a CoordinatorLayout: the download list
 * and its StatusLayout, the toolbar, and a selection area with select-all and delete controls.
 * bind walks the required ids one by one under the root and keeps each found view in a local. It
 * builds the holder only after every id has been found, including an AppBarLayout that is checked
 * but not stored. Any missing id ends the walk with a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBindings;

public final class DownloadManageBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppCompatCheckBox deleteCheckbox;
    public final RecyclerView downloadList;
    public final StatusLayout downloadListState;
    public final AppCompatCheckBox selectAll;
    public final FrameLayout selectAllGroup;
    public final ConstraintLayout selectGroup;
  /** The same view as selectGroup, under the name the screen code uses. */
  public final ConstraintLayout selectPanel;
    public final FrameLayout taskDelete;
    public final Toolbar toolbar;

    /**
     * Parameters arrive in a different order from the field declarations, with the root seventh,
     * so a caller must follow this signature and not the field list; same-typed pairs such as the
     * two FrameLayouts or the two checkboxes would be swapped silently by a wrong order.
     */
    public DownloadManageBinding(FrameLayout selectAllGroup, FrameLayout taskDelete, AppCompatCheckBox deleteCheckbox, AppCompatCheckBox selectAll, Toolbar toolbar, ConstraintLayout selectGroup, CoordinatorLayout root, RecyclerView downloadList, StatusLayout downloadListState) {
        this.root = root;
        this.deleteCheckbox = deleteCheckbox;
        this.downloadList = downloadList;
        this.downloadListState = downloadListState;
        this.selectAll = selectAll;
        this.selectAllGroup = selectAllGroup;
        this.selectGroup = selectGroup;
        // Reads the field set just above, so both names end up referencing the single
        // ConstraintLayout passed as selectGroup.
        this.selectPanel = this.selectGroup;
        this.taskDelete = taskDelete;
        this.toolbar = toolbar;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static DownloadManageBinding bind(@NonNull View view) {
        // i is updated before each lookup so the exception at the end reports the id whose search
        // came back null; with nine required ids, a miss at select_all leaves the five later ids
        // unchecked.
        int i = R.id.download_delete_checkbox;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox)ViewBindings.findChildViewById(view, R.id.download_delete_checkbox);
        if (appCompatCheckBox != null) {
            i = R.id.download_list;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.download_list);
            if (recyclerView != null) {
                i = R.id.download_list_state;
                StatusLayout statusLayout = (StatusLayout)ViewBindings.findChildViewById(view, R.id.download_list_state);
                if (statusLayout != null) {
                    i = R.id.select_all;
                    AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox)ViewBindings.findChildViewById(view, R.id.select_all);
                    if (appCompatCheckBox2 != null) {
                        i = R.id.select_all_group;
                        FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.select_all_group);
                        if (frameLayout != null) {
                            i = R.id.select_group;
                            ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.select_group);
                            if (constraintLayout != null) {
                                i = R.id.task_delete;
                                FrameLayout frameLayout2 = (FrameLayout)ViewBindings.findChildViewById(view, R.id.task_delete);
                                if (frameLayout2 != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        // The app bar is looked up only to require that it is
                                        // present; it is cast to AppBarLayout but never kept, and
                                        // its id is read from the com.appsflyer R class rather
                                        // than the app's own.
                                        i = com.appsflyer.R.id.topPanel;
                                        if (((AppBarLayout)ViewBindings.findChildViewById(view, com.appsflyer.R.id.topPanel)) != null) {
                                            // The root view is cast to CoordinatorLayout here, so
                                            // a root of another type throws ClassCastException
                                            // instead of the missing-view error.
                                            return new DownloadManageBinding(frameLayout, frameLayout2, appCompatCheckBox, appCompatCheckBox2, toolbar, constraintLayout, (CoordinatorLayout)view, recyclerView, statusLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
