/*
 * Describes one full-width header row of an Epoxy list whose view, a NotificationTopItem, is
 * created in code rather than inflated from a layout. The model holds three public values, type,
 * listener and showReadAll, which the bind methods copy onto the view. The overload that receives
 * the previous model copies only the values that differ. Equality and hashing use type,
 * showReadAll and only whether listener is null, so Epoxy's diffing treats two models with
 * different non-null listeners as equal. unbind and reset clear the values, and the validation
 * calls report a model changed after it was added to a controller.
 */
package com.belvenix.app.ui.message;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

public final class NotificationBookHeaderModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {

    /**
     * Passed to NotificationTopItem.setType. It is 0 after construction and after reset, and is
     * compared by value in equals, hashCode and the diffing bind.
     */
    public int type;

    /**
     * Callback with no arguments handed to the view. Only whether it is null counts in equals,
     * hashCode and the diffing bind, and unbind clears it from the view.
     */
    public Function0 listener;

    public boolean showReadAll;

    public NotificationBookHeaderModel() {
        type = 0;
        listener = null;
        showReadAll = false;
    }

    @Override
    public void b(int position, Object object) {
        NotificationTopItem item = (NotificationTopItem)object;
        // Only checks that the model's state still matches what it was when added to the
        // controller. The cast fails with ClassCastException if the view is not a
        // NotificationTopItem.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (NotificationTopItem)object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (NotificationTopItem)object);
    }

    @Override
    public int getDefaultLayout() {
        // Never returns: the view comes from buildView, so there is no layout resource, and
        // layout(int) rejects one as well.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void a(int position, Object objectToBind) {
        NotificationTopItem item = (NotificationTopItem)objectToBind;
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The state check runs first, and then the view's own bind() runs.
        item.bind();
    }

    @Override
    public View buildView(ViewGroup parent) {
        View view = new NotificationTopItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header fills the parent's width and
        // takes the height it measures.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void bind(Object object) {
        NotificationTopItem item = (NotificationTopItem)object;
        item.setListener(this.listener);
        item.setType(this.type);
        item.setShowReadAll(this.showReadAll);
    }

    @Override
    public void unbind(Object object) {
        NotificationTopItem item = (NotificationTopItem)object;
        super.unbind(item);
        // Only the listener is cleared, so a recycled view no longer holds this model's callback.
        // type and showReadAll stay on the view until the next bind.
        item.setListener(null);
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        NotificationTopItem item = (NotificationTopItem)object;
        // With no previous NotificationBookHeaderModel to compare against, all three values are
        // copied as in bind(Object).
        if (!(previousModel instanceof NotificationBookHeaderModel)) {
            item.setListener(this.listener);
            item.setType(this.type);
            item.setShowReadAll(this.showReadAll);
        } else {
            boolean changed;
            // Compares only whether each listener is null. Null to non-null, or the reverse, is
            // pushed; a non-null listener replacing another non-null one is not, and the view
            // keeps the earlier callback.
            if (((NotificationBookHeaderModel)previousModel).listener == null == (this.listener == null)) {
                changed = false;
            } else {
                changed = true;
            }

            if (changed) {
                item.setListener(this.listener);
            }

            if (((NotificationBookHeaderModel)previousModel).type != this.type) {
                item.setType(this.type);
            }

            if (((NotificationBookHeaderModel)previousModel).showReadAll != this.showReadAll) {
                item.setShowReadAll(this.showReadAll);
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
        // Spans every column, for example 3 in a 3-column grid, so the header always takes a whole
        // row.
        return totalSpanCount;
    }

    public NotificationBookHeaderModel withId(String id) {
        // Same as id(CharSequence), but returns this class so calls can be chained without a cast.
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
        } else if (!(o instanceof NotificationBookHeaderModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            NotificationBookHeaderModel that = (NotificationBookHeaderModel) o;
            that.getClass();
            if (this.type != that.type) {
                return false;
            } else if (this.showReadAll != that.showReadAll) {
                return false;
            } else {
                return (this.listener == null) == (that.listener == null);
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() 0, type 1, showReadAll true and a listener set,
        // ((0*28629151+1)*31+1)*31+1 = 993.
        return ((((super.hashCode() * 28629151 + this.type) * 31) + (this.showReadAll ? 1 : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel reset() {
        this.type = 0;
        this.showReadAll = false;
        this.listener = null;
        // The fields go back to the constructor's defaults before the superclass resets its own
        // state.
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        // The text reports type and showReadAll but not the listener.
        StringBuilder builder = new StringBuilder().append("NotificationTopItemModel_{type_Int=").append(this.type).append(", showReadAll_Boolean=").append(this.showReadAll).append("}").append(super.toString());
        return builder.toString();
    }
}
