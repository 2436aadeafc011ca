/*
 * Binds a ConstraintLayout-rooted row holding a clear icon and a text view. bind finds both by id,
 * throws a NullPointerException naming the first one absent, and otherwise builds the binding
 * around the cast root.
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

public final class ItemHistoryBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView itemHistoryClear;

  public final TextView itemHistoryWord;

  public ItemHistoryBinding(ConstraintLayout root, AppCompatImageView itemHistoryClear,
      TextView itemHistoryWord) {
    this.root = root;
    this.itemHistoryClear = itemHistoryClear;
    this.itemHistoryWord = itemHistoryWord;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can name the id that failed. With the clear icon
    // missing, the message names item_history_clear and the word view is never searched.
    int id;
    missingId: {
      id = R.id.item_history_clear;
      AppCompatImageView itemHistoryClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryClear == null) {
        break missingId;
      }

      id = R.id.item_history_word;
      TextView itemHistoryWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryWord == null) {
        break missingId;
      }

      return new ItemHistoryBinding((ConstraintLayout) rootView, itemHistoryClear, itemHistoryWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
