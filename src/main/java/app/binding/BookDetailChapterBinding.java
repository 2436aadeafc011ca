/*
 * Binds the chapter row of the book detail screen: bind requires three child IDs under a
 * ConstraintLayout root and keeps two of the text views as public fields. Lookups run in a fixed
 * order, and the first ID not found is reported by name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookDetailChapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final AppCompatTextView chapterNum;

  public final AppCompatTextView latestChapter;

  public BookDetailChapterBinding(@NonNull ConstraintLayout rootView,
      AppCompatTextView chapterNum, AppCompatTextView latestChapter) {
    this.rootView = rootView;
    this.chapterNum = chapterNum;
    this.latestChapter = latestChapter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.book_detail_chapter_num;
      AppCompatTextView chapterNum = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chapterNum == null) {
        break missingId;
      }

      id = R.id.book_detail_latest_chapter;
      AppCompatTextView latestChapter = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (latestChapter == null) {
        break missingId;
      }

      id = R.id.detail_index_title_tv;
      TextView detailIndexTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailIndexTitleTv == null) {
        break missingId;
      }

      return new BookDetailChapterBinding((ConstraintLayout) rootView, chapterNum, latestChapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
