/*
 * Binds a web page screen: a toolbar with an image, a header, a status layout, a progress bar, and
 * a WebView inside a swipe-to-refresh layout. bind casts the root first, then checks eight
 * children in order and keeps seven. header1, an InsetsHeaderLayout, must exist but has no field.
 * The first missing child ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import group.deny.app.reader.InsetsHeaderLayout;
import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout header;
    public final StatusLayout statusLayout;
    public final Toolbar toolbar;
    public final ImageFilterView toolbarImage;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final WebView webView;

    public WebViewBinding(ConstraintLayout root, ConstraintLayout header,
        StatusLayout statusLayout, Toolbar toolbar,
        ImageFilterView toolbarImage, ProgressBar progressBar,
        SwipeRefreshLayout refreshLayout, WebView webView) {
        this.root = root;
        this.header = header;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
        this.toolbarImage = toolbarImage;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Every listed child must exist; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Casting up front means a root that is not a ConstraintLayout fails with
            // ClassCastException before any child is checked.
            ConstraintLayout rootDetail1 = (ConstraintLayout) rootView;

            id = R.id.header;
            ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // Two header views are required: header, kept as a ConstraintLayout, and header1,
            // checked only. Removing either from the layout breaks bind.
            id = R.id.header1;
            InsetsHeaderLayout header1 = (InsetsHeaderLayout) ViewBindings.findChildViewById(rootView, id);
            if (header1 == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The id is all lowercase (toolbarimage) while the field is toolbarImage; search the
            // layout by the id.
            id = R.id.toolbarimage;
            ImageFilterView toolbarimage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarimage == null) {
                break missingId;
            }

            id = R.id.web_progress;
            ProgressBar webProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (webProgress == null) {
                break missingId;
            }

            id = R.id.web_refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Three field names differ from their ids: toolbarimage, web_progress and
            // web_refresh_layout go into toolbarImage, progressBar and refreshLayout.
            return new WebViewBinding(rootDetail1, header, statusLayout, toolbar,
                                    toolbarimage, webProgress, refreshLayout, webView);
        }
        // As in the other bindings, id here is the first child in check order that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
