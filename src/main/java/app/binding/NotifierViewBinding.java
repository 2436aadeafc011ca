/*
 * Binds a MaterialCardView root to its button text, icon, and message views, found by resource ID.
 * bind checks the three IDs in order and throws on the first one that is absent; otherwise it
 * builds the binding, whose constructor just stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class NotifierViewBinding implements ViewBinding {
    public final @NonNull MaterialCardView rootView;

    @NonNull
    public final TextView notifierViewButton;

    @NonNull
    public final ImageView notifierViewIcon;

    @NonNull
    public final TextView notifierViewMessage;

    public NotifierViewBinding(
        @NonNull MaterialCardView rootView,
        @NonNull TextView notifierViewButton,
        @NonNull ImageView notifierViewIcon,
        @NonNull TextView notifierViewMessage
    ) {
        this.rootView = rootView;
        this.notifierViewButton = notifierViewButton;
        this.notifierViewIcon = notifierViewIcon;
        this.notifierViewMessage = notifierViewMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifierViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path can report the missing view's ID.
        int id;
        missingId: {
            // notifierViewButton is declared as a TextView, so the view with this ID may be any
            // TextView subclass; any other type throws ClassCastException.
            id = R.id.notifier_view_button;
            TextView notifierViewButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.notifier_view_button);
            if (notifierViewButton == null) {
                break missingId;
            }

            id = R.id.notifier_view_icon;
            ImageView notifierViewIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.notifier_view_icon);
            if (notifierViewIcon == null) {
                break missingId;
            }

            id = R.id.notifier_view_message;
            TextView notifierViewMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.notifier_view_message);
            if (notifierViewMessage == null) {
                break missingId;
            }

            return new NotifierViewBinding((MaterialCardView) rootView, notifierViewButton,
                    notifierViewIcon, notifierViewMessage);
        }
        // Example: if only notifier_view_message is absent, the first two lookups succeed, id is
        // R.id.notifier_view_message, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
