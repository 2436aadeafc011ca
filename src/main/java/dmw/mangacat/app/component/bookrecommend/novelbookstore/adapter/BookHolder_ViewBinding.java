/*
 * Fills BookHolder's fields by finding each view ID in the row view and casting it to the field's
 * type; a wrong view type fails with an error naming the field, and an ID absent from the layout
 * leaves the field null.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

import elritix.io.component.widget.BannerView;

public class BookHolder_ViewBinding implements Unbinder {

  /**
   * Must run on the UI thread, as the annotation states, since it walks the view hierarchy;
   * BookHolder's constructor reaches it through ButterKnife.bind.
   */
  @UiThread
  public BookHolder_ViewBinding(BookHolder holder, View view) {

    holder.groupTitle = Utils.castView(view.findViewById(R.id.store_item_title_name), R.id.store_item_title_name, "field 'groupTitle'", TextView.class);
    holder.cover = Utils.castView(view.findViewById(R.id.store_item_book_cover), R.id.store_item_book_cover, "field 'cover'", ImageView.class);
    holder.name = Utils.castView(view.findViewById(R.id.store_item_book_name), R.id.store_item_book_name, "field 'name'", TextView.class);
    holder.tag = Utils.castView(view.findViewById(R.id.store_item_book_tag), R.id.store_item_book_tag, "field 'tag'", TextView.class);
    holder.status = Utils.castView(view.findViewById(R.id.store_item_book_status), R.id.store_item_book_status, "field 'status'", TextView.class);
    holder.desc = Utils.castView(view.findViewById(R.id.store_item_book_desc), R.id.store_item_book_desc, "field 'desc'", TextView.class);
    holder.category = Utils.castView(view.findViewById(R.id.store_item_book_category), R.id.store_item_book_category, "field 'category'", TextView.class);
    holder.words = Utils.castView(view.findViewById(R.id.store_item_book_words), R.id.store_item_book_words, "field 'words'", TextView.class);
    holder.bannerView = Utils.castView(view.findViewById(R.id.home_recommend_banner), R.id.home_recommend_banner, "field 'bannerView'", BannerView.class);
  }

  /**
   * Clears nothing, so the holder keeps its view references after unbind.
   */
  @Override public void unbind() {}
}
