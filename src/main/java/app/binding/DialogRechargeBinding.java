/*
 * Binds a recharge dialog whose root is a FrameLayout: two text views, an AppCompatTextView
 * confirm control and two included event rows, each wrapped in its own EventItemBinding. bind()
 * checks ten ids in order and breaks to one throw at the first missing one. It hands each included
 * row to EventItemBinding.bind, which applies the same all-or-nothing check inside that row. The
 * root is stored twice, as rootView and flContainer, and every field except rootView has an alias
 * holding the same reference.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class DialogRechargeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dialogRechargeCoupon;
  /** The same view as dialogRechargeCoupon, under the name the item code uses. */
  public final TextView couponText;

  @NonNull
  public final TextView dialogRechargeDesc;
  /** The same view as dialogRechargeDesc, under the name the item code uses. */
  public final TextView descText;

  @NonNull
  public final AppCompatTextView dialogRechargePositive;
  /** The same view as dialogRechargePositive, under the name the item code uses. */
  public final AppCompatTextView positiveButton;

  /**
   * include1 and include2 hold nested bindings, not views; getRoot() on each returns the included
   * row itself.
   */
  @NonNull
  public final EventItemBinding include1;
  /** The same view as include1, under the name the item code uses. */
  public final EventItemBinding includeFirst;

  @NonNull
  public final EventItemBinding include2;
  /** The same view as include2, under the name the item code uses. */
  public final EventItemBinding includeSecond;

  @NonNull
  public final FrameLayout flContainer;
  /** The same view as flContainer, under the name the item code uses. */
  public final FrameLayout container;

  /**
   * Takes the root and flContainer separately, but bind passes the same FrameLayout for both. When
   * built by bind, rootView, flContainer and container therefore all refer to one object.
   */
  public DialogRechargeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogRechargeCoupon, @NonNull TextView dialogRechargeDesc,
      @NonNull AppCompatTextView dialogRechargePositive, @NonNull EventItemBinding include1,
      @NonNull EventItemBinding include2, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.dialogRechargeCoupon = dialogRechargeCoupon;
    this.couponText = this.dialogRechargeCoupon;
    this.dialogRechargeDesc = dialogRechargeDesc;
    this.descText = this.dialogRechargeDesc;
    this.dialogRechargePositive = dialogRechargePositive;
    this.positiveButton = this.dialogRechargePositive;
    this.include1 = include1;
    this.includeFirst = this.include1;
    this.include2 = include2;
    this.includeSecond = this.include2;
    this.flContainer = flContainer;
    this.container = this.flContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeBinding bind(@NonNull View rootView) {
    // Holds the id under test so the single throw after the block can name it.
    int id;
    missingId: {
      // The hint group, title, event group and both guidelines are required only: bind fails if
      // any is absent, but no field keeps them.
      id = R.id.dialog_hint_group;
      ConstraintLayout dialogHintGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogHintGroup == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_coupon;
      TextView dialogRechargeCoupon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRechargeCoupon == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_desc;
      TextView dialogRechargeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRechargeDesc == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_positive;
      AppCompatTextView dialogRechargePositive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRechargePositive == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_title;
      TextView dialogRechargeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRechargeTitle == null) {
        break missingId;
      }

      id = R.id.event_group;
      LinearLayoutCompat eventGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (eventGroup == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      // An included layout is found as a plain View by its include id, then handed to
      // EventItemBinding.bind.
      id = R.id.include1;
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      // If the included row lacks one of its own ids, this call throws its own
      // NullPointerException naming that inner id. That happens before include2 is looked up and
      // never passes through the throw below.
      EventItemBinding binding_include1 = EventItemBinding.bind(include1);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      EventItemBinding binding_include2 = EventItemBinding.bind(include2);

      // The container is the root itself, not a child found by id, so it cannot be missing; the
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout flContainer = (FrameLayout) rootView;

      return new DialogRechargeBinding((FrameLayout) rootView, dialogRechargeCoupon,
          dialogRechargeDesc, dialogRechargePositive, binding_include1, binding_include2,
          flContainer);
    }
    // For example, with guide2 absent, id still holds the guide2 id when the break happens, so the
    // message names guide2 and neither include is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
