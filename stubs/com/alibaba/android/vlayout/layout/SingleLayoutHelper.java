// Stand-in for vlayout's SingleLayoutHelper (com.alibaba.android.vlayout), written from the app's calls.
package com.alibaba.android.vlayout.layout;

/** A section of one full-width item. */
public class SingleLayoutHelper extends BaseLayoutHelper {

    @Override
    protected int getSpanSize(int offset, int count, int totalSpans) {
        return totalSpans;
    }
}
