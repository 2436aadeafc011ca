/*
 * Renders NavigationBook search hits into item_search_result rows. convert loads the cover through
 * Glide, fills title, description and category, and shows a formatted word count. Data arrives
 * through the list that starts empty in the constructor.
 */
package com.norleren.comic.app.component.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.c.c.a.a;
import base.comic.core.data.model.NavigationBook;
import base.comic.core.data.model.BookCover;

import common.image.loader.request.GlideRequest;

import dmw.mangacat.app.R;

import java.util.ArrayList;

import shared.common.android.ui.view.util.UiUtils;

import util.text.format.number.count.WordCountFormatter;

public class SearchResultAdapter extends BaseQuickAdapter<NavigationBook, BaseViewHolder> {

    public SearchResultAdapter() {
        super(R.layout.item_search_result, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, NavigationBook item) {
        String title = item.title;
        Context context = helper.itemView.getContext();

        ImageView cover = helper.getView(R.id.item_search_result_cover);
        BookCover bookCover = item.cover;
        // A null cover becomes an empty URL instead of being dereferenced, so hits without cover
        // data still bind their text fields.
        String coverUrl = bookCover == null ? "" : bookCover.url;
        GlideRequest<Drawable> request = UiUtils.glideWith(context)
                .load(coverUrl)
                .apply(((RequestOptions) a.f(R.drawable.default_cover_ing)).j(R.drawable.default_cover));
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(cover);

        // Each setText returns the same holder, so viewHolder and helper are one object and the
        // chain can go on from either.
        BaseViewHolder viewHolder = helper.setText(R.id.item_search_result_title, item.title)
                .setText(R.id.item_search_result_desc, item.description)
                .setText(R.id.item_search_result_category, item.category)
                .setText(R.id.item_search_result_category, item.category);
        mContext.getString(R.string.detail_word_count);
        // WordCountFormatter turns the raw count into display text before it is written to the
        // words view.
        viewHolder.setText(R.id.item_search_result_words,
                String.format(WordCountFormatter.formatWordCount(item.wordCount)));
        // The words view is hidden only for a count of exactly zero: a hit with wordCount 0 shows
        // no word label, while 1200 shows its formatted text.
        helper.setVisible(R.id.item_search_result_words, item.wordCount != 0);
    }
}
