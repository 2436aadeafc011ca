/*
 * Binds one event row whose root is a ConstraintLayout, holding its cover image and two text
 * views. bind() requires the cover, description and name children in that order and throws naming
 * the first one missing; the row container is the root itself. The constructor then publishes
 * three extra fields that reuse the same objects under other names.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class EventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemEventCover;

  @NonNull
  public final TextView itemEventDesc;

  @NonNull
  public final TextView itemEventName;

  @NonNull
  public final ConstraintLayout llContainer;

  /** The same views under the names the recharge dialog uses: the prize's title, its price condition and the row. */
  @NonNull
  public final TextView itemEventTitle;

  @NonNull
  public final TextView itemEventPrice;

  @NonNull
  public final ConstraintLayout itemEventRoot;

  /**
   * The aliases pair up crosswise: itemEventTitle takes the name view, itemEventPrice the
   * description view and itemEventRoot the container, which bind sets to the root. Setting text
   * through itemEventTitle therefore changes itemEventName.
   */
  public EventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemEventCover, @NonNull TextView itemEventDesc,
      @NonNull TextView itemEventName, @NonNull ConstraintLayout llContainer) {
    this.rootView = rootView;
    this.itemEventCover = itemEventCover;
    this.itemEventDesc = itemEventDesc;
    this.itemEventName = itemEventName;
    this.llContainer = llContainer;
    this.itemEventTitle = itemEventName;
    this.itemEventPrice = itemEventDesc;
    this.itemEventRoot = llContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the throw can name it.
    int id;
    missingId: {
      id = R.id.item_event_cover;
      AppCompatImageView itemEventCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemEventCover == null) {
        break missingId;
      }

      id = R.id.item_event_desc;
      TextView itemEventDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemEventDesc == null) {
        break missingId;
      }

      id = R.id.item_event_name;
      TextView itemEventName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemEventName == null) {
        break missingId;
      }

      // No lookup is needed for the container because the root is reused. It cannot trigger the
      // missing-view exception, only a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      return new EventItemBinding((ConstraintLayout) rootView, itemEventCover, itemEventDesc,
          itemEventName, llContainer);
    }
    // Reached by break only; with item_event_name absent, the message ends in that name after the
    // other two lookups pass.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
