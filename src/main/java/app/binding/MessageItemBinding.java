/*
 * Binds a message list item laid out in a ConstraintLayout. The item holds an image, a title and a
 * description in FolderTextViews, a hint, a time stamp, a create time, a divider view, top and
 * content sections, and the more-action and show-more controls. bind searches the eleven child ids
 * in a fixed order under the root and builds the holder from all of them plus the root. When the
 * holder is built by bind, none of the twelve fields is null; a missing id stops the search at
 * that id and throws a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.belvenix.app.ui.bookdetail.FolderTextView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView actionMore;
    public final ConstraintLayout content;
    public final FolderTextView messageDesc;
    public final AppCompatTextView messageHint;
    public final ShapeableImageView messageImg;
    /**
     * Typed as plain View because bind does not cast the item_message_line lookup, so any view
     * type is accepted there.
     */
    public final View messageLine;
    public final AppCompatTextView messageTimeStamp;
    public final FolderTextView messageTitle;
    public final TextView messageCreateTime;
    public final ConstraintLayout messageTop;
    public final TextView showMore;

    /**
     * Parameter order follows the field order. The two FolderTextViews (desc before title), the
     * two AppCompatTextViews (hint before time stamp) and the two ConstraintLayout children
     * (content before top) share types, so swapping them compiles but binds the wrong view.
     */
    public MessageItemBinding(ConstraintLayout root, ImageView actionMore, ConstraintLayout content, FolderTextView messageDesc, AppCompatTextView messageHint, ShapeableImageView messageImg, View messageLine, AppCompatTextView messageTimeStamp, FolderTextView messageTitle, TextView messageCreateTime, ConstraintLayout messageTop, TextView showMore) {
        this.root = root;
        this.actionMore = actionMore;
        this.content = content;
        this.messageDesc = messageDesc;
        this.messageHint = messageHint;
        this.messageImg = messageImg;
        this.messageLine = messageLine;
        this.messageTimeStamp = messageTimeStamp;
        this.messageTitle = messageTitle;
        this.messageCreateTime = messageCreateTime;
        this.messageTop = messageTop;
        this.showMore = showMore;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View view) {
        // i names the id under search; for example, if item_message_img is absent, the exception
        // reports it and the six ids after it are never looked up.
        int i = R.id.action_more;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.action_more);
        if (imageView != null) {
            i = R.id.cl_content;
            ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.cl_content);
            if (constraintLayout != null) {
                i = R.id.item_message_desc;
                FolderTextView folderTextView = (FolderTextView)ViewBindings.findChildViewById(view, R.id.item_message_desc);
                if (folderTextView != null) {
                    i = R.id.item_message_hint;
                    AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.item_message_hint);
                    if (appCompatTextView != null) {
                        i = R.id.item_message_img;
                        ShapeableImageView shapeableImageView = (ShapeableImageView)ViewBindings.findChildViewById(view, R.id.item_message_img);
                        if (shapeableImageView != null) {
                            i = R.id.item_message_line;
                            // Unlike the other lookups this one is not cast, which matches the
                            // plain View field it fills.
                            View view2 = ViewBindings.findChildViewById(view, R.id.item_message_line);
                            if (view2 != null) {
                                i = R.id.item_message_time_stamp;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.item_message_time_stamp);
                                if (appCompatTextView2 != null) {
                                    i = R.id.item_message_title;
                                    FolderTextView folderTextView2 = (FolderTextView)ViewBindings.findChildViewById(view, R.id.item_message_title);
                                    if (folderTextView2 != null) {
                                        i = R.id.message_create_time;
                                        TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.message_create_time);
                                        if (textView != null) {
                                            i = R.id.message_top;
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.message_top);
                                            if (constraintLayout2 != null) {
                                                i = R.id.show_more;
                                                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.show_more);
                                                if (textView2 != null) {
                                                    // The arguments put the description before the title
                                                    // and the hint before the time stamp, as the
                                                    // constructor expects. The root is cast to
                                                    // ConstraintLayout, so a root of another type throws
                                                    // ClassCastException here.
                                                    return new MessageItemBinding((ConstraintLayout)view, imageView, constraintLayout, folderTextView, appCompatTextView, shapeableImageView, view2, appCompatTextView2, folderTextView2, textView, constraintLayout2, textView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
