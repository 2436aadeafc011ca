/*
 * View binding of the read-end page: bind finds six views by id under the root, and the private
 * constructor stores them with the root in final fields that getRoot and callers read.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

/** Binding for the reader's end page (layout read_end_fragment). */
public final class ReadEndFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Toolbar toolbar;
    public final StatusLayout statusLayout;
    public final RecyclerView bookEndList;
    public final TextView readNow;
    public final FrameLayout giftSuccessFrame;
    public final ImageView giftSuccessImage;

    /**
     * Private, so instances only come from bind after every lookup has succeeded.
     */
    private ReadEndFragmentBinding(FrameLayout rootView, Toolbar toolbar, StatusLayout statusLayout,
            RecyclerView bookEndList, TextView readNow, FrameLayout giftSuccessFrame, ImageView giftSuccessImage) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.statusLayout = statusLayout;
        this.bookEndList = bookEndList;
        this.readNow = readNow;
        this.giftSuccessFrame = giftSuccessFrame;
        this.giftSuccessImage = giftSuccessImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root passed to bind, not any of the looked-up children.
        return rootView;
    }

    @NonNull
    public static ReadEndFragmentBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when a lookup fails the exception names that
        // first missing view.
        int id = R.id.toolbar;
        Toolbar toolbar = rootView.findViewById(id);
        // Each lookup runs only when the one before found its view, so the first missing one stops
        // the chain.
        if (toolbar != null) {
            id = R.id.status_layout;
            StatusLayout statusLayout = rootView.findViewById(id);
            if (statusLayout != null) {
                id = R.id.book_end_list;
                RecyclerView bookEndList = rootView.findViewById(id);
                if (bookEndList != null) {
                    id = R.id.read_now;
                    TextView readNow = rootView.findViewById(id);
                    if (readNow != null) {
                        id = R.id.gift_success_frame;
                        FrameLayout giftSuccessFrame = rootView.findViewById(id);
                        if (giftSuccessFrame != null) {
                            id = R.id.gift_success_image;
                            ImageView giftSuccessImage = rootView.findViewById(id);
                            if (giftSuccessImage != null) {
                                // The root is cast to FrameLayout, so a different root type throws
                                // a ClassCastException here.
                                return new ReadEndFragmentBinding((FrameLayout) rootView, toolbar, statusLayout,
                                        bookEndList, readNow, giftSuccessFrame, giftSuccessImage);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
