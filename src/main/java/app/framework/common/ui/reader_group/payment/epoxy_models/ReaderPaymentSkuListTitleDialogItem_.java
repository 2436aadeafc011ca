/*
 * Epoxy model subclass that adds chained setters, equality, hashing and reset for three values
 * kept by its parent: a selected flag, a top-up-first flag and an up-to count. Each setter calls
 * onMutation and then the parent's setter. The view comes from the payment_item_sku_list_title
 * layout, and binding is left to the parent, around which this class adds only the two validation
 * hooks.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

public class ReaderPaymentSkuListTitleDialogItem_ extends ReaderPaymentSkuListTitleDialogItem implements com.airbnb.epoxy.m0_2 {

    @Override
    public void a(int position, Object holder) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void b(int position, Object holder) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    // The attribute setters the reader's payment controller chains.
    public ReaderPaymentSkuListTitleDialogItem_ selected(boolean selected) { onMutation(); setSelected(selected); return this; }
    /**
     * Like the other setters, this calls onMutation first and then writes through the parent's
     * setter.
     */
    public ReaderPaymentSkuListTitleDialogItem_ showTopUpFirst(boolean show) { onMutation(); setShowTopUpFirst(show); return this; }
    /**
     * Any int is accepted, and the count goes straight into equals and hashCode.
     */
    public ReaderPaymentSkuListTitleDialogItem_ upToCount(int count) { onMutation(); setUpToCount(count); return this; }

    public ReaderPaymentSkuListTitleDialogItem_ withDefaultId() {
        // Uses a fixed string key, so every model given this default id gets the same id.
        super.id("paymentSkuListTitleDialogItem");
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder dataBinding) {
        super.unbind(dataBinding);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReaderPaymentSkuListTitleDialogItem_)) return false;
        if (!super.equals(o)) return false;
        ReaderPaymentSkuListTitleDialogItem_ that = (ReaderPaymentSkuListTitleDialogItem_) o;
        // Beyond the base fields, two models are equal only when all three values match.
        if (getSelected() != that.getSelected()) {
            return false;
        }
        if (getUpToCount() != that.getUpToCount()) {
            return false;
        }
        if (getShowTopUpFirst() != that.getShowTopUpFirst()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For example, with a base hash of 1, selected true, a count of 5 and showTopUpFirst
        // false, the steps are 28629152, then 887503717, then 27512615227, which wraps as an int
        // to 1742811451.
        result = 28629151 * result + (getSelected() ? 1 : 0);
        result = 31 * result + getUpToCount();
        result = 31 * result + (getShowTopUpFirst() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the three values in the order selected, count, then top-up-first, followed by the
        // base string.
        return "ReaderPaymentSkuListTitleDialogItem_{"
                + "nightTheme=" + getSelected()
                + ", upPercent=" + getUpToCount()
                + ", first=" + getShowTopUpFirst()
                + "}"
                + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.payment_item_sku_list_title;
    }

    @Override
    public EpoxyModel reset() {
        // All three values go back to false, 0 and false before the base reset runs.
        setSelected(false);
        setUpToCount(0);
        setShowTopUpFirst(false);
        super.reset();
        return this;
    }

    /**
     * These overrides only delegate to the parent and return this so that calls can be chained.
     */
    @Override
    public EpoxyModel hide() {
        super.hide();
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
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyModel id(Number... _epoxyIdHashCodes) {
        super.id(_epoxyIdHashCodes);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        // Unlike the programmatic models, a layout override is accepted here and passed on to the
        // base.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder dataBinding) {
        super.onVisibilityStateChanged(visibilityState, dataBinding);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder dataBinding) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }
}
