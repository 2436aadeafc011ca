/*
 * Builds and binds NotificationBookItem rows in an Epoxy list, holding a message, a sameDay flag
 * and five callbacks that bind copies onto the view. The controller sets the fields and calls
 * addTo, which throws unless bit 1 of assignedFlags is set. Epoxy creates the view in buildView
 * and binds it through applyTo, or, when given the previously bound model of this class, pushes
 * only what changed. Listeners count as changed in equals, hashCode and that diffing bind only
 * when they switch between null and non-null. unbind removes the callbacks from the view and reset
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

public final class NotificationBookItemModel extends EpoxyModel implements m0_2 {
 /**
  * Tracks assigned attributes; bit 1 must be set for addTo to pass, and reset clears all bits.
  */
 public final BitSet assignedFlags = new BitSet(7);
 /**
  * Set directly on the view's message field and compared with equals wherever models are compared.
  */
 public DLMessage message;
 /**
  * Invoked with (Boolean, message) by onVisibilityStateChanged: false on state 3, true on state 4.
  */
 public Function2 fullVisibleChangeListener;
 /**
  * Invoked with (Boolean, message) by onVisibilityStateChanged: true on state 5, false on state 6.
  */
 public Function2 visibleChangeListener;
 public Function1 expandListener;
 public Function2 actionListener;
 public Function1 listener;
 /**
  * Sent to the view with setSameDay; false by default and after reset.
  */
 public boolean sameDay = false;

 public NotificationBookItemModel() {
  this.listener = null;
  this.actionListener = null;
  this.expandListener = null;
  this.visibleChangeListener = null;
  this.fullVisibleChangeListener = null;
 }

 /**
  * Validates through Epoxy that the model has not changed since it was added, throwing if it has,
  * and then has the view render the message held in its field.
  */
 @Override
 public final void a(int n, Object object) {
  NotificationBookItem notificationBookItem = (NotificationBookItem) object;
  this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
  notificationBookItem.bindMessage();
 }

 /**
  * The required-message check runs after super.addTo and addWithDebugValidation and throws
  * IllegalStateException when bit 1 is unset.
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
  * Performs only the Epoxy change check; nothing is written to the view.
  */
 @Override
 public final void b(int n, Object object) {
  NotificationBookItem notificationBookItem = (NotificationBookItem) object;
  this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
 }

 /**
  * Without a previous model every attribute is applied through applyTo.
  */
 @Override
 public final void bind(Object object) {
  this.applyTo((NotificationBookItem) object);
 }

 /**
  * The row is created in code with MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
  */
 @Override
 public final View buildView(ViewGroup viewGroup) {
  NotificationBookItem notificationBookItem = new NotificationBookItem(viewGroup.getContext());
  notificationBookItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
  return notificationBookItem;
 }

 /**
  * Writes all attributes, including nulls, so a reused view loses callbacks from an earlier
  * binding; setting message does not call bindMessage.
  */
 public final void applyTo(NotificationBookItem notificationBookItem) {
  notificationBookItem.setSameDay(this.sameDay);
  notificationBookItem.setVisibleChangeListener(this.visibleChangeListener);
  notificationBookItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
  notificationBookItem.setListener(this.listener);
  notificationBookItem.setActionListener(this.actionListener);
  notificationBookItem.setExpandListener(this.expandListener);
  notificationBookItem.message = this.message;
 }

 /**
  * Sets a string id and returns the concrete model type for chaining.
  */
 public final NotificationBookItemModel withId(String string) {
  super.id(string);
  return this;
 }

 /**
  * Requires the same class, equal base state, equal sameDay and message, and matching nullness for
  * each of the five listeners; the listener objects are not compared.
  */
 public final boolean equals(Object object) {
  if (object == this) {return true;}
  if (!(object instanceof NotificationBookItemModel)) {
   return false;
  }
  if (!super.equals(object)) {
   return false;
  }
  final NotificationBookItemModel notificationBookItemModel = (NotificationBookItemModel) object;
  if (this.sameDay != notificationBookItemModel.sameDay) {
   return false;
  }
  final DLMessage message = this.message;
  if (message != null ? !message.equals(notificationBookItemModel.message) : notificationBookItemModel.message != null) {
   return false;
  }
  Object otherListener = null;
  object = this.listener;
  if ((object == null) != (notificationBookItemModel.listener == null)) {
   return false;
  }
  object = this.actionListener;
  if ((object == null) != (notificationBookItemModel.actionListener == null)) {
   return false;
  }
  object = this.expandListener;
  if ((object == null) != (notificationBookItemModel.expandListener == null)) {
   return false;
  }
  object = this.visibleChangeListener;
  if ((object == null) != (notificationBookItemModel.visibleChangeListener == null)) {
   return false;
  }
  object = this.fullVisibleChangeListener;
  otherListener = notificationBookItemModel.fullVisibleChangeListener;
  return (object == null) == (otherListener == null);
 }

 /**
  * With the view built in buildView there is no layout resource, so this throws.
  */
 @Override
 public final int getDefaultLayout() {
  throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
 }

 /**
  * Returns a constant 0 instead of a layout-based view type.
  */
 @Override
 public final int getViewType() {
  return 0;
 }

 /**
  * Follows equals: base hash times 28629151 plus 1 if sameDay, then times 31 plus the message hash
  * (0 when null), then times 31 plus 1 or 0 for each listener's nullness, wrapping on overflow.
  * Example: base hash 0, sameDay true, null message, no listeners gives 1, then 31, 961, 29791,
  * 923521, 28629151 and finally 887503681.
  */
 public final int hashCode() {
  final int n = (super.hashCode() * 28629151) + (this.sameDay ? 1 : 0);
  final DLMessage message = this.message;
  int hashCode = 0;
  if (message != null) {
   hashCode = message.hashCode();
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
  * Layout resources are refused here as in getDefaultLayout.
  */
 @Override
 public final EpoxyModel layout(int n) {
  throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
 }

 /**
  * Returns the total span count Epoxy passes first, so the row takes a full grid row.
  */
 @Override
 public final int getSpanSize(int n, int n2, int n3) {
  return n;
 }

 @Override
 public final void onVisibilityChanged(float f, float f2, int n, int n2, Object object) {
  super.onVisibilityChanged(f, f2, n, n2, (NotificationBookItem) object);
 }

 /**
  * States 3 and 4 call fullVisibleChangeListener with false and true, 5 and 6 call
  * visibleChangeListener with true and false, and any other state fires nothing; state 4, for
  * example, calls fullVisibleChangeListener(true, message). Callbacks and message come from the
  * view, null callbacks are skipped, and the base method runs at the end in every case.
  */
 @Override
 public final void onVisibilityStateChanged(int n, Object object) {
  final NotificationBookItem notificationBookItem = (NotificationBookItem) object;
  switch (n) {
   case 0:
   case 1:
   case 2: {
    int messageId = notificationBookItem.getMessage().messageId;
    break;
   }
   case 3: {
    final Function2 fullVisibleChangeListener = notificationBookItem.getFullVisibleChangeListener();
    if (fullVisibleChangeListener != null) {
     fullVisibleChangeListener.invoke(Boolean.FALSE, notificationBookItem.getMessage());
    }
    int messageId = notificationBookItem.getMessage().messageId;
    break;
   }
   case 4: {
    final Function2 fullVisibleChangeListener2 = notificationBookItem.getFullVisibleChangeListener();
    if (fullVisibleChangeListener2 != null) {
     fullVisibleChangeListener2.invoke(Boolean.TRUE, notificationBookItem.getMessage());
    }
    int messageId = notificationBookItem.getMessage().messageId;
    break;
   }
   case 5: {
    final Function2 visibleChangeListener = notificationBookItem.getVisibleChangeListener();
    if (visibleChangeListener != null) {
     visibleChangeListener.invoke(Boolean.TRUE, notificationBookItem.getMessage());
    }
    int messageId = notificationBookItem.getMessage().messageId;
    break;
   }
   case 6: {
    final Function2 visibleChangeListener2 = notificationBookItem.getVisibleChangeListener();
    if (visibleChangeListener2 != null) {
     visibleChangeListener2.invoke(Boolean.FALSE, notificationBookItem.getMessage());
    }
    int messageId = notificationBookItem.getMessage().messageId;
    break;
   }
   default: {
    break;
   }
  }
  super.onVisibilityStateChanged(n, notificationBookItem);
 }

 /**
  * Clears assignment bits, callbacks, sameDay and message before the base reset, so addTo fails
  * again until the message bit is set.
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
  * Shows only sameDay and message; callbacks are omitted.
  */
 @Override
 public final String toString() {
  return "NotificationBookItemModel_{sameDay_Boolean=" + this.sameDay + ", message_DLMessage=" + this.message + "}" + super.toString();
 }

 /**
  * After the base unbind, all five callbacks are cleared from the view so it cannot call this
  * model's listeners once recycled; sameDay and message are kept.
  */
 @Override
 public final void unbind(Object object) {
  final NotificationBookItem notificationBookItem = (NotificationBookItem) object;
  super.unbind(notificationBookItem);
  notificationBookItem.setListener(null);
  notificationBookItem.setActionListener(null);
  notificationBookItem.setExpandListener(null);
  notificationBookItem.setVisibleChangeListener(null);
  notificationBookItem.setFullVisibleChangeListener(null);
 }

 /**
  * Diffs against the model previously bound to this view; a previous model of another class
  * triggers a full applyTo.
  */
 @Override
 public final void bind(Object object, EpoxyModel epoxyModel) {
  final NotificationBookItem notificationBookItem = (NotificationBookItem) object;
  if (!(epoxyModel instanceof NotificationBookItemModel)) {
   this.applyTo(notificationBookItem);
   return;
  }
  final NotificationBookItemModel previousModel = (NotificationBookItemModel) epoxyModel;
  // Each attribute is sent only when it differs from the previous model.
  if (this.sameDay != previousModel.sameDay) {
   notificationBookItem.setSameDay(this.sameDay);
  }
  final Function2 visibleChangeListener = this.visibleChangeListener;
  // n3 and n4 flag whether the current and previous listener are null, and a setter runs only when
  // the flags differ, as in equals.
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
   notificationBookItem.setVisibleChangeListener(this.visibleChangeListener);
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
   notificationBookItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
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
   notificationBookItem.setListener(this.listener);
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
   notificationBookItem.setActionListener(this.actionListener);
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
   notificationBookItem.setExpandListener(this.expandListener);
  }
  // Compared with equals and, on a difference, only the field is set; bindMessage runs from a.
  final DLMessage message = this.message;
  if (message != null ? !message.equals(previousModel.message) : previousModel.message != null) {
   notificationBookItem.message = this.message;
  }
 }

 /**
  * The id, show and hide overloads forward to the base class and return this for chaining.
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
