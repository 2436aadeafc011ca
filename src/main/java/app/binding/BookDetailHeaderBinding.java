/*
 * Gives typed access to the views of an inflated header layout. The static bind looks up each
 * required child of the given root by resource id in a fixed order. It stops at the first lookup
 * that returns null and throws with that id's resource name; otherwise it passes the found views
 * to the constructor. Four of the looked-up views (content, guide, the cover card and the
 * description container) are only checked for presence and are not kept. The binding holds view
 * references and no other state, and callers read its public final fields or the alias getters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.belvenix.app.widgets.LineLimitFlowLayout;

import dmw.mangacat.app.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is a
 * final reference set once in the constructor.
 */
public final class BookDetailHeaderBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookDetailDesc;

  @NonNull
  public final ImageView bookDetailDescViewAll;

  @NonNull
  public final AppCompatTextView homePageAddLibrary;

  @NonNull
  public final TextView homePageAuthor;

  @NonNull
  public final AppCompatImageView homePageBookCover;

  /**
   * Found as a plain View, so bind accepts any view type under its id.
   */
  @NonNull
  public final View homePageBookCoverMark;

  @NonNull
  public final TextView homePageBookTitle;

  @NonNull
  public final TextView homePageBottomTips;

  @NonNull
  public final TextView homePageChapter;

  @NonNull
  public final TextView homePageChapterNum;

  @NonNull
  public final TextView homePageReadNum;

  @NonNull
  public final AppCompatTextView homePageReport;

  @NonNull
  public final TextView homePageReportTips;

  @NonNull
  public final TextView homePageReviews;

  @NonNull
  public final TextView homePageScore;

  /**
   * Also found as a plain View with no cast.
   */
  @NonNull
  public final View homePageTopView;

  @NonNull
  public final TextView homePageViewed;

  /**
   * Found under the id reader_book_fl; getReaderBookFl returns this same reference.
   */
  @NonNull
  public final LineLimitFlowLayout readerBookFlow;

  @NonNull
  public final TextView serialStatus;

  /**
   * Found under the id view_line1; getViewLine1 returns this same reference.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stores the views as given and checks none for null; bind calls it only after every lookup
   * returned non-null, so any other caller must keep that rule itself.
   */
  public BookDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookDetailDesc, @NonNull ImageView bookDetailDescViewAll,
      @NonNull AppCompatTextView homePageAddLibrary, @NonNull TextView homePageAuthor,
      @NonNull AppCompatImageView homePageBookCover, @NonNull View homePageBookCoverMark,
      @NonNull TextView homePageBookTitle, @NonNull TextView homePageBottomTips,
      @NonNull TextView homePageChapter, @NonNull TextView homePageChapterNum,
      @NonNull TextView homePageReadNum, @NonNull AppCompatTextView homePageReport,
      @NonNull TextView homePageReportTips, @NonNull TextView homePageReviews,
      @NonNull TextView homePageScore, @NonNull View homePageTopView,
      @NonNull TextView homePageViewed, @NonNull LineLimitFlowLayout readerBookFlow,
      @NonNull TextView serialStatus, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bookDetailDesc = bookDetailDesc;
    this.bookDetailDescViewAll = bookDetailDescViewAll;
    this.homePageAddLibrary = homePageAddLibrary;
    this.homePageAuthor = homePageAuthor;
    this.homePageBookCover = homePageBookCover;
    this.homePageBookCoverMark = homePageBookCoverMark;
    this.homePageBookTitle = homePageBookTitle;
    this.homePageBottomTips = homePageBottomTips;
    this.homePageChapter = homePageChapter;
    this.homePageChapterNum = homePageChapterNum;
    this.homePageReadNum = homePageReadNum;
    this.homePageReport = homePageReport;
    this.homePageReportTips = homePageReportTips;
    this.homePageReviews = homePageReviews;
    this.homePageScore = homePageScore;
    this.homePageTopView = homePageTopView;
    this.homePageViewed = homePageViewed;
    this.readerBookFlow = readerBookFlow;
    this.serialStatus = serialStatus;
    this.viewLine = viewLine;
  }

  // The root as its layout type, and the views under the names the reader's home page calls them by.
  @Override
  public final ConstraintLayout getRoot() { return rootView; }
  public final View getViewLine1() { return viewLine; }
  public final LineLimitFlowLayout getReaderBookFl() { return readerBookFlow; }

  /**
   * Runs 24 lookups and returns a binding holding 20 of the found views plus the root; a found
   * view of another type than its cast, or a root that is no ConstraintLayout, throws
   * ClassCastException.
   */
  @NonNull
  public static BookDetailHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A break from this labelled block skips the return and lands on the throw below; for example,
    // if the first three lookups succeed and guide is absent, id is R.id.guide when the break
    // runs.
    missingId: {
      id = R.id.book_detail_desc;
      TextView bookDetailDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDesc == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_view_all;
      ImageView bookDetailDescViewAll = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDescViewAll == null) {
        break missingId;
      }

      // This id comes from the R class of the com.appsflyer package, not the app's R; the view is
      // only checked for presence and is not stored.
      id = com.appsflyer.R.id.content;
      ConstraintLayout content = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Presence check only; the Guideline is not passed to the constructor.
      id = R.id.guide;
      Guideline guide = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      // The root is cast only after the first four lookups succeed, so a missing one of those is
      // reported as a missing view even when the root has the wrong type.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      id = R.id.home_page_add_library;
      AppCompatTextView homePageAddLibrary =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageAddLibrary == null) {
        break missingId;
      }

      id = R.id.home_page_author;
      TextView homePageAuthor = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageAuthor == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover;
      AppCompatImageView homePageBookCover =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageBookCover == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover_mark;
      View homePageBookCoverMark = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageBookCoverMark == null) {
        break missingId;
      }

      // Presence check only; the CardView is not kept.
      id = R.id.home_page_book_cover_view;
      CardView homePageBookCoverView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageBookCoverView == null) {
        break missingId;
      }

      id = R.id.home_page_book_title;
      TextView homePageBookTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageBookTitle == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_tips;
      TextView homePageBottomTips = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageBottomTips == null) {
        break missingId;
      }

      id = R.id.home_page_chapter;
      TextView homePageChapter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageChapter == null) {
        break missingId;
      }

      id = R.id.home_page_chapter_num;
      TextView homePageChapterNum = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageChapterNum == null) {
        break missingId;
      }

      // Presence check only; this ConstraintLayout is not kept.
      id = R.id.home_page_desc_ctl;
      ConstraintLayout homePageDescCtl = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageDescCtl == null) {
        break missingId;
      }

      id = R.id.home_page_read_num;
      TextView homePageReadNum = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageReadNum == null) {
        break missingId;
      }

      id = R.id.home_page_report;
      AppCompatTextView homePageReport = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageReport == null) {
        break missingId;
      }

      id = R.id.home_page_report_tips;
      TextView homePageReportTips = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageReportTips == null) {
        break missingId;
      }

      id = R.id.home_page_reviews;
      TextView homePageReviews = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageReviews == null) {
        break missingId;
      }

      id = R.id.home_page_score;
      TextView homePageScore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageScore == null) {
        break missingId;
      }

      id = R.id.home_page_top_view;
      View homePageTopView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageTopView == null) {
        break missingId;
      }

      id = R.id.home_page_viewed;
      TextView homePageViewed = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageViewed == null) {
        break missingId;
      }

      // The id name differs from the field name readerBookFlow.
      id = R.id.reader_book_fl;
      LineLimitFlowLayout readerBookFlow =
          (LineLimitFlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (readerBookFlow == null) {
        break missingId;
      }

      id = R.id.tv_serial_status;
      TextView serialStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serialStatus == null) {
        break missingId;
      }

      // Last lookup; the binding is built only when this one succeeds too.
      id = R.id.view_line1;
      View viewLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many parameters share the type
      // TextView, so a swap would still compile and bind the wrong views.
      return new BookDetailHeaderBinding(rootView0, bookDetailDesc,
          bookDetailDescViewAll, homePageAddLibrary, homePageAuthor, homePageBookCover,
          homePageBookCoverMark, homePageBookTitle, homePageBottomTips, homePageChapter,
          homePageChapterNum, homePageReadNum, homePageReport, homePageReportTips, homePageReviews,
          homePageScore, homePageTopView, homePageViewed, readerBookFlow, serialStatus, viewLine);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
