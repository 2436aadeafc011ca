/*
 * Fills grid cells from book_grid_item with Book entries. convert loads each cover URL through
 * Glide, passing the default_cover_ing and default_cover drawables into the request options and
 * adding a cross-fade, then writes the name. The list starts empty, and getItemId reports each
 * book's own id.
 */
package com.norleren.comic.app.component.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.c.c.a.a;
import base.comic.core.data.model.Book;

import common.image.loader.request.GlideRequest;

import dmw.mangacat.app.R;

import java.util.ArrayList;

import shared.common.android.ui.view.util.UiUtils;

public class SearchRecommendAdapter extends BaseQuickAdapter<Book,BaseViewHolder> {

    public SearchRecommendAdapter() {
        super(R.layout.book_grid_item, new ArrayList<>());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Book item) {
        Context context = helper.itemView.getContext();

        ImageView bookCover = helper.getView(R.id.book_item_cover);
        // item.cover is read without a null check, so every Book given to this adapter needs a
        // cover object, or binding throws a NullPointerException.
        GlideRequest<Drawable> request = UiUtils.glideWith(context)
                .load(item.cover.url)
                .apply(new RequestOptions().c())
                .apply(((RequestOptions) a.f(R.drawable.default_cover_ing)).j(R.drawable.default_cover));
        // The transition is set before into, because into is the call that starts the load into
        // bookCover.
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(bookCover);
        helper.setText(R.id.book_item_name, item.name);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }
}
