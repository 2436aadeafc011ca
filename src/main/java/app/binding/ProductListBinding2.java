/*
 * Binds the product list screen, either from an existing view through bind or by inflating
 * product_list_2 through inflate, which ends in bind. bind requires five children and throws
 * naming the first one absent; three of them, plus the FrameLayout root, are kept. The root, the
 * list and the page state each have a descriptive alias set from their letter field.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.widgets.LoadingView;

import dmw.mangacat.app.R;
import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBinding;

public final class ProductListBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout a;
  /** The same view as a, under the name the item code uses. */
  public final FrameLayout flLoadingPurchase;

  @NonNull
  public final ConstraintLayout b;

  @NonNull
  public final RecyclerView c;
  /** The same view as c, under the name the item code uses. */
  public final RecyclerView productList;

  @NonNull
  public final StatusLayout d;
  /** The same view as d, under the name the item code uses. */
  public final StatusLayout productPageState;

  /**
   * flLoadingPurchase is assigned from a, the root passed in here. The view that bind finds under
   * fl_loading_purchase goes to b instead.
   */
  public ProductListBinding2(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout purchaseLoading, @NonNull RecyclerView productList,
      @NonNull StatusLayout productPageState) {
    this.a = rootView;
    this.flLoadingPurchase = this.a;
    this.b = purchaseLoading;
    this.c = productList;
    this.productList = this.c;
    this.d = productPageState;
    this.productPageState = this.d;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return a;
  }

  @NonNull
  public static ProductListBinding2 bind(@NonNull View view) {
    int id;
    // Each id is stored before its lookup, so the exception after the block names the first child
    // that could not be found. The loading view and the purchase text must exist but are not kept.
    missingId: {
      id = R.id.fl_loading_purchase;
      ConstraintLayout purchaseLoading = ViewBindings.findChildViewById(view, id);
      if (purchaseLoading == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = ViewBindings.findChildViewById(view, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(view, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout productPageState = ViewBindings.findChildViewById(view, id);
      if (productPageState == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      AppCompatTextView tvPurchase = ViewBindings.findChildViewById(view, id);
      if (tvPurchase == null) {
        break missingId;
      }

      return new ProductListBinding2((FrameLayout) view, purchaseLoading, productList, productPageState);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates product_list_2 into parent (attached when asked) and binds its views. */
  @NonNull
  public static ProductListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind needs; parent is still used for layout parameters. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.product_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws while the root is already added
    // to parent.
    return bind(root);
  }
}
