/*
 * Binds each Chapter to an index row showing its title, a VIP lock icon and a restricted-content
 * icon.
 */
package com.norleren.comic.app.component.bookdetail.index;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import domain.comic.app.model.entity.Chapter;

import dmw.mangacat.app.R;

import java.util.ArrayList;

public class BookIndexAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

    public BookIndexAdapter() {
        super(R.layout.item_book_index, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, Chapter item) {
        // The lock shows only for vipType 1 chapters not yet unlocked: vipType 1 with unlocked
        // false shows it, while unlocked true or any other vipType hides it.
        holder.setText(R.id.item_index_name, item.title)
                .setVisible(R.id.item_vip_lock, !item.unlocked && item.vipType == 1);

        ImageView restrictedIv = holder.getView(R.id.item_index_image_restricted);
        if (item.restricted) {
            restrictedIv.setVisibility(View.VISIBLE);
        } else {
            restrictedIv.setVisibility(View.GONE);
        }
    }
}
