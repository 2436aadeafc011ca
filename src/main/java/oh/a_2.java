package oh;

import android.graphics.Typeface;

import crypto.asn1.pair.ExtensionSet;
import crypto.asn1.pair.PairSequence;
import crypto.asn1.pair.SequenceHolder;

/**
 * The default name style ([d]): a name is written entry by entry, in order, separated by ",";
 * an entry of several values joins them with "+", each as "oid=value".
 */
public class a_2 extends b_2 {
    public static final a_2 d = new a_2();

    @Override
    public String formatPath(ExtensionSet name) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i != name.entries.length; i++) {
            if (i > 0) {
                out.append(',');
            }
            SequenceHolder entry = name.entries[i];
            PairSequence[] pairs = entry == null ? new PairSequence[0] : entry.hasMultiple() ? entry.all() : new PairSequence[]{entry.first()};
            for (int j = 0; j != pairs.length; j++) {
                if (j > 0) {
                    out.append('+');
                }
                if (pairs[j] != null) {
                    out.append(pairs[j].algorithm.a).append('=').append(s1.i_2.v(pairs[j].parameters));
                }
            }
        }
        return out.toString();
    }

    /** A name style loads no fonts (a role of CommonUtils' other merged classes). */
    @Override
    public void onFontLoaded(Typeface typeface, boolean weight) {
    }

    /** A name style shows no status (a role of CommonUtils' other merged classes). */
    @Override
    public void onStatusChanged(int color) {
    }
}
