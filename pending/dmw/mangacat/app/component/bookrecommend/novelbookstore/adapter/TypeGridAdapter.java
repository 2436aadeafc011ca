/*
 * Feeds a three-column grid of book covers with titles into a vlayout delegate adapter: setData
 * swaps in the list and redraws, and each bind shows the book name and loads the cover through
 * Glide.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zalratec.core.data.model.Book;

import d.b.a.a.l.g;

import dmw.mangacat.app.R;
import dmw.mangacat.app.component.bookrecommend.novelbookstore.StoreTypeAdapter;

import imaging.glide.loader.request.GlideRequest;

import java.util.ArrayList;
import java.util.List;

import app.common.ui.support.view.util.UiUtils;

public class TypeGridAdapter extends StoreTypeAdapter {

  public List<Book> items = new ArrayList<>();

  /**
   * The column count 3 goes to the constructor; spacing is converted from dp to pixels so gaps
   * keep their physical size across screen densities.
   */
  @Override public LayoutHelper onCreateLayoutHelper() {
    g helper = new g(3);
    helper.c = UiUtils.dpToPx(20);
    helper.d_4 = UiUtils.dpToPx(20);
    helper.C(UiUtils.dpToPx(24));
    helper.u = false;
    return helper;
  }

  /**
   * Row ids come from book ids; an out-of-range position throws from List.get.
   */
  @Override public long getItemId(int position) {
    return items.get(position).id;
  }

  @Override public void onBindViewHolder(@NonNull BookHolder holder, int position) {
    Context context = holder.itemView.getContext();

    Book book = items.get(position);
    holder.name.setText(book.name);

    // A loading placeholder shows while the request runs, the options also carry the default cover
    // drawable, and the image fades in.
    GlideRequest<Drawable> builder = UiUtils.glideWith(context)
        .load(book.cover.url)
        .diskCacheStrategy(DiskCacheStrategy.c_3)
        .apply(new RequestOptions().placeholder(R.drawable.default_cover_ing).j(R.drawable.default_cover));
    builder.transition(DrawableTransitionOptions.withCrossFade());
    builder.into(holder.cover);
  }

  @Override public void setData(List<Book> books) {
    // Keeps the caller's list, not a copy, and redraws every row.
    items = books;
    notifyDataSetChanged();
  }

  @Override public int getItemViewType(int position) {
    // All rows report type 1, and onCreateViewHolder ignores the type, so every row uses one
    // layout.
    return 1;
  }

  @NonNull @Override
  public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createBookHolder(parent);
  }

  @NonNull
  public BookHolder createBookHolder(@NonNull ViewGroup parent) {
    return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_store_item_book_1, parent, false));
  }

  @Override public int getItemCount() {
    return items.size();
  }

}
