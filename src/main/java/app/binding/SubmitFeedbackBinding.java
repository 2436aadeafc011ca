/*
 * Binds the feedback form. inflate creates the feedback_2 layout, attaches it if asked, and hands
 * the root to bind. bind requires nine children of a CoordinatorLayout root in a fixed order,
 * leaves a labeled block at the first missing one and throws with its resource name; otherwise it
 * builds the binding. The constructor keeps eight of the children and sets feedBackEditInput to
 * the same object as input, so both names always refer to one edit text.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the feedback form: text input with its counter, image and type grids, toolbar and submit
 * action.
 */
public final class SubmitFeedbackBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final TextView count;

  public final AppCompatEditText input;
  /** The same view as input, under the name the item code uses. */
  public final AppCompatEditText feedBackEditInput;

  public final TextView submit;

  public final RecyclerView imageGrid;

  public final TextView imageGridCount;

  public final Toolbar toolbar;

  public final RecyclerView typeGrid;

  public final TextView typeTitle;

  /**
   * Arguments are positional and several share TextView or RecyclerView, so their order must match
   * bind's call: count, input, submit, image grid, image count, toolbar, type grid, type title.
   */
  public SubmitFeedbackBinding(CoordinatorLayout rootView, TextView count, AppCompatEditText input,
      TextView submit, RecyclerView imageGrid, TextView imageGridCount, Toolbar toolbar,
      RecyclerView typeGrid, TextView typeTitle) {
    this.rootView = rootView;
    this.count = count;
    this.input = input;
    // Reads the input field set just above, so it must follow that assignment.
    this.feedBackEditInput = this.input;
    this.submit = submit;
    this.imageGrid = imageGrid;
    this.imageGridCount = imageGridCount;
    this.toolbar = toolbar;
    this.typeGrid = typeGrid;
    this.typeTitle = typeTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Nine views are required; the first absent one in this order is reported by resource name.
   */
  @NonNull
  public static SubmitFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The add-image title is required only as a presence check and is not stored in the binding.
      id = R.id.feed_back_addimage_title;
      TextView feedBackAddimageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedBackAddimageTitle == null) {
        break missingId;
      }

      // Field names differ from the layout IDs, so searching by the ID does not find the field
      // directly.
      id = R.id.feed_back_edit_count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_input;
      AppCompatEditText input = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.feed_back_submit;
      // submit is typed as TextView, so any TextView subclass under this id passes the cast.
      TextView submit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.img_grid;
      RecyclerView imageGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.img_grid_count;
      TextView imageGridCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageGridCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view must be the androidx Toolbar; a platform android.widget.Toolbar under this id
      // fails the cast.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The type grid field is looked up under a differently named group ID.
      id = R.id.type_grid_group;
      RecyclerView typeGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeGrid == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException.
      return new SubmitFeedbackBinding((CoordinatorLayout) rootView, count, input, submit, imageGrid,
          imageGridCount, toolbar, typeGrid, typeTitle);
    }
    // Only a break gets here. For example, a form with every view up to img_grid_count but no
    // toolbar reports the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates feedback_2 into parent (attached when asked) and binds its views. */
  @NonNull
  public static SubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The view is then added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }
}
