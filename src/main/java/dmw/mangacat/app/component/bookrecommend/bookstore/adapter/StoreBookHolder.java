/*
 * View holder for a store book row. The constructor binds every field from the item view with
 * ButterKnife. Every field is @Nullable, so a row layout may omit some of these ids and the
 * matching field stays null. Adapters such as TypeListAdapter check fields like subName and label
 * for null before using them.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dmw.mangacat.app.R;

import elritix.io.component.widget.AspectRatioLayout;

public class StoreBookHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.store_item_comic_name)
  @Nullable
  public TextView name;
  @BindView(R.id.store_item_comic_sub_msg)
  @Nullable
  public TextView subName;
  @BindView(R.id.store_item_comic_label)
  @Nullable
  public TextView label;
  @BindView(R.id.store_item_comic_cover)
  @Nullable
  public ImageView cover;
  @BindView(R.id.store_item_comic_chapter_count)
  @Nullable
  public TextView chapterCount;
  @BindView(R.id.store_item_comic_last_chapter)
  @Nullable
  public TextView lastChapterTitle;
  @BindView(R.id.store_item_comic_cover_layout)
  @Nullable
  public AspectRatioLayout mCoverLayout;
  @BindView(R.id.store_item_comic_read_count)
  @Nullable
  public TextView readNum;
  @BindView(R.id.store_item_comic_read_count_img)
  @Nullable
  public AppCompatImageView readNumImg;

  public StoreBookHolder(View view) {
    super(view);
    // Binding runs once per holder, so fields keep pointing at this item view across rebinds.
    ButterKnife.bind(this, view);
  }
}
