/*
 * Shows books in auto_sensitive_item rows, each with a name and a switch. The switch state is
 * looked up in checkedStates by book id, and a new SensitiveSwitchListener built from this adapter
 * and the book is attached after the state is set.
 */
package com.norleren.comic.app.component.setting.sensitive;

import android.util.SparseBooleanArray;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import base.comic.core.ui.setting.listener.sensitive.SensitiveSwitchListener;
import base.comic.core.data.model.Book;

import dmw.mangacat.app.R;

public class SensitiveAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    public SwitchListener listener;
    /**
     * Public, so callers can seed or read per-book states. getItemId and this map both key on the
     * same book id.
     */
    public SparseBooleanArray checkedStates;

    public SensitiveAdapter() {
        super(R.layout.auto_sensitive_item);
        this.checkedStates = new SparseBooleanArray();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Book item) {
        // Books without a stored state are shown as switched on.
        helper.setOnCheckedChangeListener(R.id.auto_sensitive_switch, (CompoundButton.OnCheckedChangeListener) null);
        helper.setText(R.id.auto_sensitive_name, item.name)
                .setChecked(R.id.auto_sensitive_switch, checkedStates.get(item.id, true));

        // Because it is attached only after setChecked, the state change made during binding never
        // reaches SensitiveSwitchListener; only later toggles do.
        helper.setOnCheckedChangeListener(R.id.auto_sensitive_switch, new SensitiveSwitchListener(this, item));
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).id;
    }


    public interface SwitchListener {

    }
}
