/*
 * Abstract vlayout delegate adapter base whose subclasses use FreeVipBook1Holder.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;

public abstract class StoreTypeAdapter extends DelegateAdapter.Adapter<FreeVipBook1Holder> {
}
