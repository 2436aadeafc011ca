/*
 * Holds typed references to a channel list item's views: two icons, two text labels and the root.
 * bind casts the root first, then looks up four children in order, and any missing one ends
 * binding with a NullPointerException naming its resource. The constructor stores what bind found,
 * and getRoot returns the root.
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

public final class ChannelItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * This is the same object as rootView, because bind passes the one root view for both
     * parameters, so either field reaches the same layout.
     */
    public final ConstraintLayout layout;
    public final AppCompatImageView channelIcon;
    public final AppCompatImageView selectedIcon;
    public final AppCompatTextView channelExtraDiscount;
    public final AppCompatTextView channelName;

    public ChannelItemBinding(ConstraintLayout rootView,
        ConstraintLayout layout, AppCompatImageView channelIcon,
        AppCompatImageView selectedIcon,
        AppCompatTextView channelExtraDiscount,
        AppCompatTextView channelName) {
        this.rootView = rootView;
        this.layout = layout;
        this.channelIcon = channelIcon;
        this.selectedIcon = selectedIcon;
        this.channelExtraDiscount = channelExtraDiscount;
        this.channelName = channelName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelItemBinding bind(@NonNull View rootView) {
        // Every listed child must exist; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type fails with
            // ClassCastException even when every child is present.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Lookup order only affects which error is reported: if iv_channel_icon and
            // iv_selected are both absent, id still holds iv_channel_icon when the block is left,
            // so that is the one named.
            id = R.id.iv_channel_icon;
            AppCompatImageView channelIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (channelIcon == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            AppCompatImageView selectedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }

            id = R.id.tv_channel_extra_discount;
            AppCompatTextView channelExtraDiscount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (channelExtraDiscount == null) {
                break missingId;
            }

            id = R.id.tv_channel_name;
            AppCompatTextView channelName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (channelName == null) {
                break missingId;
            }

            return new ChannelItemBinding((ConstraintLayout) rootView, layout, channelIcon,
                                    selectedIcon, channelExtraDiscount, channelName);
        }
        // getResourceName gives the full package:type/entry form, and it throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
