/*
 * Epoxy list model that builds a DetailCommentAddItem in code and feeds it a BookDetailScoreInfo
 * plus two optional no-argument callbacks, one for the rating and one for comments. The controller
 * sets values through scoreInfo(), ratingListener() and commentListener(). addTo then registers
 * the model and throws unless scoreInfo() was called. The full bind copies all three values, while
 * the diffing bind copies only those that differ from the previously bound model. That diff judges
 * listeners by nullness alone and the score info by equals, and unbind detaches both callbacks.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;

import app.model.BookDetailScoreInfo;

public final class BookScoreModel extends EpoxyModel implements m0_2 {
    /**
     * Assigned straight to the view's bookDetailScoreInfo field and compared by equals, with null
     * handled as a value.
     */
    public BookDetailScoreInfo scoreInfo;
    /**
     * Only bit 0 is read or set here: scoreInfo() sets it, addTo demands it, and reset clears it.
     */
    public final BitSet setFlags = new BitSet(3);
    /**
     * Set by ratingListener() and bound through the view's setListener.
     */
    public Function0 listener = null;
    /**
     * Bound through setCommentlistener. Like listener, it is judged only by whether it is null.
     */
    public Function0 commentListener = null;

    @Override
    public final void a(int i, Object obj) {
        DetailCommentAddItem detailCommentAddItem = (DetailCommentAddItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // bindScoreInfo runs only if the change check returns normally, so the view is untouched
        // when the check throws.
        detailCommentAddItem.bindScoreInfo();
    }

    @Override
    public final void b(int i, Object obj) {
        DetailCommentAddItem detailCommentAddItem = (DetailCommentAddItem) obj;
        // Check only; nothing on the view changes here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public final void bind(Object obj) {
        DetailCommentAddItem detailCommentAddItem = (DetailCommentAddItem) obj;
        // Copies the comment listener, then the rating listener, then the score info, each without
        // comparison.
        detailCommentAddItem.setCommentlistener(this.commentListener);
        detailCommentAddItem.setListener(this.listener);
        detailCommentAddItem.bookDetailScoreInfo = this.scoreInfo;
    }

    public final BookScoreModel withDefaultId() {
        // Every model made this way gets the same fixed string id.
        super.id("detailCommentAddItem");
        return this;
    }

    public final BookScoreModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        // Views come from buildView, so layout ids are refused.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        DetailCommentAddItem detailCommentAddItem = new DetailCommentAddItem(viewGroup.getContext());
        // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2).
        detailCommentAddItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return detailCommentAddItem;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        DetailCommentAddItem detailCommentAddItem = (DetailCommentAddItem) obj;
        // A null or differently typed previous model falls back to the full copy of all three
        // values.
        if (!(previouslyBoundModel instanceof BookScoreModel)) {
            detailCommentAddItem.setCommentlistener(this.commentListener);
            detailCommentAddItem.setListener(this.listener);
            detailCommentAddItem.bookDetailScoreInfo = this.scoreInfo;
            return;
        }
        BookScoreModel bookScoreModel = (BookScoreModel) previouslyBoundModel;
        // This is a nullness test only. Two different non-null comment listeners count as the
        // same, and the view keeps the first.
        if ((this.commentListener == null) != (bookScoreModel.commentListener == null)) {
            detailCommentAddItem.setCommentlistener(this.commentListener);
        }
        if ((this.listener == null) != (bookScoreModel.listener == null)) {
            detailCommentAddItem.setListener(this.listener);
        }
        BookDetailScoreInfo bookDetailScoreInfo = this.scoreInfo;
        BookDetailScoreInfo bookDetailScoreInfo2 = bookScoreModel.scoreInfo;
        // Null-aware equals. A null new value over a non-null old one writes null into the view.
        if (bookDetailScoreInfo == null ? bookDetailScoreInfo2 != null : !bookDetailScoreInfo.equals(bookDetailScoreInfo2)) {
            detailCommentAddItem.bookDetailScoreInfo = this.scoreInfo;
        }
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // super.addTo and the debug step run before the required check, so the exception comes
        // after both.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for bookDetailScoreInfo");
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
        // Returns the first argument unchanged, which is the whole span count in the library's
        // order, so the item fills a row.
        return i;
    }

    @Override
    public final int getViewType() {
        // A constant 0 stands in for a layout-derived type, since no layout resource exists.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also requires super.equals, so state held by the library must match too.
        if (!(obj instanceof BookScoreModel) || !super.equals(obj)) {
            return false;
        }
        BookScoreModel bookScoreModel = (BookScoreModel) obj;
        if ((this.listener == null) != (bookScoreModel.listener == null)) {
            return false;
        }
        if ((this.commentListener == null) != (bookScoreModel.commentListener == null)) {
            return false;
        }
        BookDetailScoreInfo bookDetailScoreInfo = this.scoreInfo;
        if (bookDetailScoreInfo == null ? bookScoreModel.scoreInfo != null : !bookDetailScoreInfo.equals(bookScoreModel.scoreInfo)) {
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
        int iHashCode = super.hashCode() * 28629151;
        BookDetailScoreInfo bookDetailScoreInfo = this.scoreInfo;
        // Each field is folded in with a factor of 31 in wrapping int math. For example, super
        // hash 0, score info hash 5, a rating listener and no comment listener give ((0 + 5) * 31
        // + 1) * 31 + 0 = 4836.
        return ((((iHashCode + (bookDetailScoreInfo != null ? bookDetailScoreInfo.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.commentListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing bit 0 means a reused model must get scoreInfo() again before addTo accepts it.
        this.setFlags.clear();
        this.scoreInfo = null;
        this.listener = null;
        this.commentListener = null;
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
        // Shows only the score info; neither listener appears.
        return "DetailCommentAddItemModel_{bookDetailScoreInfo_BookDetailScoreInfo=" + this.scoreInfo + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        DetailCommentAddItem detailCommentAddItem = (DetailCommentAddItem) obj;
        super.unbind(detailCommentAddItem);
        // Both callbacks are set to null so a recycled view stops calling this model's functions.
        detailCommentAddItem.setListener(null);
        detailCommentAddItem.setCommentlistener(null);
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        // Throws ClassCastException for any view other than a DetailCommentAddItem.
        super.onVisibilityChanged(f, f2, i, i2, (DetailCommentAddItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (DetailCommentAddItem) obj);
    }

    // Builder setters under the names the detail controller calls (as Epoxy generates them).
    public final BookScoreModel useDefaultId() {
        return withDefaultId();
    }

    public final BookScoreModel scoreInfo(BookDetailScoreInfo scoreInfo) {
        // The flag is set before onMutation, so if onMutation throws, the flag stays set with
        // scoreInfo unchanged. A null argument also counts as provided.
        this.setFlags.set(0);
        onMutation();
        this.scoreInfo = scoreInfo;
        return this;
    }

    /** The rating bar's click (the listener field). */
    public final BookScoreModel ratingListener(Function0<kotlin.Unit> listener) {
        // No flag is set, so addTo never demands this listener.
        onMutation();
        this.listener = listener;
        return this;
    }

    public final BookScoreModel commentListener(Function0<kotlin.Unit> commentListener) {
        // Optional like the rating listener; onMutation runs before the field changes.
        onMutation();
        this.commentListener = commentListener;
        return this;
    }
}
