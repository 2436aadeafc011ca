// Stands in for Play Billing's internal builder of zzgy (the served library has another class under this
// name; its own client is never built here, so this replaces it).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class zzgw {
    private int responseCode;
    private boolean flag;
    private boolean isPurchaseHistory;
    private final List<Object> skuList = new ArrayList<>();

    public zzgw zzn(int responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    public zzgw zzm(boolean flag) {
        this.flag = flag;
        return this;
    }

    public zzgw zzl(boolean isPurchaseHistory) {
        this.isPurchaseHistory = isPurchaseHistory;
        return this;
    }

    public zzgw zzi(Collection<?> skus) {
        skuList.addAll(skus);
        return this;
    }

    public Object zzc() {
        return new zzgy(responseCode, flag, isPurchaseHistory, new ArrayList<>(skuList));
    }
}
