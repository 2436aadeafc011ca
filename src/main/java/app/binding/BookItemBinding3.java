/*
 * Binds the ranked book item layout under a ConstraintLayout root. bind finds the card, cover,
 * rank, title and page-view text, and throws naming the first id it cannot find. inflate creates
 * book_item_3 and then hands the new view to bind.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookItemBinding3 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView cover;

  public final TextView rank;

  public final TextView title;

  public final AppCompatTextView totalPv;

  public BookItemBinding3(ConstraintLayout rootView, ImageView cover, TextView rank,
      TextView title, AppCompatTextView totalPv) {
    this.rootView = rootView;
    this.cover = cover;
    this.rank = rank;
    this.title = title;
    this.totalPv = totalPv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding3 bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so if both item_book_rank and tv_total_pv are absent, the error
    // names item_book_rank.
    missingId: {
      id = R.id.item_book_cv;
      // The card must be present but is not kept; the cover is looked up by its own id.
      CardView itemBookCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookCv == null) {
        break missingId;
      }

      id = R.id.item_book_iv;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.item_book_rank;
      TextView rank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.item_book_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast here, before the last lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when tv_total_pv is also missing.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPv == null) {
        break missingId;
      }

      return new BookItemBinding3(rootView1, cover, rank, title, totalPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates book_item_3 into parent (attached when asked) and binds its views. */
  @NonNull
  public static BookItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and attaching afterwards keeps bind working on the item
    // view itself, since inflate returns the parent instead when it attaches.
    View root = inflater.inflate(R.layout.book_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
