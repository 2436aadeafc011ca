/*
 * Binds the rating layout. bind checks seven children of a ConstraintLayout root in a fixed order,
 * nesting each later lookup inside the previous success, and throws with the resource name of the
 * first id it cannot find. The binding keeps only the emoji image, the star rating and the submit
 * text; the root goes into the root field that getRoot returns. The other layouts and title views
 * only decide whether binding succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.ui.bookdetail.StarView;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class ScoreViewBinding implements ViewBinding {
    /**
     * The emoji image shown next to the rating; it is never null once bind has returned normally.
     */
    public final AppCompatImageView storyDevelopmentEmoji;

    public final StarView storyDevelopmentRating;

    public final ConstraintLayout root;

    public final TextView submit;

    /**
     * Arguments run root, emoji, rating, submit, which differs from the field declaration order,
     * so a caller must follow the parameter list rather than the fields.
     */
    public ScoreViewBinding(ConstraintLayout rootLayout,
            AppCompatImageView appCompatImageView, StarView starView, TextView textView) {
        this.root = rootLayout;
        this.storyDevelopmentEmoji = appCompatImageView;
        this.storyDevelopmentRating = starView;
        this.submit = textView;
    }

    @NonNull
    public static ScoreViewBinding bind(@NonNull View view) {
        // i is reassigned before every lookup, so on failure it names the view that was missing.
        // For example, a layout with no submit view reports the submit id even though the first
        // five views were found.
        int i = R.id.story_development_emoji;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            // The inner layouts and both title views are required for binding, but only the emoji,
            // rating and submit views are kept.
            i = R.id.story_development_ll;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.story_development_rating;
                StarView starView = (StarView) ViewBindings.findChildViewById(view, i);
                if (starView != null) {
                    i = R.id.story_development_rl;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = R.id.story_development_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.submit;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                // The title id comes from the com.appsflyer R class rather than
                                // the app's own R class; the lookup still has to find a view for
                                // binding to succeed.
                                i = com.appsflyer.R.id.title;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    // textView2 is the submit view; the story_development_title
                                    // text is checked for presence and then left out.
                                    return new ScoreViewBinding((ConstraintLayout) view, appCompatImageView, starView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
