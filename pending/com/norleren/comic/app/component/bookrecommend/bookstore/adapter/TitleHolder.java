/*
 * Holds the views of a title row in the store list, whose fields its generated binding fills in.
 */
package com.norleren.comic.app.component.bookrecommend.bookstore.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norleren.comic.app.component.bookrecommend.bookstore.widget.LimitChronometer;

import dmw.mangacat.app.R;

/**
 * 标题
 */
public class TitleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.store_item_title_name)
    TextView name;
    @BindView(R.id.store_item_title_chronometer)
    LimitChronometer chronometer;
    /**
     * Hint is typed as a plain View, so its binding does no cast and any view type in the layout
     * fits.
     */
    @BindView(R.id.store_item_title_hint)
    View hint;

    protected TitleHolder(View itemView) {
        super(itemView);
    }
}
