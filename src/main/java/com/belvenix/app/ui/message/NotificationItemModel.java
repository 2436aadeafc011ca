/*
 * Describes one notification row of an Epoxy list, backed by a NotificationItem view built in
 * code, carrying a DLMessage, a sameDay flag and four callbacks. addTo refuses the model unless
 * bit 1 of requiredProps is set, and reset clears that bit. The bind methods copy these values
 * onto the view. The overload that receives the previous model copies only what changed: sameDay
 * by value, message by equals, and each callback by nullness alone. onVisibilityStateChanged turns
 * certain visibility states into calls of the view's two visibility callbacks, passing true or
 * false and the view's message. equals and hashCode use the same comparisons as the diffing bind.
 */
package com.belvenix.app.ui.message;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.model.DLMessage;

public final class NotificationItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {

    // Tracks which required attributes have been set.
    public final BitSet requiredProps = new BitSet(6);

    /**
     * Passed to setSameDay and compared by value wherever models are compared.
     */
    public boolean sameDay;
    /**
     * Written straight into the view's message field rather than through a setter. It is compared
     * with equals, so two distinct but equal DLMessage objects count as unchanged.
     */
    public DLMessage message;

    /**
     * One-argument callback. Like the three Function2 fields below, only whether it is null
     * affects equals, hashCode and the diffing bind.
     */
    public Function1 listener;
    public Function2 actionListener;
    /**
     * Invoked by onVisibilityStateChanged, through the view, with true for state 5 and false for
     * state 6, together with the message.
     */
    public Function2 visibleChangeListener;
    /**
     * Invoked through the view with false for state 3 and true for state 4, together with the
     * message.
     */
    public Function2 fullVisibleChangeListener;

    /**
     * message starts null and no bit of requiredProps is set here, so addTo throws until bit 1 has
     * been set.
     */
    public NotificationItemModel() {
        sameDay = false;
        listener = null;
        actionListener = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
    }

