/*
 * Shows recommended books as name-and-cover cards, loading covers with Glide using a placeholder
 * and an error image.
 */
package com.norleren.comic.app.component.lottery;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.norleren.comic.remote.model.BookModel;

import dmw.mangacat.app.R;

import java.util.ArrayList;


public class LotteryRecommendAdapter extends BaseQuickAdapter<BookModel, BaseViewHolder> {

    public LotteryRecommendAdapter() {
        super(R.layout.store_item_book_1, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, BookModel item) {
        helper.setText(R.id.store_item_book_name, item.getName());

        // mContext comes from the base adapter; default_cover_ing shows while loading and
        // default_cover replaces a failed load.
        Glide.with(mContext).load(item.getCover().getUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.default_cover_ing).error(R.drawable.default_cover))
                .into((ImageView) helper.getView(R.id.store_item_book_cover));
    }

    /**
     * Uses the book's id as the item id, so RecyclerView can match rows across updates when stable
     * ids are on.
     */
    @Override
    public long getItemId(int position) {
        return mData.get(position).getId();
    }
}
