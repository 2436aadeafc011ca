/*
 * Binds the comment editor layout: a ScrollView holding a close icon, a counter text, the input
 * field, a submit text and a ScoreView. bind finds all five by ID in the order they are stored and
 * aborts at the first missing one with a NullPointerException naming it. Otherwise it builds the
 * holder, whose final fields callers read to wire up listeners.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.belvenix.app.ui.bookdetail.ScoreView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class CommentEditBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public final AppCompatImageView commentEditClose;

  public final TextView countView;

  public final EditText commentEditInput;

  public final TextView commentEditSubmit;

  public final ScoreView scoreView;

  /**
   * Takes the views as they are, with no null check, so bind is the path that guarantees every
   * field is set.
   */
  public CommentEditBinding(@NonNull ScrollView rootView, AppCompatImageView commentEditClose,
      TextView countView, EditText commentEditInput, TextView commentEditSubmit, ScoreView scoreView) {
    this.rootView = rootView;
    this.commentEditClose = commentEditClose;
    this.countView = countView;
    this.commentEditInput = commentEditInput;
    this.commentEditSubmit = commentEditSubmit;
    this.scoreView = scoreView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEditBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.comment_edit_close;
      AppCompatImageView commentEditClose = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentEditClose == null) {
        break missingId;
      }

      id = R.id.comment_edit_count;
      TextView countView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      EditText commentEditInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentEditInput == null) {
        break missingId;
      }

      id = R.id.comment_edit_submit;
      TextView commentEditSubmit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentEditSubmit == null) {
        break missingId;
      }

      id = R.id.score_view;
      ScoreView scoreView = (ScoreView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      // Casting the root to ScrollView fails with ClassCastException if the inflated layout's top
      // view is of another class.
      return new CommentEditBinding((ScrollView) rootView, commentEditClose, countView, commentEditInput,
          commentEditSubmit, scoreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
