/*
 * Subclass of DelegateAdapter whose only change is a constructor that fixes the third argument to
 * false and passes the layout manager and flag through unchanged.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class UserVIPDelegateAdapter extends DelegateAdapter {

    public UserVIPDelegateAdapter(VirtualLayoutManager layoutManager, boolean isAutoDispose) {
        super(layoutManager, isAutoDispose, false);
    }
}
