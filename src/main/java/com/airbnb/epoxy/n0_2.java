package com.airbnb.epoxy;

/**
 * Epoxy's group model under the short name the controllers build it by: f sets its id, h its
 * layout, i its span size, and the models added to it are shown together in that layout.
 */
public class n0_2 extends GroupModel_ {
    public n0_2(boolean unused) {
        super();
    }

    public n0_2 f(CharSequence id) {
        id(id);
        return this;
    }

    public n0_2 h(int layoutRes) {
        layout(layoutRes);
        return this;
    }

    public n0_2 i(EpoxyModel.SpanSizeOverrideCallback callback) {
        spanSizeOverride(callback);
        return this;
    }
}
