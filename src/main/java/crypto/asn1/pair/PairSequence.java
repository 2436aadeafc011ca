/*
 * Pairs an algorithm identifier with its parameters. getInstance returns an existing PairSequence
 * unchanged and rejects null with IllegalArgumentException. Any other input is read with element 0
 * as the k_2 algorithm and element 1 as the parameters, and b writes the two back in that order.
 */
package crypto.asn1.pair;

import bh.d_2;
import bh.i_2;
import bh.k_2;
import bh.o_2;
import bh.p_2;
import bh.v0_2;

import app.book.dao.CacheStore;

public final class PairSequence extends i_2 {
    public k_2 algorithm;
    public d_2 parameters;

    public static PairSequence getInstance(d_2 obj) {
        if (obj instanceof PairSequence) {
            return (PairSequence) obj;
        } else if (obj == null) {
            throw new IllegalArgumentException("null value in getInstance()");
        } else {
            p_2 s = p_2.r(obj);
            PairSequence mapSequence = new PairSequence();
            mapSequence.algorithm = (k_2) s.s(0);
            mapSequence.parameters = s.s(1);
            return mapSequence;
        }
    }

    @Override // bh.i_2
    public final o_2 b() {
        CacheStore cacheStore = new CacheStore(5);
        cacheStore.addItem(this.algorithm);
        cacheStore.addItem(this.parameters);
        return new v0_2(cacheStore, 0);
    }
}
