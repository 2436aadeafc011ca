/*
 * Binds one book item: a cover, name, category, tag and the tv_total_pv text, inside a
 * ConstraintLayout root. inflate inflates the store_item_book_2 layout against an optional parent,
 * attaches it when asked, and passes the root to bind. bind looks up the required ids in order. It
 * either builds the binding or throws a NullPointerException naming the first absent id. getRoot
 * returns the cast root.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class StoreItemBookBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView bookTag;
    public final TextView storeItemBookCategory;
    public final ShapeableImageView storeItemBookCover;
    public final TextView storeItemBookName;
    public final AppCompatTextView totalPv;
    /** The same view as totalPv, under the name the item code uses. */
    public final AppCompatTextView tvTotalPv;
    /**
     * tvTotalPv is set from totalPv after it, so both names always refer to the same
     * AppCompatTextView.
     */
    public StoreItemBookBinding2(final ConstraintLayout root, final TextView bookTag, final TextView storeItemBookCategory, final ShapeableImageView storeItemBookCover, final TextView storeItemBookName, final AppCompatTextView totalPv) {
        this.root = root;
        this.bookTag = bookTag;
        this.storeItemBookCategory = storeItemBookCategory;
        this.storeItemBookCover = storeItemBookCover;
        this.storeItemBookName = storeItemBookName;
        this.totalPv = totalPv;
        this.tvTotalPv = this.totalPv;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static StoreItemBookBinding2 bind(@NonNull View view) {
        int id;
        // The guideline must exist, or bind throws, but it is not passed to the constructor and
        // has no field.
        id = R.id._book_item_2_guideline;
        Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            id = R.id.book_tag;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.store_item_book_category;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.store_item_book_cover;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (shapeableImageView != null) {
                        id = R.id.store_item_book_name;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            // The id tv_total_pv is stored under the field totalPv and its alias
                            // tvTotalPv.
                            id = R.id.tv_total_pv;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView != null) {
                                // Reached only when every lookup succeeded. A root that is not a
                                // ConstraintLayout raises ClassCastException here.
                                return new StoreItemBookBinding2((ConstraintLayout) view, textView, textView2, shapeableImageView, textView3, appCompatTextView);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first id whose lookup returned null; getResourceName turns it into
        // the name shown in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /** Inflates store_item_book_2 into parent (attached when asked) and binds its views. */
  @NonNull
  public static StoreItemBookBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params at this point; the view is attached below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.store_item_book_2, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view leaves the new root already
    // attached.
    return bind(root);
  }
}
