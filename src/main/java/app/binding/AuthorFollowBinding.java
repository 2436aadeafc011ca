/*
 * Binds a ConstraintLayout root to five required descendant views found by resource ID, so callers
 * can reach the follow control and the status texts without repeated lookups. The static bind
 * method does every lookup in a fixed order and passes the results to the constructor, which only
 * stores the references and checks nothing. Any missing view makes bind throw, so a binding that
 * bind returns has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class AuthorFollowBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat authorFollow;

    @NonNull
    public final AppCompatImageView authorFollowIcon;

    @NonNull
    public final TextView authorFollowText;

    @NonNull
    public final TextView bookStatus;

    @NonNull
    public final TextView bookStatusDesc;

    public AuthorFollowBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayoutCompat authorFollow,
        @NonNull AppCompatImageView authorFollowIcon,
        @NonNull TextView authorFollowText,
        @NonNull TextView bookStatus,
        @NonNull TextView bookStatusDesc
    ) {
        this.rootView = rootView;
        this.authorFollow = authorFollow;
        this.authorFollowIcon = authorFollowIcon;
        this.authorFollowText = authorFollowText;
        this.bookStatus = bookStatus;
        this.bookStatusDesc = bookStatusDesc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthorFollowBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup being attempted; after a break it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error path below, so
        // only the first missing view is reported. Example: if author_follow exists but
        // author_follow_iv does not, id still holds R.id.author_follow_iv and the last three IDs
        // are never searched.
        missingId: {
            id = R.id.author_follow;
            LinearLayoutCompat authorFollow = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.author_follow);
            if (authorFollow == null) {
                break missingId;
            }

            id = R.id.author_follow_iv;
            AppCompatImageView authorFollowIv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.author_follow_iv);
            if (authorFollowIv == null) {
                break missingId;
            }

            id = R.id.author_follow_tv;
            TextView authorFollowTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.author_follow_tv);
            if (authorFollowTv == null) {
                break missingId;
            }

            id = R.id.book_status;
            TextView bookStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.book_status);
            if (bookStatus == null) {
                break missingId;
            }

            id = R.id.book_status_desc;
            TextView bookStatusDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.book_status_desc);
            if (bookStatusDesc == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout; authorFollowIcon
            // receives the view with ID author_follow_iv, and authorFollowText receives the one
            // with author_follow_tv.
            return new AuthorFollowBinding((ConstraintLayout) rootView, authorFollow, authorFollowIv,
                    authorFollowTv, bookStatus, bookStatusDesc);
        }
        // getResourceName returns the full name in package:type/entry form, which is appended to
        // the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
