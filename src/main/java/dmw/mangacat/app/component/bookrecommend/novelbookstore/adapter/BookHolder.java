/*
 * Holds the views of book store rows; each field is nullable because a given item layout may
 * contain only some of these IDs, and a field whose ID is absent stays null.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dmw.mangacat.app.R;

import elritix.io.component.widget.BannerView;

public class BookHolder extends RecyclerView.ViewHolder {

  @Nullable @BindView(R.id.store_item_title_name) public TextView groupTitle;
  @Nullable @BindView(R.id.store_item_book_cover) public ImageView cover;
  @Nullable @BindView(R.id.store_item_book_name) public TextView name;
  @Nullable @BindView(R.id.store_item_book_tag) public TextView tag;
  @Nullable @BindView(R.id.store_item_book_status) public TextView status;
  @Nullable @BindView(R.id.store_item_book_desc) public TextView desc;
  @Nullable @BindView(R.id.store_item_book_category) public TextView category;
  @Nullable @BindView(R.id.store_item_book_words) public TextView words;
  @Nullable @BindView(R.id.home_recommend_banner) public BannerView bannerView;

  public BookHolder(View view) {
    super(view);
    // Binding runs in the constructor so the fields are filled before any adapter binds data; a
    // view missing from the layout leaves its field null rather than failing, as allowed by
    // @Nullable.
    ButterKnife.bind(this, view);
  }
}
