/*
 * Gives typed access to the views of the message_item_2 layout, whose root is a ConstraintLayout.
 * inflate builds the layout from resources, optionally adds it to a parent, and hands the root to
 * bind. bind looks up seven children by id in order and builds the holder from them and the cast
 * root. If a child is missing, it throws a NullPointerException naming the first absent id. Every
 * child it looks up is kept in a field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class MessageItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView itemMessageDesc;

  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final TextView itemMessageTitle;

  @NonNull
  public final TextView messageCreateTime;

  @NonNull
  public final ConstraintLayout messageViewMore;

  public MessageItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView actionMore,
      @NonNull ConstraintLayout clContent, @NonNull TextView itemMessageDesc,
      @NonNull AppCompatTextView itemMessageHint, @NonNull TextView itemMessageTitle,
      @NonNull TextView messageCreateTime, @NonNull ConstraintLayout messageViewMore) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.clContent = clContent;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.itemMessageTitle = itemMessageTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageViewMore = messageViewMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static MessageItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself rather than parent.
    // Passing parent still lets the root's layout params be built from parent's type.
    View root = inflater.inflate(R.layout.message_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Lookups stop at the first null result. If both item_message_hint and message_create_time are
   * missing, only item_message_hint is named.
   */
  @NonNull
  public static MessageItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.action_more;
      ImageView actionMore = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      TextView itemMessageDesc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      TextView itemMessageTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_view_more;
      ConstraintLayout messageViewMore = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageViewMore == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails here with
      // ClassCastException only after all seven children are found.
      return new MessageItemBinding2((ConstraintLayout) rootView, actionMore, clContent,
          itemMessageDesc, itemMessageHint, itemMessageTitle, messageCreateTime, messageViewMore);
    }
    // id holds whichever lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
