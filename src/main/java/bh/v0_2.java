/*
 * A concrete p_2 that starts either empty or with a copy of a store's collected items.
 */
package bh;

import app.book.dao.CacheStore;

import java.util.Vector;

/**
 * A DER sequence: [c] is the length of its encoded body, -1 until it is worked out. Built empty
 * (the flag is not read) or from the items collected in a vector store (CacheStore, its target a
 * Vector), which it copies in order.
 */
public final class v0_2 extends p_2 {
    /**
     * -1 means the body length is not yet worked out.
     */
    public int c = -1;

    public v0_2(boolean unused) {
    }

    public v0_2(CacheStore items, int kind) {
        // A fresh Vector, so later changes to the store do not reach this sequence. A target that
        // is not a Vector throws ClassCastException.
        this.a = new Vector((Vector) items.target);
    }
}
