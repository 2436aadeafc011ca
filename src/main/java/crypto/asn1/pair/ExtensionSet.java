/*
 * Holds an ordered array of SequenceHolder entries built from a p_2 collection, each entry
 * wrapping a sequence of algorithm and parameters pairs. b rebuilds the collection as a v0_2 in
 * entry order. equals compares those encodings and falls back to CommonUtils.namesEqual, and
 * hashCode folds every pair into one cached value. toString delegates to the owner set at
 * construction.
 */
package crypto.asn1.pair;

import bh.c_2;
import bh.d_2;
import bh.i_2;
import bh.o_2;
import bh.p_2;
import bh.q_2;
import bh.v0_2;

import app.util2.CommonUtils;

import oh.a_2;
import oh.b_2;

import java.util.Enumeration;
import java.util.Vector;

public final class ExtensionSet extends i_2 implements c_2 {
    /**
     * The owner given to sets made by the one-argument constructor, including the copy that equals
     * builds.
     */
    public static final a_2 ORDER = a_2.d;
    public SequenceHolder[] entries;
    public CommonUtils owner;
    public boolean hashed;
    public int cachedHash;

    public ExtensionSet(p_2 set) {
        this(ORDER, set);
    }

    public ExtensionSet() {
    }

    /**
     * Fills one slot per element in enumeration order. SequenceHolder elements are kept as they
     * are, other non-null elements are converted with q_2.q and wrapped, and null elements leave a
     * null slot.
     */
    public ExtensionSet(CommonUtils commonUtils, p_2 set) {
        this.owner = commonUtils;
        this.entries = new SequenceHolder[set.size()];
        int index = 0;
        Enumeration t = set.t();
        while (t.hasMoreElements()) {
            Object element = t.nextElement();
            SequenceHolder holder;
            if (element instanceof SequenceHolder) {
                holder = (SequenceHolder) element;
            } else if (element != null) {
                q_2 sequence = q_2.q(element);
                holder = new SequenceHolder();
                holder.sequence = sequence;
            } else {
                holder = null;
            }
            this.entries[index] = holder;
            index++;
        }
    }

    /**
     * An ExtensionSet input yields a new object that shares the same entries array under the given
     * owner. Any other non-null input goes through p_2.r, and null returns null.
     */
    public static ExtensionSet getInstance(b_2 collection, d_2 item) {
        if (item instanceof ExtensionSet) {
            ExtensionSet source = (ExtensionSet) item;
            ExtensionSet copy = new ExtensionSet();
            copy.entries = source.entries;
            copy.owner = collection;
            return copy;
        } else if (item != null) {
            return new ExtensionSet(collection, p_2.r(item));
        } else {
            return null;
        }
    }

    @Override // bh.i_2
    public final o_2 b() {
        v0_2 sequence = new v0_2(false);
        sequence.a = new Vector();
        for (int i = 0; i != this.entries.length; i++) {
            sequence.a.addElement(this.entries[i]);
        }
        sequence.c = -1;
        return sequence;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExtensionSet) && !(o instanceof p_2)) {
            return false;
        }
        o_2 other = ((d_2) o).b();
        // Equal encodings return at once. Otherwise the other side is rebuilt with the default
        // owner and compared by name, and any exception during that conversion counts as not
        // equal.
        if (b().equals(other)) {
            return true;
        }
        try {
            ExtensionSet mapSequenceSet = new ExtensionSet(p_2.r(((d_2) o).b()));
            return CommonUtils.namesEqual(this, mapSequenceSet);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is computed once and then cached. XOR makes it independent of entry and pair
        // order, so pairs hashing to a and b give a ^ b either way.
        if (this.hashed) {
            return this.cachedHash;
        }
        this.hashed = true;
        SequenceHolder[] holders = this.entries;
        int length = holders.length;
        SequenceHolder[] holdersCopy = new SequenceHolder[length];
        System.arraycopy(holders, 0, holdersCopy, 0, length);
        int hash = 0;
        for (int i = 0; i != length; i++) {
            if (holdersCopy[i].hasMultiple()) {
                PairSequence[] all = holdersCopy[i].all();
                for (int j = 0; j != all.length; j++) {
                    hash = all[j].algorithm.a.hashCode() ^ s1.i_2.f(s1.i_2.v(all[j].parameters)).hashCode() ^ hash;
                }
            } else {
                hash = holdersCopy[i].first().algorithm.a.hashCode() ^ s1.i_2.f(s1.i_2.v(holdersCopy[i].first().parameters)).hashCode() ^ hash;
            }
        }
        this.cachedHash = hash;
        return hash;
    }

    @Override
    public final String toString() {
        return this.owner.formatPath(this);
    }
}
