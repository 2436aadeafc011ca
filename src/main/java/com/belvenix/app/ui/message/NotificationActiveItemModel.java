/*
 * Builds and binds NotificationActiveItem rows in an Epoxy list, carrying a message, a sameDay
 * flag and five callbacks that are copied onto the view. A controller fills the fields and calls
 * addTo, which throws unless bit 1 of assignedFlags is set. Epoxy then makes the view in buildView
 * and binds it either fully through applyTo or, given the previously bound model, by pushing only
 * changed values. equals, hashCode and the diffing bind all treat a listener as changed only when
 * it switches between null and non-null. unbind strips the callbacks from the view and reset
 * empties the model.
 */
package com.belvenix.app.ui.message;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;
import com.airbnb.epoxy.EpoxyController;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.model.DLMessage;

public final class NotificationActiveItemModel extends EpoxyModel implements m0_2 {
 /**
  * Records which attributes were assigned; addTo requires bit 1, and reset clears every bit.
  */
 public final BitSet assignedFlags = new BitSet(7);
 /**
  * Written straight to the view's message field on bind, and compared with equals in equals,
  * hashCode and the diffing bind.
  */
 public DLMessage message;
 /**
  * Called with (Boolean, message) from onVisibilityStateChanged: false for state 3, true for state
  * 4.
  */
 public Function2 fullVisibleChangeListener;
 /**
  * Called with (Boolean, message) from onVisibilityStateChanged: true for state 5, false for state
  * 6.
  */
 public Function2 visibleChangeListener;
 public Function1 expandListener;
 public Function2 actionListener;
 public Function1 listener;
 /**
  * Pushed to the view through setSameDay; starts false and returns to false on reset.
  */
 public boolean sameDay = false;

 public NotificationActiveItemModel() {
  this.listener = null;
  this.actionListener = null;
  this.expandListener = null;
  this.visibleChangeListener = null;
  this.fullVisibleChangeListener = null;
 }

 /**
  * Runs Epoxy's validateStateHasNotChangedSinceAdded first, which throws if the model's state
  * differs from when it was added, and only then asks the view to render whatever message its
  * field holds.
  */
 @Override
 public final void a(int n, Object object) {
  NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
  this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
  notificationActiveItem.bindMessage();
 }

 /**
  * Registers with the controller before checking, then throws IllegalStateException when bit 1 of
  * assignedFlags is unset.
  */
 @Override
 public final void addTo(EpoxyController epoxyController) {
  super.addTo(epoxyController);
  this.addWithDebugValidation(epoxyController);
  if (!this.assignedFlags.get(1)) {
   throw new IllegalStateException("A value is required for message");
  }
 }

 /**
  * Only performs the Epoxy consistency check; the view is cast but left untouched.
  */
 @Override
 public final void b(int n, Object object) {
  NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
  this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
 }

 /**
  * Full bind with no previous model, so every attribute goes to the view through applyTo.
  */
 @Override
 public final void bind(Object object) {
  this.applyTo((NotificationActiveItem) object);
 }

 /**
  * Creates the row in code; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the row
  * spans its parent and sizes to its content.
  */
 @Override
 public final View buildView(ViewGroup viewGroup) {
  NotificationActiveItem notificationActiveItem = new NotificationActiveItem(viewGroup.getContext());
  notificationActiveItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
  return notificationActiveItem;
 }

 /**
  * Copies every attribute, null listeners included, so earlier callbacks on a reused view are
  * replaced; message is a plain field write and does not itself call bindMessage.
  */
 public final void applyTo(NotificationActiveItem notificationActiveItem) {
  notificationActiveItem.setSameDay(this.sameDay);
  notificationActiveItem.setVisibleChangeListener(this.visibleChangeListener);
  notificationActiveItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
  notificationActiveItem.setListener(this.listener);
  notificationActiveItem.setActionListener(this.actionListener);
  notificationActiveItem.setExpandListener(this.expandListener);
  notificationActiveItem.message = this.message;
 }

