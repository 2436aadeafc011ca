/*
 * Epoxy list model that builds a DetailBookIntroItem in code and hands it a Book and a
 * one-argument callback. book() and listener() fill the model under onMutation. addTo throws after
 * registering the model unless book() was called. The full bind copies both values. The diffing
 * bind copies the book only when it differs by equals, and the listener only when its nullness
 * changes. a() runs the change check and then calls bindIntro, and unbind clears the callback.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

import app.model.Book;

public final class BookSummaryModel extends EpoxyModel implements m0_2 {
    public Book book;
    /**
     * Only bit 1 is used here, unlike bit 0 in the other detail models. book() sets it and addTo
     * reads it, so both must name the same bit.
     */
    public final BitSet setFlags = new BitSet(3);
    /**
     * A Function1, so the view's callback takes one argument. Only its nullness counts in equals,
     * hashCode and diffing.
     */
    public Function1 listener = null;

    @Override
    public final void a(int i, Object obj) {
        DetailBookIntroItem detailBookIntroItem = (DetailBookIntroItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // bindIntro is reached only if the change check returns normally.
        detailBookIntroItem.bindIntro();
    }

    @Override
    public final void b(int i, Object obj) {
        DetailBookIntroItem detailBookIntroItem = (DetailBookIntroItem) obj;
        // Runs the check and nothing else.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public final void bind(Object obj) {
        DetailBookIntroItem detailBookIntroItem = (DetailBookIntroItem) obj;
        // Both values are copied without comparison; bindIntro is left to a().
        detailBookIntroItem.book = this.book;
        detailBookIntroItem.setListener(this.listener);
    }

    public final BookSummaryModel withDefaultId() {
        // Every model built this way shares the id detailBookIntroItem.
        super.id("detailBookIntroItem");
        return this;
    }

    public final BookSummaryModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        // The view comes from buildView, so a layout id is refused.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        DetailBookIntroItem detailBookIntroItem = new DetailBookIntroItem(viewGroup.getContext());
        // A width of -1 fills the parent (MATCH_PARENT), and a height of -2 wraps the content
        // (WRAP_CONTENT).
        detailBookIntroItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return detailBookIntroItem;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        DetailBookIntroItem detailBookIntroItem = (DetailBookIntroItem) obj;
        // Null is not an instance, so a missing previous model also gets the full copy.
        if (!(previouslyBoundModel instanceof BookSummaryModel)) {
            detailBookIntroItem.book = this.book;
            detailBookIntroItem.setListener(this.listener);
            return;
        }
        BookSummaryModel bookSummaryModel = (BookSummaryModel) previouslyBoundModel;
        Book book = this.book;
        // Writes the book when exactly one side is null or when Book.equals says the two differ.
        if (book == null ? bookSummaryModel.book != null : !book.equals(bookSummaryModel.book)) {
            detailBookIntroItem.book = this.book;
        }
        // A different non-null Function1 alone does not trigger setListener.
        if ((this.listener == null) != (bookSummaryModel.listener == null)) {
            detailBookIntroItem.setListener(this.listener);
        }
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Checks bit 1, the bit book() sets. super.addTo and the debug step have already run by
        // the time this throws.
        if (!this.setFlags.get(1)) {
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
        // Returns the first argument, which is the total span count in the library's order, so the
        // item fills one full row.
        return i;
    }

    @Override
    public final int getViewType() {
        // Returns 0 rather than a layout id, since no layout resource is used.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookSummaryModel) || !super.equals(obj)) {
            return false;
        }
        BookSummaryModel bookSummaryModel = (BookSummaryModel) obj;
        Book book = this.book;
        if (book == null ? bookSummaryModel.book != null : !book.equals(bookSummaryModel.book)) {
            return false;
        }
        if ((this.listener == null) != (bookSummaryModel.listener == null)) {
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
        // The int math wraps on overflow. For example, super hash 1, a null book and no listener
        // give 887503681 * 31 = 27512614111, which wraps to 1742810335.
        return ((super.hashCode() * 887503681) + (book != null ? book.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears bit 1 along with the fields, so book() must be called again before addTo.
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
        // The showMoreIntro part is fixed text and reflects no field of this model; only the book
        // value varies.
        return "DetailBookIntroItemModel_{showMoreIntro_Boolean=false, book_Book=" + this.book + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        DetailBookIntroItem detailBookIntroItem = (DetailBookIntroItem) obj;
        super.unbind(detailBookIntroItem);
        // The callback is removed so a recycled view no longer calls into this model's function.
        detailBookIntroItem.setListener(null);
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        // Casts to DetailBookIntroItem; any other view type throws ClassCastException.
        super.onVisibilityChanged(f, f2, i, i2, (DetailBookIntroItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (DetailBookIntroItem) obj);
    }

    // Builder setters under the names the detail controller calls (as Epoxy generates them).
    public final BookSummaryModel useDefaultId() {
        return withDefaultId();
    }

    public final BookSummaryModel book(Book book) {
        // Sets bit 1 before onMutation, and a null book still counts as provided.
        this.setFlags.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    public final BookSummaryModel listener(Function1<Object, kotlin.Unit> listener) {
        // No flag bit is set, so the callback stays optional.
        onMutation();
        this.listener = listener;
        return this;
    }
}
