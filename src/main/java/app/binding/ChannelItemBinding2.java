/*
 * Binds the views of a channel list row. bind looks up four required children under a
 * ConstraintLayout root by ID, checking each in turn, and passes them with the root to the
 * constructor, which stores them in public final fields. getRoot returns that root, so callers can
 * attach the row and then reach each child without further lookups. A missing child stops binding
 * with an exception that names its resource.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class ChannelItemBinding2 implements ViewBinding {
    public final AppCompatImageView channelIcon;

    public final AppCompatTextView channelExtraDiscount;

    public final AppCompatTextView channelName;

    public final ConstraintLayout root;

    public final ConstraintLayout container;

    public final AppCompatImageView selectedIcon;

    public ChannelItemBinding2(ConstraintLayout rootLayout, ConstraintLayout containerLayout,
            AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
            AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.root = rootLayout;
        this.container = containerLayout;
        this.channelIcon = appCompatImageView;
        this.selectedIcon = appCompatImageView2;
        this.channelExtraDiscount = appCompatTextView;
        this.channelName = appCompatTextView2;
    }

    @NonNull
    public static ChannelItemBinding2 bind(@NonNull View view) {
        // The cast comes first, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is searched.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always holds the ID looked up last, so a null lookup makes the exception below name
        // that view; if iv_channel_icon is found but iv_selected is not, i is R.id.iv_selected
        // when the throw is reached.
        int i = R.id.iv_channel_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.iv_selected;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = R.id.tv_channel_extra_discount;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    i = R.id.tv_channel_name;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView2 != null) {
                        // The same layout is passed twice, so root and container refer to one
                        // object.
                        return new ChannelItemBinding2(constraintLayout, constraintLayout, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
