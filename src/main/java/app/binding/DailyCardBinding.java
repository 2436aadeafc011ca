/*
 * Holds typed references to the views of a card layout whose root is a CardView holding a list and
 * a title text. The static bind method looks up each required child by id and stops at the first
 * one that is absent, throwing with that id's resource name. When both children are found, it
 * builds the binding from the root and the two children.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

public final class DailyCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final EpoxyRecyclerView dailyList;

  @NonNull
  public final AppCompatTextView title;

  public DailyCardBinding(@NonNull CardView rootView, @NonNull EpoxyRecyclerView dailyList,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.dailyList = dailyList;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the CardView the binding was built on, as the ViewBinding contract requires.
    return rootView;
  }

  @NonNull
  public static DailyCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_daily;
      // Looked up before the title, so when both views are absent the error names rv_daily.
      EpoxyRecyclerView dailyList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dailyList == null) {
        break missingId;
      }

      id = R.id.tv_daily_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DailyCardBinding((CardView) rootView, dailyList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
