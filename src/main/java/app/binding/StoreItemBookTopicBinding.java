/*
 * Holds the root ConstraintLayout of a store_item_book_topic layout plus its cover image and name
 * label. inflate creates the layout and calls bind. bind finds the cover and then the name under
 * the root, throws with the first missing id's name, and otherwise builds the binding.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class StoreItemBookTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView topicCover;

  @NonNull
  public final TextView topicName;

  /**
   * The name label comes first in this parameter list, before the root and the cover; the fields
   * do not follow that order, so callers must match this signature, as bind does.
   */
  public StoreItemBookTopicBinding(@NonNull TextView topicName,
      @NonNull ConstraintLayout rootView, @NonNull ShapeableImageView topicCover) {
    this.rootView = rootView;
    this.topicCover = topicCover;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBookTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cover is looked up before the name, so if both are missing the message names the cover
      // id.
      id = R.id.store_item_book_topic_cover;
      ShapeableImageView topicCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (topicCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_topic_name;
      TextView topicName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      return new StoreItemBookTopicBinding(topicName, (ConstraintLayout) rootView, topicCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates store_item_book_topic into parent (attached when asked) and binds its views. */
  @NonNull
  public static StoreItemBookTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; the next step adds the view when asked, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.store_item_book_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
