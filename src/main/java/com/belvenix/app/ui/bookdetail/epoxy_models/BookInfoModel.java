/*
 * Epoxy list model that builds a DetailCatalogItem in code and hands it a Book and a no-argument
 * callback. The controller fills the model through book() and listener(), each guarded by
 * onMutation. addTo then registers the model and throws if book() was never called. The full bind
 * copies both values, while the diffing bind copies only what differs from the previously bound
 * model. Equality and hashing use the book's value and whether a listener exists, which are also
 * the two things the diffing bind compares.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;

import app.model.Book;

public final class BookInfoModel extends EpoxyModel implements m0_2 {
    public Book book;
    /**
     * Bit 0 records that book() was called, even with null. addTo throws while it is clear, and
     * reset clears it.
     */
    public final BitSet setFlags = new BitSet(2);
    /**
     * Optional. equals, hashCode and the diffing bind look only at whether it is null, not at
     * which function it holds.
     */
    public Function0 listener = null;

    @Override
    public final void a(int i, Object obj) {
        DetailCatalogItem detailCatalogItem = (DetailCatalogItem) obj;
        // If the library's change check throws, bindChapters is never reached, so the view is
        // touched only for an unchanged model.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        detailCatalogItem.bindChapters();
    }

    @Override
    public final void b(int i, Object obj) {
        DetailCatalogItem detailCatalogItem = (DetailCatalogItem) obj;
        // Runs the change check alone and leaves the view as it is.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public final void bind(Object obj) {
        DetailCatalogItem detailCatalogItem = (DetailCatalogItem) obj;
        // Both values are copied without comparison; bindChapters is left to a().
        detailCatalogItem.book = this.book;
        detailCatalogItem.setListener(this.listener);
    }

    public final BookInfoModel withDefaultId() {
        // Every model built this way shares the string id detailCatalogItem, so two of them in one
        // list would have equal ids.
        super.id("detailCatalogItem");
        return this;
    }

    public final BookInfoModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        // Layout ids are refused because the view comes from buildView; getDefaultLayout throws
        // for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        DetailCatalogItem detailCatalogItem = new DetailCatalogItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the view takes the full parent width and a
        // height that fits its content.
        detailCatalogItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return detailCatalogItem;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        DetailCatalogItem detailCatalogItem = (DetailCatalogItem) obj;
        // Null is not an instance, so a missing or differently typed previous model gets the same
        // full copy as bind(Object).
        if (!(previouslyBoundModel instanceof BookInfoModel)) {
            detailCatalogItem.book = this.book;
            detailCatalogItem.setListener(this.listener);
            return;
        }
        BookInfoModel bookInfoModel = (BookInfoModel) previouslyBoundModel;
        Book book = this.book;
        // Null-safe compare. Null against null skips the write, null against a book writes null
        // into the view, and otherwise Book.equals decides.
        if (book == null ? bookInfoModel.book != null : !book.equals(bookInfoModel.book)) {
            detailCatalogItem.book = this.book;
        }
        // Only a switch between null and non-null reaches setListener. Replacing one non-null
        // listener with another leaves the view holding the earlier one.
        if ((this.listener == null) != (bookInfoModel.listener == null)) {
            detailCatalogItem.setListener(this.listener);
        }
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // super.addTo and the debug step run first, so a missing book throws only after both have
        // run.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    @Override
    public final int getViewType() {
        // Fixed at 0 instead of a layout-derived value, since this model has no layout resource.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // super.equals must also agree, so state held by the library joins the comparison.
        if (!(obj instanceof BookInfoModel) || !super.equals(obj)) {
            return false;
        }
        BookInfoModel bookInfoModel = (BookInfoModel) obj;
        Book book = this.book;
        if (book == null ? bookInfoModel.book != null : !book.equals(bookInfoModel.book)) {
            return false;
        }
        if ((this.listener == null) != (bookInfoModel.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final int hashCode() {
        Book book = this.book;
        // The int arithmetic wraps on overflow. For example, super hash 1, a null book and a set
        // listener give (28629151 + 0) * 31 + 1 = 887503682.
        return ((super.hashCode() * 28629151) + (book != null ? book.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the flag as well as the values means a reset model fails addTo until book() is
        // called again.
        this.setFlags.clear();
        this.book = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final String toString() {
        // Prints only the book; the listener is left out of the text.
        return "DetailCatalogItemModel_{book_Book=" + this.book + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        DetailCatalogItem detailCatalogItem = (DetailCatalogItem) obj;
        super.unbind(detailCatalogItem);
        // Dropping the listener on unbind keeps a recycled view from calling this model's
        // function.
        detailCatalogItem.setListener(null);
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        // The cast throws ClassCastException for any view other than a DetailCatalogItem.
        super.onVisibilityChanged(f, f2, i, i2, (DetailCatalogItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (DetailCatalogItem) obj);
    }

    // Builder setters under the names the detail controller calls (as Epoxy generates them).
    public final BookInfoModel useDefaultId() {
        return withDefaultId();
    }

    public final BookInfoModel book(Book book) {
        // The flag is set before onMutation. If onMutation throws, the flag stays set while the
        // book field is unchanged.
        this.setFlags.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public final BookInfoModel listener(Function0<kotlin.Unit> listener) {
        // No flag is set, so the listener stays optional and addTo never checks it.
        onMutation();
        this.listener = listener;
        return this;
    }
}
