/*
 * Supplies the book-list section of a store page. setItems appends books to items, and
 * getItemCount and getItemId read that same list. onBindViewHolder fills a StoreBookHolder row
 * inflated from cat_item_comic_store_list with subtitle, name, label, chapter count and cover.
 * Every row reports view type 3 and is created by createBookHolder. Items are never removed, so
 * each setItems call adds to what is already shown.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import comic.store.core.model.book.Book;
import comic.store.core.ui.label.LabelColors;

import d.b.a.a.a;
import d.b.a.a.l.b;
import d.b.a.a.l.i;
import d.f.a.t.e;

import d0.a.a.c.c;

import dmw.mangacat.app.R;

import java.util.ArrayList;
import java.util.List;

import l.a.b.b.g.j_2;

import lib.media.image.loader.util.common.UiUtils;

public class TypeListAdapter
  extends StoreTypeAdapter {
  public List<Book> items;

  public TypeListAdapter() {
    items = new ArrayList();
  }

  @Override
  public a onCreateLayoutHelper() {
    b layoutHelper = new i();
    layoutHelper.m = -1;
    return layoutHelper;
  }

  @Override
  public void setItems(List<Book> books) {
    for (int i = 0; i < books.size(); i++) {
      String name = books.get(i).name;
    }
    // Appends rather than replaces. Passing the same list twice shows each book twice.
    items.addAll(books);
    notifyDataSetChanged();
  }

  @Override
  public long getItemId(int position) {
    // The id is the id field of the Book at that position in items.
    return items.get(position).id;
  }

  @Override
  public void onBindViewHolder(@NonNull StoreBookHolder holder, int position) {
    StoreBookHolder storeBookHolder = holder;
    Context context = storeBookHolder.itemView.getContext();
    Book book = items.get(position);
    // A null or empty subtitle hides the subtitle view with INVISIBLE, which keeps its space in
    // the row, unlike the label below, which uses GONE.
    if (TextUtils.isEmpty(book.subtitle)) {
      if (storeBookHolder.subName != null) {
        storeBookHolder.subName.setVisibility(View.INVISIBLE);
      }
    } else {
      if (storeBookHolder.subName != null) {
        storeBookHolder.subName.setVisibility(View.VISIBLE);
      }
      storeBookHolder.subName.setText(book.subtitle);
    }
    storeBookHolder.name.setText(book.name);
    if (storeBookHolder.label != null) {
      // A non-empty label is shown and coloured from LabelColors.colorOf(book.label). An empty
      // label removes the view from the layout.
      if (!book.label.isEmpty()) {
        storeBookHolder.label.setVisibility(View.VISIBLE);
        storeBookHolder.label.setText(book.label);
        j_2.W(storeBookHolder.label, LabelColors.colorOf(book.label), 2);
      } else {
        storeBookHolder.label.setVisibility(View.GONE);
      }
    }
    // A count of 0 or less leaves the view untouched. A count of 12 becomes "12" and is formatted
    // into page_ranking_update_hint.
    if (storeBookHolder.chapterCount != null && book.chapterCount > 0) {
      storeBookHolder.chapterCount.setText(String.format(context.getString(R.string.page_ranking_update_hint), String.valueOf(book.chapterCount)));
    }

    c<Drawable> request = UiUtils.imageRequests(context).u(book.cover.url).U(new e().j(R.drawable.default_cover_horizontal).s(R.drawable.default_cover_horizontal));
    request.d0(d.f.a.p.p.e.c.c());
    request.N(storeBookHolder.cover);
  }

  @NonNull
  public StoreBookHolder createBookHolder(@NonNull ViewGroup group) {
    View view = LayoutInflater.from(group.getContext()).inflate(R.layout.cat_item_comic_store_list, group, false);
    return new StoreBookHolder(view);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // All positions share one view type, so onCreateViewHolder always builds the same holder.
    return 3;
  }

  @Override
  @NonNull
  public StoreBookHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
    return createBookHolder(group);
  }
}
