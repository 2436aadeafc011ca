/*
 * Holds a set's elements in a Vector and provides the element-wise equality and hashing that p_2
 * also uses.
 */
package bh;

import java.util.Vector;

/**
 * An ASN.1 set: its elements in [a] (kept in their encoding order). [q] reads a value as a set.
 * Two sets are equal when their elements' primitive forms are, in that order.
 */
public abstract class q_2 extends o_2 {
    public Vector a = new Vector();

    /**
     * Follows the same rules as p_2.r: null passes through, a d_2 is unwrapped to its primitive
     * form, and anything else throws.
     */
    public static q_2 q(Object obj) {
        if (obj == null || obj instanceof q_2) {
            return (q_2) obj;
        }
        if (obj instanceof d_2) {
            o_2 primitive = ((d_2) obj).b();
            if (primitive instanceof q_2) {
                return (q_2) primitive;
            }
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof d_2) || !(((d_2) other).b() instanceof q_2)) {
            return false;
        }
        // Order counts: the same elements in another order are unequal.
        return sameElements(a, ((q_2) ((d_2) other).b()).a);
    }

    @Override
    public int hashCode() {
        return elementsHash(a);
    }

    static boolean sameElements(Vector mine, Vector theirs) {
        // Different sizes return false before any element's b() is called.
        if (mine.size() != theirs.size()) {
            return false;
        }
        for (int i = 0; i < mine.size(); i++) {
            Object x = mine.elementAt(i);
            Object y = theirs.elementAt(i);
            // Elements that are d_2 compare by their primitive form; any other object compares as
            // itself.
            Object px = x instanceof d_2 ? ((d_2) x).b() : x;
            Object py = y instanceof d_2 ? ((d_2) y).b() : y;
            // Two null elements at the same index count as equal.
            if (px == null ? py != null : !px.equals(py)) {
                return false;
            }
        }
        return true;
    }

    static int elementsHash(Vector elements) {
        // The hash is seeded with the size, so an empty vector hashes to 0.
        int hash = elements.size();
        for (Object x : elements) {
            Object px = x instanceof d_2 ? ((d_2) x).b() : x;
            // * binds tighter than ^, and overflow wraps. For example, two elements with hashes 3
            // and 5 give 2*17^3 = 33, then 33*17^5 = 564.
            hash = hash * 17 ^ (px == null ? 0 : px.hashCode());
        }
        return hash;
    }
}