 /**
  * Sets a string id and returns this concrete type so chained calls keep access to the model's own
  * fields.
  */
 public final NotificationActiveItemModel withId(String string) {
  super.id(string);
  return this;
 }

 /**
  * Equality needs the same class, equal base-model state, equal sameDay and message, and the same
  * null-or-not pattern for each of the five listeners; listener instances themselves are not
  * compared.
  */
 @Override
 public final boolean equals(Object object) {
  if (object == this) {return true;}
  if (!(object instanceof NotificationActiveItemModel)) {
   return false;
  }
  if (!super.equals(object)) {
   return false;
  }
  final NotificationActiveItemModel notificationActiveItemModel = (NotificationActiveItemModel) object;
  if (this.sameDay != notificationActiveItemModel.sameDay) {
   return false;
  }
  final DLMessage message = this.message;
  if (message != null ? !message.equals(notificationActiveItemModel.message) : notificationActiveItemModel.message != null) {
   return false;
  }
  Object otherListener = null;
  object = this.listener;
  if ((object == null) != (notificationActiveItemModel.listener == null)) {
   return false;
  }
  object = this.actionListener;
  if ((object == null) != (notificationActiveItemModel.actionListener == null)) {
   return false;
  }
  object = this.expandListener;
  if ((object == null) != (notificationActiveItemModel.expandListener == null)) {
   return false;
  }
  object = this.visibleChangeListener;
  if ((object == null) != (notificationActiveItemModel.visibleChangeListener == null)) {
   return false;
  }
  object = this.fullVisibleChangeListener;
  otherListener = notificationActiveItemModel.fullVisibleChangeListener;
  return (object == null) == (otherListener == null);
 }

 /**
  * The view comes from buildView, so there is no layout resource to return and asking for one
  * throws.
  */
 @Override
 public final int getDefaultLayout() {
  throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
 }

 /**
  * Returns a fixed 0 rather than a type derived from a layout resource.
  */
 @Override
 public final int getViewType() {
  return 0;
 }

 /**
  * Mirrors equals: starts from the base hash times 28629151 plus 1 for sameDay, then for the
  * message hash and each listener in turn multiplies by 31 and adds (a listener adds 1 when
  * non-null, else 0); int overflow wraps. Example: base hash 0, sameDay false, null message and
  * only listener set gives 0, 0, 1, 31, 961, 29791 and finally 923521.
  */
 @Override
 public final int hashCode() {
  final int n = (super.hashCode() * 28629151) + (this.sameDay ? 1 : 0);
  final DLMessage dlMessage = this.message;
  int hashCode = 0;
  if (dlMessage != null) {
   hashCode = dlMessage.hashCode();
  }
  int n2 = (n * 31) + hashCode;
  int n3 = 1;
  int n4;
  if (this.listener != null) {
   n4 = 1;
  } else {
   n4 = 0;
  }
  int n5 = (n2 * 31) + n4;
  if (this.actionListener != null) {
   n4 = 1;
  } else {
   n4 = 0;
  }
  n2 = (n5 * 31) + n4;
  if (this.expandListener != null) {
   n4 = 1;
  } else {
   n4 = 0;
  }
  n2 = (n2 * 31) + n4;
  if (this.visibleChangeListener != null) {
   n4 = 1;
  } else {
   n4 = 0;
  }
  n2 = (n2 * 31) + n4;
  if (this.fullVisibleChangeListener != null) {
   n4 = n3;
  } else {
   n4 = 0;
  }
  return (n2 * 31) + n4;
 }

 @Override
 public final EpoxyModel hide() {
  super.hide();
  return this;
 }

 @Override
 public final EpoxyModel id(long n) {
  super.id(n);
  return this;
 }

 /**
  * Rejects layout resources for the same reason as getDefaultLayout.
  */
 @Override
 public final EpoxyModel layout(int n) {
  throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
 }

