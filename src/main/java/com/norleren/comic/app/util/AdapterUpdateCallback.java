/*
 * Relays list-update events, such as those DiffUtil dispatches, to a BaseQuickAdapter. Every
 * position is shifted by the header count, because header views sit before the data rows. With two
 * headers, onInserted(0, 3) notifies positions 2 through 4.
 */
package com.norleren.comic.app.util;

import androidx.recyclerview.widget.ListUpdateCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AdapterUpdateCallback implements ListUpdateCallback {
    public BaseQuickAdapter adapter;

    public AdapterUpdateCallback(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount() + position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(adapter.getHeaderLayoutCount() + position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Both ends of a move are shifted, and the header count is read on each call rather than
        // cached.
        adapter.notifyItemMoved(adapter.getHeaderLayoutCount() + fromPosition, adapter.getHeaderLayoutCount() + toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount() + position, count, payload);
    }
}
