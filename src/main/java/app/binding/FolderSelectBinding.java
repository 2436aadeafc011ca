/*
 * Binds the folder-selection screen: a coordinator root with a toolbar, an app bar, two
 * RecyclerViews, a status layout, a select-all checkbox and delete controls. bind resolves fifteen
 * children in a fixed order, and i holds the id currently being looked up, so the thrown
 * NullPointerException names the first missing one. Five views can also be reached under a second
 * field name; each pair holds one object, so a change made through either field shows in both.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import views.RootBinding;

public final class FolderSelectBinding implements RootBinding {

    public final CoordinatorLayout rootView;
    public final ConstraintLayout bgFolderView;
    /**
     * Holds the et_folder_name view.
     */
    public final AppCompatEditText folderName;
    /** The same view as folderName, under the name the item code uses. */
    public final AppCompatEditText etFolderName;
    /**
     * Holds folder_close.
     */
    public final AppCompatImageView folderClose;
    /**
     * Holds folder_rv; shelfList is the other RecyclerView, so the two are easy to mix up.
     */
    public final RecyclerView folderRv;
    public final View folderTop;
    /**
     * Holds tv_folder_name, which arrives as the constructor's last argument.
     */
    public final AppCompatTextView folderTitle;
    /** The same view as folderTitle, under the name the item code uses. */
    public final AppCompatTextView tvFolderName;
    /**
     * Holds library_list_state.
     */
    public final StatusLayout libraryListState;
    /** The same view as libraryListState, under the name the item code uses. */
    public final StatusLayout statusLayout;
    public final AppCompatCheckBox selectAll;
    /** The same view as selectAll, under the name the item code uses. */
    public final AppCompatCheckBox selectAllCheck;
    /**
     * Holds select_group, a layout separate from both the root and bgFolderView.
     */
    public final ConstraintLayout selectGroup;
    /**
     * Holds shelf_delete; shelfSelectAll is the other FrameLayout.
     */
    public final FrameLayout shelfDelete;
    public final AppCompatTextView shelfDeleteTv;
    /** The same view as shelfDeleteTv, under the name the item code uses. */
    public final AppCompatTextView shelfDeleteText;
    public final RecyclerView shelfList;
    public final FrameLayout shelfSelectAll;
    public final Toolbar toolbar;

    /**
     * The arguments follow bind's lookup order; two RecyclerViews, two FrameLayouts, two
     * ConstraintLayouts and two AppCompatTextViews share types, so swapping either member of a
     * pair still compiles but binds the wrong view.
     */
    public FolderSelectBinding(CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText, AppCompatImageView appCompatImageView, RecyclerView recyclerView, View view, StatusLayout statusLayout, AppCompatCheckBox appCompatCheckBox, ConstraintLayout constraintLayout2, FrameLayout frameLayout, AppCompatTextView appCompatTextView, RecyclerView recyclerView2, FrameLayout frameLayout2, Toolbar toolbar, AppCompatTextView appCompatTextView2) {
        this.rootView = coordinatorLayout;
        this.bgFolderView = constraintLayout;
        this.folderName = appCompatEditText;
        // Each alias assignment reads the field set on the line just before it, so it has to stay
        // after that assignment.
        this.etFolderName = this.folderName;
        this.folderClose = appCompatImageView;
        this.folderRv = recyclerView;
        this.folderTop = view;
        this.libraryListState = statusLayout;
        this.statusLayout = this.libraryListState;
        this.selectAll = appCompatCheckBox;
        this.selectAllCheck = this.selectAll;
        this.selectGroup = constraintLayout2;
        this.shelfDelete = frameLayout;
        this.shelfDeleteTv = appCompatTextView;
        this.shelfDeleteText = this.shelfDeleteTv;
        this.shelfList = recyclerView2;
        this.shelfSelectAll = frameLayout2;
        this.toolbar = toolbar;
        // The title is assigned last because tv_folder_name is the last lookup in bind.
        this.folderTitle = appCompatTextView2;
        this.tvFolderName = this.folderTitle;
    }

    @NonNull
    public static FolderSelectBinding bind(@NonNull View view) {
        int i = R.id.bg_folder_view;
        // findChildViewById searches only the children of view, so the root is not matched here;
        // it is taken from view directly when the binding is built.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bg_folder_view);
        if (constraintLayout != null) {
            i = R.id.et_folder_name;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.et_folder_name);
            if (appCompatEditText != null) {
                i = R.id.folder_close;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.folder_close);
                if (appCompatImageView != null) {
                    i = R.id.folder_rv;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.folder_rv);
                    if (recyclerView != null) {
                        i = R.id.folder_top;
                        // No cast is applied, so a view of any type that carries the folder_top id
                        // is accepted.
                        View topView = ViewBindings.findChildViewById(view, R.id.folder_top);
                        if (topView != null) {
                            i = R.id.library_list_state;
                            StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, R.id.library_list_state);
                            if (statusLayout != null) {
                                i = R.id.select_all;
                                AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.select_all);
                                if (appCompatCheckBox != null) {
                                    i = R.id.select_group;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.select_group);
                                    if (constraintLayout2 != null) {
                                        i = R.id.shelf_delete;
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.shelf_delete);
                                        if (frameLayout != null) {
                                            i = R.id.shelf_delete_tv;
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.shelf_delete_tv);
                                            if (appCompatTextView != null) {
                                                i = R.id.shelf_list;
                                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.shelf_list);
                                                if (recyclerView2 != null) {
                                                    i = R.id.shelf_select_all;
                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.shelf_select_all);
                                                    if (frameLayout2 != null) {
                                                        i = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                        if (toolbar != null) {
                                                            // This id comes from another library's R class; the
                                                            // app bar only has to exist and is not stored.
                                                            i = com.appsflyer.R.id.topPanel;
                                                            if (((AppBarLayout) ViewBindings.findChildViewById(view, com.appsflyer.R.id.topPanel)) != null) {
                                                                i = R.id.tv_folder_name;
                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_folder_name);
                                                                if (appCompatTextView2 != null) {
                                                                    // Throws ClassCastException if the root is not a
                                                                    // CoordinatorLayout, after every child was found.
                                                                    return new FolderSelectBinding((CoordinatorLayout) view, constraintLayout, appCompatEditText, appCompatImageView, recyclerView, topView, statusLayout, appCompatCheckBox, constraintLayout2, frameLayout, appCompatTextView, recyclerView2, frameLayout2, toolbar, appCompatTextView2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if shelf_list is absent, i equals R.id.shelf_list here and the message ends
        // with its name in package:id/shelf_list form; the later lookups are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the CoordinatorLayout typed as View; callers that need the layout type must cast.
     */
    @Override // RootBinding
    public final View getRoot() {
        return this.rootView;
    }
}
