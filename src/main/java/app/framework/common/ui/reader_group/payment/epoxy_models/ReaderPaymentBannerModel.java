/*
 * Epoxy model that builds a ReaderPaymentBanner in code and copies an ActOperation and two
 * callbacks into it. The controller sets these through the chained setters, and act must be set
 * before addTo or it throws. bind pushes all three values into the view, while the diff-aware bind
 * pushes only those that changed against the previous model. equals and hashCode compare act by
 * value but compare the listeners only by whether they are null.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.elritix.domain.model.ActOperation;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderPaymentBannerModel extends EpoxyModel
		implements com.airbnb.epoxy.m0_2 {
	/**
	 * Records which required attributes were set. Only bit 0, for act, is ever set or checked.
	 */
	public final BitSet requiredFlags = new BitSet(3);
	public ActOperation act;
	public Function1 listener = null;
	public Function2 visibleChangeListener = null;


	@Override
	public void a(int position, Object object) {
		ReaderPaymentBanner banner = (ReaderPaymentBanner) object;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
		banner.loadBannerImage();
	}

	@Override
	public void b(int position, Object object) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		// The required-act check runs after both add calls, so a model without act throws from
		// addTo.
		if (!requiredFlags.get(0)) {
			throw new IllegalStateException("A value is required for act");
		}
	}

	@Override
	public void bind(Object object) {
		ReaderPaymentBanner obj = (ReaderPaymentBanner) object;
		obj.act = act;
		obj.setVisibleChangeListener(visibleChangeListener);
		obj.setListener(listener);
	}

	// The attribute setters the reader's payment controller chains (act is attribute 0).
	public ReaderPaymentBannerModel act(Object act) { requiredFlags.set(0); onMutation(); this.act = (ActOperation) act; return this; }
	/**
	 * Calls onMutation before storing, as each setter here does, so Epoxy's mutation checks see
	 * every change.
	 */
	public ReaderPaymentBannerModel listener(Function1<ActOperation, kotlin.Unit> listener) { onMutation(); this.listener = listener; return this; }
	public ReaderPaymentBannerModel visibleChangeListener(Function2<Boolean, ActOperation, kotlin.Unit> listener) { onMutation(); this.visibleChangeListener = listener; return this; }

	public ReaderPaymentBannerModel withDefaultId() {
		// Uses a fixed string key, so every model given this default id gets the same id.
		super.id("paymentBanner");
		return this;
	}

	@Override
	public View buildView(ViewGroup parent) {
		// The view is built in code at full width and wrapped height, which is why
		// getDefaultLayout and layout throw instead of using a layout resource.
		ReaderPaymentBanner b = new ReaderPaymentBanner(parent.getContext());
		b.setLayoutParams(new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		return b;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof ReaderPaymentBannerModel)) return false;
		if (!super.equals(o)) return false;
		ReaderPaymentBannerModel that = (ReaderPaymentBannerModel) o;
		// act is compared with equals, and two null values count as equal.
		if (this.act != null ? !this.act.equals(that.act) : that.act != null) {
			return false;
		}
		// Two listeners count as equal when both are null or both are non-null. The callback
		// objects themselves are never compared.
		if ((this.listener == null) != (that.listener == null)) {
			return false;
		}
		if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// The first field uses this multiplier and later fields use 31, and the listeners add only
		// 1 or 0. For example, with a base hash h, a null act and both listeners set, the steps
		// are 28629151*h, then 31 times that plus 1, then 31 times that plus 1, wrapping on int
		// overflow.
		result = 28629151 * result + (act != null ? act.hashCode() : 0);
		result = 31 * result + (listener != null ? 1 : 0);
		result = 31 * result + (visibleChangeListener != null ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ReaderPaymentBannerModel_{"
						+ "act_ActOperation=" + act
						+ "}"
						+ super.toString();
	}

	@Override
	public int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public EpoxyModel reset() {
		// Clearing the flags means act must be set again after a reset, or the next addTo throws.
		requiredFlags.clear();
		act = null;
		listener = null;
		visibleChangeListener = null;
		super.reset();
		return this;
	}

	@Override
	public void unbind(Object object) {
		ReaderPaymentBanner view = (ReaderPaymentBanner) object;
		// Unbinding removes both callbacks from the view but leaves act on it.
		super.unbind(view);
		view.setListener(null);
		view.setVisibleChangeListener(null);
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
	                                int totalViewHeight, int totalViewWidth, Object object) {
		ReaderPaymentBanner view = (ReaderPaymentBanner) object;
		// The banner logs its binding state before the base visibility handling runs.
		view.logBindingState();
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, view);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, Object object) {
		ReaderPaymentBanner view = (ReaderPaymentBanner) object;
		// The banner receives the new visibility state before the base class does.
		view.visibilityState(visibilityState);
		super.onVisibilityStateChanged(visibilityState, view);
	}

	@Override
	public void bind(Object object, EpoxyModel previousModel) {
		ReaderPaymentBanner obj = (ReaderPaymentBanner) object;
		// With no previous banner model to compare against, all three values are pushed just as
		// the plain bind does.
		if (!(previousModel instanceof ReaderPaymentBannerModel)) {
			obj.act = act;
			obj.setVisibleChangeListener(visibleChangeListener);
			obj.setListener(listener);
			return;
		}
		ReaderPaymentBannerModel that = (ReaderPaymentBannerModel) previousModel;
		if (this.act != null ? !this.act.equals(that.act) : that.act != null) {
			obj.act = act;
		}
		// A listener is pushed only when it changes between null and non-null. A new non-null
		// callback that replaces an old non-null one is not pushed to the view.
		if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
			obj.setVisibleChangeListener(visibleChangeListener);
		}
		if ((this.listener == null) != (that.listener == null)) {
			obj.setListener(listener);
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
		// Always takes the full span count, so the banner fills a whole grid row.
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
