/*
 * Binds a menu panel layout. bind walks fifteen child lookups under the root in a fixed order, and
 * only when every one is found does it pass the root and thirteen of those children to the
 * constructor. The back, forward, refresh and report containers each come with a matching top
 * background view, and the panel also holds a close icon, a RecyclerView list, a FrameLayout, a
 * separator line and a title text. getRoot exposes the root for attaching, and callers then reach
 * the children through the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class ExternalMenuBinding implements ViewBinding {
    /**
     * back, forward, refresh and report are ConstraintLayout containers, and each is paired with
     * the TopBg view stored next to it.
     */
    public final ConstraintLayout back;

    public final View backTopBg;

    public final ImageView close;

    public final RecyclerView externalMenuList;

    public final FrameLayout externalView;

    public final ConstraintLayout forward;

    public final View forwardTopBg;

    public final ConstraintLayout refresh;

    public final View refreshTopBg;

    public final ConstraintLayout report;

    public final View reportTopBg;

    public final ConstraintLayout root;

    public final View secondLine;

    public final TextView webMenuTitle;

    /**
     * view through view5 are the back, forward, refresh and report backgrounds and then the
     * separator line; they share the plain View type, so swapping two of them still compiles but
     * binds the wrong views.
     */
    public ExternalMenuBinding(ConstraintLayout rootLayout, ConstraintLayout backLayout,
            View view, ImageView imageView, RecyclerView recyclerView, FrameLayout frameLayout,
            ConstraintLayout forwardLayout, View view2, ConstraintLayout refreshLayout,
            View view3, ConstraintLayout reportLayout, View view4, View view5, TextView textView) {
        this.root = rootLayout;
        this.back = backLayout;
        this.backTopBg = view;
        this.close = imageView;
        this.externalMenuList = recyclerView;
        this.externalView = frameLayout;
        this.forward = forwardLayout;
        this.forwardTopBg = view2;
        this.refresh = refreshLayout;
        this.refreshTopBg = view3;
        this.report = reportLayout;
        this.reportTopBg = view4;
        this.secondLine = view5;
        this.webMenuTitle = textView;
    }

    @NonNull
    public static ExternalMenuBinding bind(@NonNull View view) {
        // Lookups run in this fixed order, and i is updated before each one, so the exception
        // names the first view that is not found.
        int i = R.id.back;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.back_top_bg;
            // Background views are looked up as plain View with no cast, so any view type with
            // this ID is accepted.
            View backTopBgView = ViewBindings.findChildViewById(view, i);
            if (backTopBgView != null) {
                i = R.id.close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.external_menu_list;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.external_view;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = R.id.forward;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (constraintLayout2 != null) {
                                i = R.id.forward_top_bg;
                                View forwardTopBgView = ViewBindings.findChildViewById(view, i);
                                if (forwardTopBgView != null) {
                                    // The icon and title lookups use IDs from another R class, and
                                    // both views must be present for bind to return.
                                    i = com.appsflyer.R.id.icon;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView2 != null) {
                                        i = R.id.refresh;
                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                        if (constraintLayout3 != null) {
                                            i = R.id.refresh_top_bg;
                                            View refreshTopBgView = ViewBindings.findChildViewById(view, i);
                                            if (refreshTopBgView != null) {
                                                i = R.id.report;
                                                ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                if (constraintLayout4 != null) {
                                                    i = R.id.report_top_bg;
                                                    View reportTopBgView = ViewBindings.findChildViewById(view, i);
                                                    if (reportTopBgView != null) {
                                                        i = R.id.second_line;
                                                        View secondLineView = ViewBindings.findChildViewById(view, i);
                                                        if (secondLineView != null) {
                                                            i = com.appsflyer.R.id.title;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView != null) {
                                                                i = R.id.web_menu_title;
                                                                // webMenuTitle is filled from web_menu_title, not
                                                                // from the title view found just before it.
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView2 != null) {
                                                                    // The root is cast only here, after all fifteen
                                                                    // lookups have succeeded.
                                                                    return new ExternalMenuBinding((ConstraintLayout) view, constraintLayout, backTopBgView, imageView, recyclerView, frameLayout, constraintLayout2, forwardTopBgView, constraintLayout3, refreshTopBgView, constraintLayout4, reportTopBgView, secondLineView, textView2);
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
        // getResourceName turns the integer ID held in i into its full package:type/name form for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
