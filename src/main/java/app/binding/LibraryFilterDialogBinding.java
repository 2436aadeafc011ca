/*
 * Binds the library filter dialog, whose root must be a ConstraintLayout. bind checks four
 * children by ID, in order: the filter RadioGroup, the all and updated-today radio buttons, and
 * the title text. It keeps only the group and the root, and the first absent ID is reported in a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class LibraryFilterDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup filterGroup;

  public LibraryFilterDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RadioGroup filterGroup) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If a nested check fails and control leaves this labeled
    // block, the error names the missing view; for example, a missing
    // dialog_library_more_updated_today is reported by that name.
    missingId: {
      id = R.id.dialog_library_filter;
      RadioGroup filterGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (filterGroup != null) {
        id = R.id.dialog_library_more_all;
        RadioButton all = (RadioButton) ViewBindings.findChildViewById(rootView, id);
        if (all != null) {
          id = R.id.dialog_library_more_updated_today;
          RadioButton updatedToday = (RadioButton) ViewBindings.findChildViewById(rootView, id);
          if (updatedToday != null) {
            // The root cast sits between lookups, so a wrong root type throws ClassCastException
            // before title_tips is checked.
            ConstraintLayout libraryMoreDialog = (ConstraintLayout) rootView;
            id = R.id.title_tips;
            TextView titleTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTips != null) {
              return new LibraryFilterDialogBinding(libraryMoreDialog, filterGroup);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
