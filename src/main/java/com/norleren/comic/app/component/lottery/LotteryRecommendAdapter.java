package com.norleren.comic.app.component.lottery;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.c.c.a.a;
import d.f.a.t.e;

import com.norleren.comic.remote.model.BookModel;

import dmw.mangacat.app.R;

import java.util.ArrayList;

import core.ui.kit.android.view.utils.UiUtils;

public class LotteryRecommendAdapter extends BaseQuickAdapter<BookModel, BaseViewHolder> {

    public LotteryRecommendAdapter() {
        super(R.layout.store_item_book_1, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, BookModel item) {
        helper.setText(R.id.store_item_book_name, item.getName());

        // Shows default_cover_ing while loading and default_cover on error.
        UiUtils.glideWith(mContext).u(item.getCover().getUrl())
                .U(((e) a.f(R.drawable.default_cover_ing)).j(R.drawable.default_cover))
                .N((ImageView) helper.getView(R.id.store_item_book_cover));
    }

    /**
     * Uses the book id as the stable id; this only matters if stable ids are enabled, and then ids
     * must be unique.
     */
    @Override
    public long getItemId(int position) {
        return mData.get(position).getId();
    }
}
