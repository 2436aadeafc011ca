/*
 * Binds a menu entry layout rooted at a ConstraintLayout, exposing its LottieAnimationView icon,
 * its label and a badge TextView. bind looks them up in that order and returns a binding only when
 * all three exist, otherwise throwing with the resource name of the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class MenuItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView badge;

    @NonNull
    public final LottieAnimationView menuIcon;

    @NonNull
    public final TextView menuText;

    /**
     * Parameter order (icon, text, badge) differs from field declaration order, which lists badge
     * first; bind passes its arguments to match the parameters.
     */
    public MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView menuIcon,
            @NonNull TextView menuText, @NonNull TextView badge) {
        this.rootView = rootView;
        this.badge = badge;
        this.menuIcon = menuIcon;
        this.menuText = menuText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lmi_menu_item;
            LottieAnimationView menuIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (menuIcon != null) {
                id = R.id.lmi_menu_text;
                TextView menuText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (menuText != null) {
                    // The root cast happens before the badge lookup, so a root that is not a
                    // ConstraintLayout fails with ClassCastException even when tv_badge is
                    // missing.
                    ConstraintLayout root = (ConstraintLayout) rootView;

                    id = R.id.tv_badge;
                    TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
                    // No else follows this check; a missing badge leaves id at tv_badge from the
                    // assignment above.
                    if (badge != null) {
                        return new MenuItemBinding(root, menuIcon, menuText, badge);
                    }
                } else {
                    id = R.id.lmi_menu_text;
                }
            } else {
                id = R.id.lmi_menu_item;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
