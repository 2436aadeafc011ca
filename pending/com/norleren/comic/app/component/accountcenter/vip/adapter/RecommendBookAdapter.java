/*
 * Shows books as rows with a cover, a name, a struck-through price and a fixed resource string, as
 * one section of a vlayout DelegateAdapter. Callers fill the public books list and may set
 * clickListener. onCreateViewHolder inflates a row into a ButterKnife-bound Holder, and
 * onBindViewHolder fills it from the book at that position. Item count, item ids and binding all
 * index the same list.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;

import d.b.a.a.a;
import d.b.a.a.l.g;
import d.f.a.t.e;
import app.core.data.model.entity.Book;
import app.core.data.model.entity.BookCover;

import d0.a.a.c.c;

import dmw.mangacat.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import shared.common.ui.view.util.ext.UiUtils;

public class RecommendBookAdapter extends DelegateAdapter.Adapter {
    public OnItemClickListener2 clickListener = null;
    public List<Book> books = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Holder realHolder = (Holder) holder;
        final Context context = realHolder.itemView.getContext();
        final Book book = this.books.get(position);
        realHolder.bookName.setText(book.name);
        BookCover bo = book.cover;
        // Falls back to an empty string when the book has no cover, so the request below always
        // gets a non-null String.
        String coverUrl = "";
        if (!(bo == null)) {
            coverUrl = bo.url;
        }

        // The request carries default_cover_ing and default_cover through the e options, and its
        // last call passes the holder's image view.
        c<Drawable> t = UiUtils.glideWith(context).u(coverUrl);
        e options = new e().k(R.drawable.default_cover_ing);
        t = t.U(options.j(R.drawable.default_cover));
        t.d0(d.f.a.p.p.e.c.c());
        t.N(realHolder.imageView);
        // The price is turned into text by concatenation, in its default string form, so a price
        // printing as 4.99 becomes US$4.99 in any locale.
        realHolder.bookPreice.setText(String.format(Locale.getDefault(), "US$%s", "" + book.price));
        // setFlags replaces the paint's whole flag set with strike-through alone instead of adding
        // it to the existing flags.
        realHolder.bookPreice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        realHolder.bookOpenUser.setText(context.getString(R.string.user_vip_not_open_user_free_text));
        // A listener is attached only when one is set at bind time; otherwise a recycled row keeps
        // any listener from an earlier bind.
        if (clickListener != null) {
            realHolder.itemView.setOnClickListener(v -> clickListener.onItemClick(book));
        }
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_recommend_book, parent, false);
        return new Holder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    @Override
    public long getItemId(int position) {
        return this.books.get(position).id;
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    @Override
    public a d() {
        // Constructed with 3; g and h get 19dp truncated to whole pixels, C gets 10dp, u is
        // cleared and i is set to 8.
        g layoutHelper = new g(3);
        layoutHelper.g = ((int) UiUtils.dpToPxFloat(19F));
        layoutHelper.h = ((int) UiUtils.dpToPxFloat(19F));
        layoutHelper.C(UiUtils.dpToPx(10));
        layoutHelper.u = false;
        layoutHelper.i = 8;
        return layoutHelper;
    }

    public interface OnItemClickListener2 {
        void onItemClick(Book book);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_book_cover)
        public AppCompatImageView imageView;

        @BindView(R.id.vip_book_name)
        public TextView bookName;

        @BindView(R.id.vip_book_item_book_badge)
        public TextView badgName;

        @BindView(R.id.vip_book_price)
        public TextView bookPreice;

        @BindView(R.id.vip_book_free_open)
        public TextView bookOpenUser;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
