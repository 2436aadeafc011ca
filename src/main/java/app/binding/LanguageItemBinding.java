/*
 * Gives typed access to a layout holding a check icon and a text. bind finds both children by id,
 * throws with the missing id's resource name if either is absent, and casts the root to
 * ConstraintLayout before building the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

public final class LanguageItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final TextView text;

  public LanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the lookup that returned null, so the message names
    // that view.
    missingId: {
      id = R.id.language_select_item_check;
      AppCompatImageView checkIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.language_select_item_text;
      TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type throws
      // ClassCastException here and not earlier.
      return new LanguageItemBinding((ConstraintLayout) rootView, checkIcon, text);
    }
    // For example, if the text view is absent, id is R.id.language_select_item_text and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
