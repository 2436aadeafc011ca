/*
 * Binds the rating dialog: a ConstraintLayout root with a ScoreView plus cancel and submit text
 * views. bind checks five children in order (score, cancel, content, submit, title) and keeps
 * three of them; the content and title views only have to exist. The first one not found is named
 * in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.ui.reader.dialog.end.ScoreView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScoreView bookScore;

  @NonNull
  public final AppCompatTextView rateCancel;

  @NonNull
  public final AppCompatTextView rateSubmit;

  public RateDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ScoreView bookScore,
      @NonNull AppCompatTextView rateCancel,
      @NonNull AppCompatTextView rateSubmit) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.rateCancel = rateCancel;
    this.rateSubmit = rateSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so leaving this labeled block after a failed check
    // reports that ID. For example, if rate_content is missing after book_score and rate_cancel
    // were found, the message names rate_content.
    missingId: {
      id = R.id.book_score;
      ScoreView bookScore = (ScoreView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore != null) {
        id = R.id.rate_cancel;
        AppCompatTextView rateCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (rateCancel != null) {
          id = R.id.rate_content;
          AppCompatTextView rateContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
          if (rateContent != null) {
            id = R.id.rate_submit;
            AppCompatTextView rateSubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rateSubmit != null) {
              id = R.id.rate_title;
              AppCompatTextView rateTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
              if (rateTitle != null) {
                // The root is cast, not looked up, so a root of another type throws
                // ClassCastException here.
                return new RateDialogBinding((ConstraintLayout) rootView, bookScore, rateCancel,
                    rateSubmit);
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
