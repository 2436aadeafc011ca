/*
 * Fills each row of a reading-history list from a BookDetail: name, description and progress text,
 * plus the cover image. The base adapter inflates book_list_item_3 for each row, starts with an
 * empty list and calls convert for each item it shows.
 */
package com.norleren.comic.app.component.accountcenter.readlog;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.support.generated.outline.OutlineSupport;
import d.f.a.t.e;
import app.data.remote.model.entity.BookDetail;

import d0.a.a.c.c;

import dmw.mangacat.app.R;

import java.util.ArrayList;

import app.core.common.ui.view.util.UiUtils;

public class ReadLogAdapter extends BaseQuickAdapter<BookDetail, BaseViewHolder> {

    public ReadLogAdapter() {
        super(R.layout.book_list_item_3, new ArrayList<>());
    }

    @Override
    public long getItemId(int position) {
        // Returns the book's id, so a row's id follows its book rather than its position.
        return mData.get(position).book.id;
    }

    @Override
    public void convert(BaseViewHolder helper, BookDetail item) {
        BookDetail bookDetail = item;
        helper.setText(R.id.book_item_name, bookDetail.book.name)
                .setText(R.id.book_item_desc, bookDetail.book.description)
                .setText(R.id.book_item_progress,
                        String.format(mContext.getString(R.string.read_log_progress), bookDetail.progress));

        // The cover URL and an option built from the two default cover drawables go into a request
        // chain, and the row's cover view is passed to the last call.
        c<Drawable> donationRequestBuilder = UiUtils.glideWith(mContext)
                .u(bookDetail.book.cover.url)
                .U(((e) OutlineSupport.placeholderOptions(R.drawable.default_cover_ing)).j(R.drawable.default_cover));
        donationRequestBuilder.d0(d.f.a.p.p.e.c.c());
        donationRequestBuilder
                .N((ImageView) helper.getView(R.id.book_item_cover));
    }
}
