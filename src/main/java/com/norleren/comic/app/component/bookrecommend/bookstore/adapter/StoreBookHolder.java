/*
 * Holds the views of a book item in the store list. Its generated binding looks each id up as
 * optional, so any of these fields may stay null when the item layout lacks that view.
 */
package com.norleren.comic.app.component.bookrecommend.bookstore.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import dmw.mangacat.app.R;

import elritix.io.component.widget.AspectRatioLayout;

public class StoreBookHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.store_item_comic_cover)
  ImageView cover;
  @BindView(R.id.store_item_comic_name)
  TextView name;
  @BindView(R.id.store_item_comic_sub_msg)
  TextView subName;
  @BindView(R.id.store_item_comic_label)
  TextView label;
  @BindView(R.id.store_item_comic_chapter_count)
  TextView chapterCount;
  @BindView(R.id.store_item_comic_last_chapter)
  TextView lastChapterTitle;
  @BindView(R.id.store_item_comic_cover_layout)
  AspectRatioLayout mCoverLayout;
  @BindView(R.id.store_item_comic_read_count)
  TextView readNum;

  /**
   * The constructor only passes the item view on; the fields are filled in later by the binding
   * class.
   */
  protected StoreBookHolder(View itemView) {
    super(itemView);
  }
}
