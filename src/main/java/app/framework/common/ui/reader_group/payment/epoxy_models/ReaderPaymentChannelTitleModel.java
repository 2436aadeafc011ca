/*
 * Epoxy model that builds a ReaderPaymentChannelTitleItem in code and copies a single boolean,
 * nightTheme, into it. The controller sets this flag with isNightTheme. bind writes the flag to
 * the view, and the diff-aware bind writes it only when it differs from the previous model's
 * value. Nothing here is required, so addTo adds the model without any value check.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ReaderPaymentChannelTitleModel extends EpoxyModel
		implements com.airbnb.epoxy.m0_2 {
	/**
	 * Defaults to false and goes back to false on reset.
	 */
	public boolean nightTheme;


	@Override
	public void a(int position, Object object) {
		ReaderPaymentChannelTitleItem item = (ReaderPaymentChannelTitleItem) object;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
		item.refreshTextColor();
	}

	@Override
	public void b(int position, Object object) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public void bind(Object object) {
		((ReaderPaymentChannelTitleItem) object).nightTheme = nightTheme;
	}

	// The attribute setter the reader's payment controller chains.
	public ReaderPaymentChannelTitleModel isNightTheme(boolean nightTheme) { onMutation(); this.nightTheme = nightTheme; return this; }

	public ReaderPaymentChannelTitleModel withDefaultId() {
		// Uses a fixed string key, so every model given this default id gets the same id.
		super.id("paymentChannelTitleDialogItem");
		return this;
	}

	@Override
	public View buildView(ViewGroup parent) {
		// The view is built in code at full width and wrapped height, so the layout-resource
		// methods throw.
		ReaderPaymentChannelTitleItem b = new ReaderPaymentChannelTitleItem(parent.getContext());
		b.setLayoutParams(new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		return b;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof ReaderPaymentChannelTitleModel)) return false;
		if (!super.equals(o)) return false;
		ReaderPaymentChannelTitleModel that = (ReaderPaymentChannelTitleModel) o;
		// Beyond the base fields, two models are equal only when their nightTheme flags match.
		if (nightTheme != that.nightTheme) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// The base hash is multiplied by 28629151, then 1 or 0 is added. For example, a base hash
		// of 2 with nightTheme true gives 57258302 + 1 = 57258303.
		result = 28629151 * result + (nightTheme ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ReaderPaymentChannelTitleItemModel_{"
						+ "nightTheme_Boolean=" + nightTheme
						+ "}"
						+ super.toString();
	}

	@Override
	public int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public EpoxyModel reset() {
		// The field is cleared before super.reset, which undoes any isNightTheme call.
		nightTheme = false;
		super.reset();
		return this;
	}

	@Override
	public void unbind(Object object) {
		// Only casts and delegates, so a view of another type fails here with ClassCastException.
		super.unbind((ReaderPaymentChannelTitleItem) object);
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
	                                int totalViewHeight, int totalViewWidth, Object object) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth,
				(ReaderPaymentChannelTitleItem) object);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, Object object) {
		super.onVisibilityStateChanged(visibilityState, (ReaderPaymentChannelTitleItem) object);
	}

	@Override
	public void bind(Object object, EpoxyModel previousModel) {
		ReaderPaymentChannelTitleItem obj = (ReaderPaymentChannelTitleItem) object;
		// With no previous channel title model to compare against, the flag is always written.
		if (!(previousModel instanceof ReaderPaymentChannelTitleModel)) {
			obj.nightTheme = nightTheme;
			return;
		}
		ReaderPaymentChannelTitleModel that = (ReaderPaymentChannelTitleModel) previousModel;
		// The view is left untouched when the flag is the same as in the previous model.
		if (nightTheme != that.nightTheme) {
			obj.nightTheme = nightTheme;
		}
	}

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
	public EpoxyModel id(Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public EpoxyModel id(long id1, long id2) {
		super.id(id1, id2);
		return this;
	}

	@Override
	public EpoxyModel layout(int layoutRes) {
		throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Always takes the full span count, so the title fills a whole grid row.
		return totalSpanCount;
	}

	@Override
	public EpoxyModel spanSizeOverride(
			EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride(spanSizeOverride);
		return this;
	}

	@Override
	public int getViewType() {
		return 0;
	}
}