 /**
  * Returns the first argument, which Epoxy passes as the total span count, so the row fills a
  * whole grid row.
  */
 @Override
 public final int getSpanSize(int n, int n2, int n3) {
  return n;
 }

 @Override
 public final void onVisibilityChanged(float f, float f2, int n, int n2, Object object) {
  super.onVisibilityChanged(f, f2, n, n2, (NotificationActiveItem) object);
 }

 /**
  * Maps the numeric state to callbacks: 3 and 4 call fullVisibleChangeListener with false and
  * true, 5 and 6 call visibleChangeListener with true and false, and other values fire nothing;
  * for example state 5 calls visibleChangeListener(true, message). Listener and message are read
  * from the view, a null listener is skipped, and the base method always runs last.
  */
 @Override
 public final void onVisibilityStateChanged(int n, Object object) {
  final NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
  switch (n) {
   case 0:
   case 1:
   case 2: {
    int messageId = notificationActiveItem.getMessage().messageId;
    break;
   }
   case 3: {
    final Function2 fullVisibleChangeListener = notificationActiveItem.getFullVisibleChangeListener();
    if (fullVisibleChangeListener != null) {
     fullVisibleChangeListener.invoke(Boolean.FALSE, notificationActiveItem.getMessage());
    }
    int messageId = notificationActiveItem.getMessage().messageId;
    break;
   }
   case 4: {
    final Function2 fullVisibleChangeListener2 = notificationActiveItem.getFullVisibleChangeListener();
    if (fullVisibleChangeListener2 != null) {
     fullVisibleChangeListener2.invoke(Boolean.TRUE, notificationActiveItem.getMessage());
    }
    int messageId = notificationActiveItem.getMessage().messageId;
    break;
   }
   case 5: {
    final Function2 visibleChangeListener = notificationActiveItem.getVisibleChangeListener();
    if (visibleChangeListener != null) {
     visibleChangeListener.invoke(Boolean.TRUE, notificationActiveItem.getMessage());
    }
    int messageId = notificationActiveItem.getMessage().messageId;
    break;
   }
   case 6: {
    final Function2 visibleChangeListener2 = notificationActiveItem.getVisibleChangeListener();
    if (visibleChangeListener2 != null) {
     visibleChangeListener2.invoke(Boolean.FALSE, notificationActiveItem.getMessage());
    }
    int messageId = notificationActiveItem.getMessage().messageId;
    break;
   }
   default: {
    break;
   }
  }
  super.onVisibilityStateChanged(n, notificationActiveItem);
 }

 /**
  * Returns the model to a fresh state: assignment bits cleared, so addTo throws again until bit 1
  * is set, listeners and message nulled, sameDay false, then the base reset.
  */
 @Override
 public final EpoxyModel reset() {
  this.assignedFlags.clear();
  this.listener = null;
  this.actionListener = null;
  this.expandListener = null;
  this.visibleChangeListener = null;
  this.fullVisibleChangeListener = null;
  this.sameDay = false;
  this.message = null;
  super.reset();
  return this;
 }

 @Override
 public final EpoxyModel show() {
  super.show();
  return this;
 }

