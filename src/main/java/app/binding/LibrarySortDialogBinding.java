/*
 * Binds the library sort dialog, which has a ConstraintLayout root. bind requires three radio
 * buttons, the sort RadioGroup and a title text, checked in that order, but keeps only the group
 * and the root. Each button is found by its own ID under the root, and a missing one aborts
 * binding with a NullPointerException that names it.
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

public final class LibrarySortDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup sortGroup;

  public LibrarySortDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RadioGroup sortGroup) {
    this.rootView = rootView;
    this.sortGroup = sortGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrarySortDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so leaving this labeled block through any failed check
    // carries the ID of the first absent view to the message. With the default button present and
    // dialog_library_more_recent_reading absent, that second ID is the one named.
    missingId: {
      id = R.id.dialog_library_more_default;
      RadioButton moreDefault = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (moreDefault != null) {
        id = R.id.dialog_library_more_recent_reading;
        RadioButton moreRecentReading = (RadioButton) ViewBindings.findChildViewById(rootView, id);
        if (moreRecentReading != null) {
          id = R.id.dialog_library_more_time_updated;
          RadioButton moreTimeUpdated = (RadioButton) ViewBindings.findChildViewById(rootView, id);
          if (moreTimeUpdated != null) {
            id = R.id.dialog_library_sort;
            RadioGroup sortGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (sortGroup != null) {
              // The root is cast here rather than found, so a root that is not a ConstraintLayout
              // throws ClassCastException before title_tips is looked up.
              ConstraintLayout libraryMoreDialog = (ConstraintLayout) rootView;
              id = R.id.title_tips;
              TextView titleTips = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (titleTips != null) {
                return new LibrarySortDialogBinding(libraryMoreDialog, sortGroup);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
