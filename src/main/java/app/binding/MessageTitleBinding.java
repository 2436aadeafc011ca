/*
 * Binds the message_title layout: a ConstraintLayout root with two AppCompatTextViews,
 * message_title and read_all_message. inflate creates the root from resources, attaches it to the
 * parent if asked, and passes it to bind. bind looks up both children and fails with a
 * NullPointerException naming the first id not found.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class MessageTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView messageTitle;

  @NonNull
  public final AppCompatTextView readAllMessage;

  public MessageTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView messageTitle, @NonNull AppCompatTextView readAllMessage) {
    this.rootView = rootView;
    this.messageTitle = messageTitle;
    this.readAllMessage = readAllMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.message_title;
      AppCompatTextView messageTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.read_all_message;
      AppCompatTextView readAllMessage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (readAllMessage == null) {
        break missingId;
      }

      // The cast follows the lookups, so a wrong root type surfaces as ClassCastException only
      // once both children are found.
      return new MessageTitleBinding((ConstraintLayout) rootView, messageTitle, readAllMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates message_title into parent (attached when asked) and binds its views. */
  @NonNull
  public static MessageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Parent is still used for
    // layout params, and it must be non-null when attachToParent is true because addView is called
    // on it.
    View root = inflater.inflate(R.layout.message_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
