/*
 * Binds a book detail header view and exposes the age badge, category, rating, title, two divider
 * views and two serial-status labels. bind checks thirteen ids in a fixed order through nested
 * ifs, and only the innermost branch builds the binding. Each level that fails drops to its own
 * throw, so the exception names exactly the first id that returned null. Four of the checked views
 * serve only as presence checks and are dropped after bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvenix.app.ui.bookdetail.StarView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a book detail header. Several required children, such as author views and the top
 * background, are checked but not stored in fields.
 */
public final class DetailCoverHeaderBinding implements ViewBinding {
    /**
     * None of these fields is annotated, but bind always fills all of them with non-null views;
     * only direct constructor calls can leave one null.
     */
    public final ConstraintLayout root;
    public final ImageView ageClass;
    public final TextView category;
    public final StarView rating;
    public final TextView title;
    /**
     * Typed as plain View, so the divider ids may point at any widget class without a cast
     * failure.
     */
    public final View line1;
    public final View line2;
    public final TextView serialStatus;
    public final TextView serialStatus2;

    /**
     * Argument order is root, age badge, category, rating, title, line1, line2, then the two
     * status labels; bind passes them in that order.
     */
    public DetailCoverHeaderBinding(ConstraintLayout root, ImageView ageClass, TextView category, StarView rating, TextView title, View line1, View line2, TextView serialStatus, TextView serialStatus2) {
        this.root = root;
        this.ageClass = ageClass;
        this.category = category;
        this.rating = rating;
        this.title = title;
        this.line1 = line1;
        this.line2 = line2;
        this.serialStatus = serialStatus;
        this.serialStatus2 = serialStatus2;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static DetailCoverHeaderBinding bind(@NonNull View view) {
        // Unlike the other bindings, there is no shared id variable here. Each failed lookup has
        // its own throw, nested in reverse order further down.
        LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.book_author);
        if (linearLayout != null) {
            TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.book_author_name);
            if (textView != null) {
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.book_author_right);
                if (imageView != null) {
                    ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, R.id.book_detail_age_class);
                    if (imageView2 != null) {
                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.book_detail_category);
                        if (textView2 != null) {
                            // The rating must be a StarView in the layout; any other class fails
                            // this cast with ClassCastException, not with the missing-view
                            // message.
                            StarView starView = (StarView)ViewBindings.findChildViewById(view, R.id.book_detail_rating);
                            if (starView != null) {
                                TextView textView3 = (TextView)ViewBindings.findChildViewById(view, R.id.book_detail_title);
                                if (textView3 != null) {
                                    ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, R.id.img_top_background);
                                    if (imageView3 != null) {
                                        // line1 resolves through com.appsflyer.R while line2 uses
                                        // the app's R. Both ids must exist in the inflated layout.
                                        View view2 = ViewBindings.findChildViewById(view, com.appsflyer.R.id.line1);
                                        if (view2 != null) {
                                            View view3 = ViewBindings.findChildViewById(view, R.id.line2);
                                            if (view3 != null) {
                                                TextView textView4 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_serial_status);
                                                if (textView4 != null) {
                                                    TextView textView5 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_serial_status2);
                                                    if (textView5 != null) {
                                                        // book_author, book_author_name, book_author_right
                                                        // and img_top_background are required but not passed
                                                        // here. serialStatus and serialStatus2 are both
                                                        // TextViews, so their order matters.
                                                        return new DetailCoverHeaderBinding((ConstraintLayout)view, imageView2, textView2, starView, textView3, view2, view3, textView4, textView5);
                                                    }

                                                    // Each throw names its own literal id. Adding a
                                                    // lookup means adding a matching throw at the right
                                                    // nesting depth.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_serial_status2)));
                                                }

                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_serial_status)));
                                            }

                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.line2)));
                                        }

                                        // Uses the same library id as the line1 lookup, so the
                                        // message names the id that was actually searched for.
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.appsflyer.R.id.line1)));
                                    }

                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_top_background)));
                                }

                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.book_detail_title)));
                            }

                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.book_detail_rating)));
                        }

                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.book_detail_category)));
                    }

                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.book_detail_age_class)));
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.book_author_right)));
            }

            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.book_author_name)));
        }

        // Reached only when the very first lookup, book_author, gives null; every deeper failure
        // throws inside its own branch before this line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.book_author)));
    }
}
