/*
 * Wraps one q_2 sequence whose elements are read as PairSequence values. first returns null for an
 * empty sequence, and hasMultiple is true only when there is more than one element.
 */
package crypto.asn1.pair;

import bh.d_2;
import bh.i_2;
import bh.o_2;
import bh.q_2;

public final class SequenceHolder extends i_2 {
    public q_2 sequence;

    @Override // bh.i_2
    public final o_2 b() {
        return this.sequence;
    }

    public final boolean hasMultiple() {
        return this.sequence.a.size() > 1;
    }

    public final PairSequence first() {
        q_2 s = this.sequence;
        if (s.a.size() == 0) {
            return null;
        }
        return PairSequence.getInstance((d_2) s.a.elementAt(0));
    }

    public final PairSequence[] all() {
        q_2 s = this.sequence;
        int size = s.a.size();
        PairSequence[] pairs = new PairSequence[size];
        // Each element is converted through PairSequence.getInstance, which throws on a null
        // element.
        for (int i = 0; i != size; i++) {
            pairs[i] = PairSequence.getInstance((d_2) s.a.elementAt(i));
        }
        return pairs;
    }
}
