/*
 * Binds a LinearLayout-rooted chapter layout with a PlainTextView for the content and a TextView
 * for the title. bind casts the root first, then requires both children, throwing a
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import group.deny.reader.widget.PlainTextView;

import androidx.viewbinding.ViewBinding;

public final class RecommendBookChapterBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * Holds the root view itself, so it is the same object as root.
   */
  public final LinearLayout container;

  public final PlainTextView recommendBookChapterContent;

  public final TextView recommendBookChapterTitle;

  public RecommendBookChapterBinding(LinearLayout root, LinearLayout container,
      PlainTextView recommendBookChapterContent, TextView recommendBookChapterTitle) {
    this.root = root;
    this.container = container;
    this.recommendBookChapterContent = recommendBookChapterContent;
    this.recommendBookChapterTitle = recommendBookChapterTitle;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static RecommendBookChapterBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another class fails with ClassCastException
    // before any missing-child error can be reported.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.recommend_book_chapter_content;
      PlainTextView recommendBookChapterContent = (PlainTextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendBookChapterContent == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter_title;
      TextView recommendBookChapterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendBookChapterTitle == null) {
        break missingId;
      }

      return new RecommendBookChapterBinding((LinearLayout) rootView, container, recommendBookChapterContent, recommendBookChapterTitle);
    }
    // If the content view is absent, id still equals R.id.recommend_book_chapter_content and the
    // title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
