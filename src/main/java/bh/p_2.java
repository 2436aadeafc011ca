/*
 * Holds a sequence's elements in a Vector and converts values to sequences. Equality and hashing
 * reuse q_2's element helpers, so sequences and sets compare elements by the same rules.
 */
package bh;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An ASN.1 sequence: its elements in order in [a]. [r] reads a value as a sequence, [s] gives the
 * element at an index, [t] enumerates the elements. Two sequences are equal when their elements'
 * primitive forms are, in order.
 */
public abstract class p_2 extends o_2 {
    public Vector a = new Vector();

    public static p_2 r(Object obj) {
        if (obj == null || obj instanceof p_2) {
            // Null comes back as null rather than throwing.
            return (p_2) obj;
        }
        if (obj instanceof d_2) {
            o_2 primitive = ((d_2) obj).b();
            if (primitive instanceof p_2) {
                return (p_2) primitive;
            }
        }
        // Anything else throws, including a d_2 whose primitive form is not a sequence.
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    public int size() {
        return a.size();
    }

    public d_2 s(int index) {
        // An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException. Each element is cast
        // to d_2.
        return (d_2) a.elementAt(index);
    }

    public Enumeration t() {
        return a.elements();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Any d_2 whose primitive form is a sequence qualifies, so a wrapper of an equal sequence
        // compares equal.
        if (!(other instanceof d_2) || !(((d_2) other).b() instanceof p_2)) {
            return false;
        }
        return q_2.sameElements(a, ((p_2) ((d_2) other).b()).a);
    }

    @Override
    public int hashCode() {
        return q_2.elementsHash(a);
    }
}
