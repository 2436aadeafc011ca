/*
 * Binds a splash layout with a ConstraintLayout root to an active image, a logo image and logo
 * text, an active-content container, a countdown group with its number text, and a second logo
 * text view. bind performs eight ID lookups in order and builds the binding only when every one
 * succeeds. Otherwise it throws a NullPointerException named after the first absent ID. The
 * splash_active_logo group is required by bind but not kept in any field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class SplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final AppCompatImageView splashActive;
    public final AppCompatImageView logoImage;
    public final AppCompatTextView logoText;
    public final ConstraintLayout activeView;
    public final LinearLayoutCompat countdown;
    public final AppCompatTextView countdownNum;
    public final TextView logoTv;

    /**
     * The parameter linearLayoutCompat becomes the countdown field; all eight arguments are stored
     * as given.
     */
    public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView splashActive, @NonNull AppCompatImageView logoImage, @NonNull AppCompatTextView logoText, @NonNull ConstraintLayout activeView, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull AppCompatTextView countdownNum, @NonNull TextView logoTv) {
        this.rootView = rootView;
        this.splashActive = splashActive;
        this.logoImage = logoImage;
        this.logoText = logoText;
        this.activeView = activeView;
        this.countdown = linearLayoutCompat;
        this.countdownNum = countdownNum;
        this.logoTv = logoTv;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SplashBinding bind(@NonNull View view) {
        // i is reassigned before every lookup, so the thrown message always reflects the step that
        // failed; for example, a missing splash_countdown_num leaves i at
        // R.id.splash_countdown_num.
        int i = R.id.splash_active;
        AppCompatImageView splashActive = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.splash_active);
        if (splashActive != null) {
            i = R.id.splash_active_logo;
            // The logo group is checked only for presence; the cast also requires it to be a
            // LinearLayoutCompat when found.
            if (((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.splash_active_logo)) != null) {
                i = R.id.splash_active_logo_iv;
                AppCompatImageView logoImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.splash_active_logo_iv);
                if (logoImage != null) {
                    i = R.id.splash_active_logo_tv;
                    AppCompatTextView logoText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.splash_active_logo_tv);
                    if (logoText != null) {
                        i = R.id.splash_active_view;
                        ConstraintLayout activeView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.splash_active_view);
                        if (activeView != null) {
                            i = R.id.splash_countdown;
                            LinearLayoutCompat countdown = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.splash_countdown);
                            if (countdown != null) {
                                i = R.id.splash_countdown_num;
                                AppCompatTextView countdownNum = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.splash_countdown_num);
                                if (countdownNum != null) {
                                    i = R.id.splash_logo_tv;
                                    // splash_logo_tv is cast only to TextView, so it may be any
                                    // TextView subclass, unlike the AppCompatTextView fields
                                    // above.
                                    TextView logoTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.splash_logo_tv);
                                    if (logoTv != null) {
                                        // All eight views exist at this point; the view passed to
                                        // bind becomes rootView and must be a ConstraintLayout.
                                        return new SplashBinding((ConstraintLayout) view, splashActive, logoImage, logoText, activeView, countdown, countdownNum, logoTv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever check fails first, with i naming that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
