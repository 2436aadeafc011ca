/*
 * Binds a feedback screen. bind looks below the CoordinatorLayout root for an app bar, a
 * FrameLayout container, two text actions and a toolbar, in that order, and builds the binding
 * from every one of them except the app bar. If any of the five is absent, the labelled block is
 * left early and a NullPointerException names the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView feedbackAction;

  @NonNull
  public final TextView feedbackActionMine;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references without checks.
   */
  public FeedbackBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final FrameLayout container, @NonNull final TextView feedbackAction,
      @NonNull final TextView feedbackActionMine, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.feedbackAction = feedbackAction;
    this.feedbackActionMine = feedbackActionMine;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The app bar must exist for bind to succeed, though the binding keeps no reference to it.
      id = R.id.appbar_layout;
      final AppBarLayout appbarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.container;
      final FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.feedback_action;
      final TextView feedbackAction = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedbackAction == null) {
        break missingId;
      }

      id = R.id.feedback_action_mine;
      final TextView feedbackActionMine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedbackActionMine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a missing child is reported before
      // a wrong root type would be.
      return new FeedbackBinding((CoordinatorLayout) rootView, container, feedbackAction,
          feedbackActionMine, toolbar);
    }
    // Reached only through a break; for example, if the first three lookups succeed, id holds
    // feedback_action_mine.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
