/*
 * Binds a watch-ad prompt that requires eleven children but stores only four: join, line, top_up
 * and watch_ad. The other seven (bottom_view, content1, content2, the three titles and
 * watch_ad_view) are only checked for presence, so removing any of them from the layout makes bind
 * throw.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import views.RootBinding;

public final class WatchAdBinding implements RootBinding {

    public final ConstraintLayout rootView;
    public final TextView join;
    /**
     * A plain View with no cast, so a view of any type that carries the line id is accepted.
     */
    public final View line;
    public final TextView topUp;
    public final TextView watchAd;

    /**
     * Three of the arguments are TextViews; keep them in join, topUp, watchAd order to match bind.
     */
    public WatchAdBinding(ConstraintLayout constraintLayout, TextView textView, View view, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.join = textView;
        this.line = view;
        this.topUp = textView2;
        this.watchAd = textView3;
    }

    @NonNull
    public static WatchAdBinding bind(@NonNull View view) {
        // i holds the id of each lookup before it runs, so the exception names the first missing
        // child.
        int i = R.id.bottom_view;
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_view)) != null) {
            i = R.id.content1;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.content1)) != null) {
                i = R.id.content2;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.content2)) != null) {
                    i = R.id.join;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.join);
                    if (textView != null) {
                        i = R.id.line;
                        View line = ViewBindings.findChildViewById(view, R.id.line);
                        if (line != null) {
                            // The root is cast here, before the title checks, so a root that is
                            // not a ConstraintLayout throws ClassCastException even if a title is
                            // missing.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            i = R.id.title1;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.title1)) != null) {
                                i = R.id.title2;
                                if (((TextView) ViewBindings.findChildViewById(view, R.id.title2)) != null) {
                                    i = R.id.title3;
                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.title3)) != null) {
                                        i = R.id.top_up;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.top_up);
                                        if (textView2 != null) {
                                            i = R.id.watch_ad;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.watch_ad);
                                            if (textView3 != null) {
                                                i = R.id.watch_ad_view;
                                                // watch_ad_view is the last check; it must exist
                                                // even though no field refers to it.
                                                if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.watch_ad_view)) != null) {
                                                    return new WatchAdBinding(constraintLayout, textView, line, textView2, textView3);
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
        // Example: if title2 is missing, i equals R.id.title2 and the message ends in
        // package:id/title2; title3 and the later lookups are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // RootBinding
    public final View getRoot() {
        return this.rootView;
    }
}
