/*
 * Binds a rating panel with an emoji image, a StarView rating, a title, a development section and
 * a submit button. bind checks seven children in order and keeps six, plus the root. The
 * story_development_ll LinearLayout must exist but is not stored, and emoji is also exposed as
 * storyDevelopmentEmoji. A missing child ends binding with a NullPointerException naming it.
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

public final class StoryDevelopmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView emoji;
  /** The same view as emoji, under the name the screen code uses. */
  public final AppCompatImageView storyDevelopmentEmoji;
    public final StarView rating;
    /**
     * This is bound from story_development_rl. The separate story_development_ll is a LinearLayout
     * that is checked but has no field.
     */
    public final RelativeLayout developmentLayout;
    public final TextView developmentTitle;
    public final TextView submit;
    public final TextView title;

    public StoryDevelopmentBinding(ConstraintLayout root,
        AppCompatImageView emoji, StarView rating,
        RelativeLayout developmentLayout, TextView developmentTitle,
        TextView submit, TextView title) {
        this.root = root;
        this.emoji = emoji;
        // This line is set after emoji, so both fields point at the same view; moving it above the
        // emoji assignment would store null.
        this.storyDevelopmentEmoji = this.emoji;
        this.rating = rating;
        this.developmentLayout = developmentLayout;
        this.developmentTitle = developmentTitle;
        this.submit = submit;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static StoryDevelopmentBinding bind(@NonNull View rootView) {
        // Every listed child must exist; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.story_development_emoji;
            AppCompatImageView emoji = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (emoji == null) {
                break missingId;
            }

            id = R.id.story_development_ll;
            // Checked for presence only, so a layout without this LinearLayout cannot be bound
            // even though no field keeps it.
            LinearLayout storyDevelopmentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (storyDevelopmentLl == null) {
                break missingId;
            }

            id = R.id.story_development_rating;
            // StarView comes from the book detail UI package; the cast throws ClassCastException
            // if the layout uses another class for this id.
            StarView rating = (StarView) ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.story_development_rl;
            RelativeLayout developmentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (developmentLayout == null) {
                break missingId;
            }

            id = R.id.story_development_title;
            TextView developmentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (developmentTitle == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // Unlike the other ids here, the title id is taken from another package's R class.
            id = com.appsflyer.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new StoryDevelopmentBinding((ConstraintLayout) rootView, emoji, rating,
                                    developmentLayout, developmentTitle, submit, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