    @Override
    public void b(int position, Object object) {
        NotificationItem item = (NotificationItem) object;
        // Only checks that the model is unchanged since it was added. The cast fails with
        // ClassCastException for any view that is not a NotificationItem.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        // Checked after the model is added and debug validation is registered. A model built
        // fresh, or reset without bit 1 being set again, reaches this exception.
        if (!this.requiredProps.get(1)) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (NotificationItem)object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        NotificationItem item = (NotificationItem) object;
        // Callbacks are read from the view, not from this model, so what fires is whatever the
        // last bind pushed, and nothing fires once unbind has nulled them. States 0, 1 and 2, and
        // any unlisted value, invoke no callback.
        switch(visibilityState) {
            case 0:
            case 1:
                // Every listed state dereferences item.getMessage(), so if it returns null this
                // throws NullPointerException before the superclass is notified.
                int messageId = item.getMessage().messageId;
                break;
            case 5:
                Function2 visibleListenerOnShow = item.getVisibleChangeListener();
                if (visibleListenerOnShow != null) {
                    // true with the view's message, so the receiver learns which row changed.
                    visibleListenerOnShow.invoke(true, item.getMessage());
                }

                messageId = item.getMessage().messageId;
                break;
            case 6:
                Function2 visibleListenerOnHide = item.getVisibleChangeListener();
                if (visibleListenerOnHide != null) {
                    visibleListenerOnHide.invoke(false, item.getMessage());
                }

                messageId = item.getMessage().messageId;
                break;
            case 3:
                Function2 fullVisibleListenerOnHide = item.getFullVisibleChangeListener();
                if (fullVisibleListenerOnHide != null) {
                    fullVisibleListenerOnHide.invoke(false, item.getMessage());
                }

                messageId = item.getMessage().messageId;
                break;
            case 4:
                Function2 fullVisibleListenerOnShow = item.getFullVisibleChangeListener();
                if (fullVisibleListenerOnShow != null) {
                    fullVisibleListenerOnShow.invoke(true, item.getMessage());
                }

                messageId = item.getMessage().messageId;
                break;
            case 2:
                messageId = item.getMessage().messageId;
                break;
            default:
                break;
        }

        // The superclass is notified after any callback, for every state, including states with no
        // case.
        super.onVisibilityStateChanged(visibilityState, (NotificationItem) object);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void a(int position, Object objectToBind) {
        NotificationItem item = (NotificationItem)objectToBind;
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bind();
    }

    @Override
    public View buildView(ViewGroup parent) {
        View view = new NotificationItem(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height, so the row spans the list and sizes its own
        // height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void bind(Object object) {
        bindProperties((NotificationItem) object);
    }

    public void bindProperties(NotificationItem item) {
        item.setSameDay(this.sameDay);
        item.setVisibleChangeListener(this.visibleChangeListener);
        item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        item.setListener(this.listener);
        item.setActionListener(this.actionListener);
        // The message is assigned to the field directly, while setters are used for the other
        // values.
        item.message = this.message;
    }

    @Override
    public void unbind(Object object) {
        NotificationItem item = (NotificationItem) object;
        super.unbind(item);
        // All four callbacks are cleared so a recycled view stops reaching this model's listeners,
        // including from later visibility changes. sameDay and message stay on the view.
        item.setListener(null);
        item.setActionListener(null);
        item.setVisibleChangeListener(null);
        item.setFullVisibleChangeListener(null);
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        NotificationItem item = (NotificationItem)object;
        // With no previous NotificationItemModel to diff against, every value is copied as in
        // bindProperties.
        if (!(previousModel instanceof NotificationItemModel)) {
            item.setSameDay(this.sameDay);
            item.setVisibleChangeListener(this.visibleChangeListener);
            item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            item.setListener(this.listener);
            item.setActionListener(this.actionListener);
            item.message = this.message;
        } else {
            NotificationItemModel that = (NotificationItemModel)previousModel;
            boolean changed;
            // sameDay is compared by value, so setSameDay runs only when the flag flips.
            if (this.sameDay != ((NotificationItemModel)previousModel).sameDay) {
                changed = true;
            } else {
                changed = false;
            }

            if (changed) {
                item.setSameDay(this.sameDay);
            }

            // Each callback is compared by nullness only. A change from null to non-null, or the
            // reverse, is pushed; replacing one non-null callback with another leaves the earlier
            // one on the view.
            if (((NotificationItemModel)previousModel).visibleChangeListener == null == (this.visibleChangeListener == null)) {
                changed = false;
            } else {
                changed = true;
            }

            if (changed) {
                item.setVisibleChangeListener(this.visibleChangeListener);
            }

            if (((NotificationItemModel)previousModel).fullVisibleChangeListener == null == (this.fullVisibleChangeListener == null)) {
                changed = false;
            } else {
                changed = true;
            }

            if (changed) {
                item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            }

            if (((NotificationItemModel)previousModel).listener == null == (this.listener == null)) {
                changed = false;
            } else {
                changed = true;
            }

            if (changed) {
                item.setListener(this.listener);
            }

            if (((NotificationItemModel)previousModel).actionListener == null == (this.actionListener == null)) {
                changed = false;
            } else {
                changed = true;
            }

            if (changed) {
                item.setActionListener(this.actionListener);
            }

            DLMessage message = this.message;
            if (message != null) {
                // Example: previous message A and this one null gives changed true, so null is
                // written; when both are null nothing is written.
                changed = !message.equals(that.message);
            } else {
                changed = that.message != null;
            }

            if (changed) {
                item.message = this.message;
            }
        }

    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans every column, for example 2 in a 2-column grid, so each notification takes a whole
        // row.
        return totalSpanCount;
    }

    public NotificationItemModel withId(String id) {
        // Same as id(CharSequence), but returns this class for chaining.
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, CharSequence[] key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof NotificationItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            NotificationItemModel that = (NotificationItemModel) o;
            that.getClass();
            if (this.sameDay != that.sameDay) {
                return false;
            } else {
                DLMessage message = this.message;
                // Null-safe message comparison, matching the diffing bind.
                if (message != null ? !message.equals(that.message) : that.message != null) {
                    return false;
                } else if ((this.listener == null) != (that.listener == null)) {
                    return false;
                } else if ((this.actionListener == null) != (that.actionListener == null)) {
                    return false;
                } else if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
                    return false;
                } else {
                    return (this.fullVisibleChangeListener == null) == (that.fullVisibleChangeListener == null);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int result = (super.hashCode() * 28629151 + (this.sameDay ? 1 : 0)) * 31;
        DLMessage message = this.message;
        // Example: with super.hashCode() 0, sameDay true, message null and only listener set,
        // result is 31, then ((((31+0)*31+1)*31+0)*31+0)*31+0 = 28658942.
        return ((((result + (message != null ? message.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31 + (this.actionListener != null ? 1 : 0)) * 31 + (this.visibleChangeListener != null ? 1 : 0)) * 31 + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel reset() {
        // requiredProps is cleared first, so a reset model fails addTo until bit 1 is set again.
        this.requiredProps.clear();
        this.sameDay = false;
        this.message = null;
        this.listener = null;
        this.actionListener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        // Lists sameDay and message but none of the callbacks.
        StringBuilder builder = new StringBuilder().append("NotificationItemModel_{sameDay_Boolean=").append(this.sameDay).append(", message_DLMessage=").append(this.message).append("}").append(super.toString());
        return builder.toString();
    }
}
