/*
 * Binds a hot-word list item whose root LinearLayoutCompat also serves as the item container. bind
 * casts the root first, then looks up the word text and its icon, throwing with the first missing
 * id's name. It passes the root twice, so rootView and itemContainer are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class ItemHotWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat itemContainer;

  @NonNull
  public final TextView hotWord;

  @NonNull
  public final AppCompatImageView hotWordIcon;

  public ItemHotWordBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final LinearLayoutCompat itemContainer, @NonNull final TextView hotWord,
      @NonNull final AppCompatImageView hotWordIcon) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.hotWord = hotWord;
    this.hotWordIcon = hotWordIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotWordBinding bind(@NonNull final View rootView) {
    // Cast before the labelled block, so a root of the wrong type throws ClassCastException before
    // any lookup runs.
    final LinearLayoutCompat itemContainer = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      id = R.id.item_hot_word;
      final TextView hotWord = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hotWord == null) {
        break missingId;
      }

      id = R.id.item_hot_word_ic;
      final AppCompatImageView hotWordIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hotWordIcon == null) {
        break missingId;
      }

      // itemContainer fills both the root slot and the container slot.
      return new ItemHotWordBinding(itemContainer, itemContainer, hotWord,
          hotWordIcon);
    }
    // id names whichever of the two lookups failed first.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
