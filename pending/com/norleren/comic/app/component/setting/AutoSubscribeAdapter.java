/*
 * Lists books in auto_subscribe_item rows, each with a name and a switch whose state comes from
 * checkedStates by book id. Every bind attaches a fresh AutoSubscribeListener that receives this
 * adapter and the row's book.
 */
package com.norleren.comic.app.component.setting;

import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import base.comic.core.ui.setting.listener.AutoSubscribeListener;
import base.comic.core.data.model.Book;

import dmw.mangacat.app.R;

public class AutoSubscribeAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    public SwitchListener listener;
    /**
     * Keyed by book id. Ids absent from the array read as on, so clearing it turns every row's
     * switch on at the next bind.
     */
    public SparseBooleanArray checkedStates;

    public AutoSubscribeAdapter() {
        super(R.layout.auto_subscribe_item);
        this.checkedStates = new SparseBooleanArray();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Book item) {
        // Books without a stored state are shown as switched on.
        helper.setOnCheckedChangeListener(R.id.auto_subscribe_switch, null);
        // The old listener was removed first so that setChecked on a recycled row does not fire
        // the previous book's listener.
        helper.setText(R.id.auto_subscribe_name, item.name)
                .setChecked(R.id.auto_subscribe_switch, checkedStates.get(item.id, true));

        helper.setOnCheckedChangeListener(R.id.auto_subscribe_switch, new AutoSubscribeListener(this, item));
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).id;
    }


    public interface SwitchListener {

    }
}