 @Override
 public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
  super.spanSizeOverride(spanSizeOverrideCallback);
  return this;
 }

 /**
  * Lists only sameDay and message; the listeners are left out.
  */
 @Override
 public final String toString() {
  return "NotificationActiveItemModel_{sameDay_Boolean=" + this.sameDay + ", message_DLMessage=" + this.message + "}"
   + super.toString();
 }

 /**
  * Detaches all five callbacks after the base unbind so a recycled view does not call this model's
  * listeners; sameDay and message stay on the view.
  */
 @Override
 public final void unbind(Object object) {
  final NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
  super.unbind(notificationActiveItem);
  notificationActiveItem.setListener(null);
  notificationActiveItem.setActionListener(null);
  notificationActiveItem.setExpandListener(null);
  notificationActiveItem.setVisibleChangeListener(null);
  notificationActiveItem.setFullVisibleChangeListener(null);
 }

 /**
  * Incremental bind against the model previously bound to this view; a previous model of any other
  * class falls back to a full applyTo.
  */
 @Override
 public final void bind(Object object, EpoxyModel epoxyModel) {
  final NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
  if (!(epoxyModel instanceof NotificationActiveItemModel)) {
   this.applyTo(notificationActiveItem);
   return;
  }
  final NotificationActiveItemModel previousModel = (NotificationActiveItemModel) epoxyModel;
  // Each attribute below is pushed only when it differs from the previous model.
  if (this.sameDay != previousModel.sameDay) {
   notificationActiveItem.setSameDay(this.sameDay);
  }
  final Function2 visibleChangeListener = this.visibleChangeListener;
  // For each listener, n3 and n4 are 1 when the current or previous listener is null, and the
  // setter runs only when they differ, matching the test used by equals.
  int n = 1;
  int n3;
  if (visibleChangeListener == null) {
   n3 = 1;
  } else {
   n3 = 0;
  }
  int n4;
  if (previousModel.visibleChangeListener == null) {
   n4 = 1;
  } else {
   n4 = 0;
  }
  if (n3 != n4) {
   notificationActiveItem.setVisibleChangeListener(this.visibleChangeListener);
  }
  final Function2 fullVisibleChangeListener = this.fullVisibleChangeListener;
  if (fullVisibleChangeListener == null) {
   n3 = 1;
  } else {
   n3 = 0;
  }
  if (previousModel.fullVisibleChangeListener == null) {
   n4 = 1;
  } else {
   n4 = 0;
  }
  if (n3 != n4) {
   notificationActiveItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
  }
  final Function1 listener = this.listener;
  if (listener == null) {
   n3 = 1;
  } else {
   n3 = 0;
  }
  if (previousModel.listener == null) {
   n4 = 1;
  } else {
   n4 = 0;
  }
  if (n3 != n4) {
   notificationActiveItem.setListener(this.listener);
  }
  final Function2 actionListener = this.actionListener;
  if (actionListener == null) {
   n3 = 1;
  } else {
   n3 = 0;
  }
  if (previousModel.actionListener == null) {
   n4 = 1;
  } else {
   n4 = 0;
  }
  if (n3 != n4) {
   notificationActiveItem.setActionListener(this.actionListener);
  }
  final Function1 expandListener = this.expandListener;
  if (expandListener == null) {
   n3 = n;
  } else {
   n3 = 0;
  }
  if (previousModel.expandListener == null) {
   n4 = n;
  } else {
   n4 = 0;
  }
  if (n3 != n4) {
   notificationActiveItem.setExpandListener(this.expandListener);
  }
  // Message is compared with equals; on a difference only the field is written, since bindMessage
  // is called from a.
  final DLMessage message = this.message;
  if (message != null ? !message.equals(previousModel.message) : previousModel.message != null) {
   notificationActiveItem.message = this.message;
  }
 }

 /**
  * The id, show and hide overloads only forward to the base class and return this, keeping calls
  * chainable.
  */
 @Override
 public final EpoxyModel id(Number[] array) {
  super.id(array);
  return this;
 }

 @Override
 public final EpoxyModel show(boolean b) {
  super.show(b);
  return this;
 }

 @Override
 public final EpoxyModel id(long n, long n2) {
  super.id(n, n2);
  return this;
 }

 @Override
 public final EpoxyModel id(CharSequence charSequence) {
  super.id(charSequence);
  return this;
 }

 @Override
 public final EpoxyModel id(CharSequence charSequence, CharSequence[] array) {
  super.id(charSequence, array);
  return this;
 }

 @Override
 public final EpoxyModel id(CharSequence charSequence, long n) {
  super.id(charSequence, n);
  return this;
 }
}
