/*
 * Abstract vlayout delegate adapter base whose subclasses bind rows with MoreFreeManhuaHolder.
 */
package com.norleren.comic.app.component.accountcenter.vip.free.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.norleren.comic.app.component.accountcenter.vip.more.MoreFreeManhuaHolder;

public abstract class StoreTypeAdapterManhua extends DelegateAdapter.Adapter<MoreFreeManhuaHolder> {
}
