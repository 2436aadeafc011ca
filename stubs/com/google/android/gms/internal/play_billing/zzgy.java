// Stands in for Play Billing's internal log payload of a purchase query (the served library has another,
// package-private class under this name; no billing service runs here, so its own client is never built
// and this replaces it): the response code, the two flags the logger sets and the products asked about.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzgy {
    public final int responseCode;
    public final boolean flag;
    public final boolean isPurchaseHistory;
    public final List<Object> skuList;

    zzgy(int responseCode, boolean flag, boolean isPurchaseHistory, List<Object> skuList) {
        this.responseCode = responseCode;
        this.flag = flag;
        this.isPurchaseHistory = isPurchaseHistory;
        this.skuList = Collections.unmodifiableList(skuList);
    }

    public static zzgw zzz() {
        return new zzgw();
    }
}
