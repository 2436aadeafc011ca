/*
 * Renders read-log entries, each a ChapterItem, into rows of book_list_item_3 showing name,
 * description, progress and cover. It also exposes each entry's book id as its item id for the
 * click handler in ReadLogActivity.
 */
package com.norleren.comic.app.component.readlog;

import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.d.c.c_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.domain.model.ChapterItem;

import dmw.mangacat.app.R;

import java.util.ArrayList;

import elritix.io.component.graphic.GlideRequests;

public class ReadLogAdapter extends BaseQuickAdapter {

  ReadLogAdapter() {
    // Starts with an empty list, so rows appear only after the activity supplies data.
    super(R.layout.book_list_item_3, new ArrayList<>());
  }

  @Override
  public void convert(BaseViewHolder helper, Object item) {
    ChapterItem log = (ChapterItem) item;
    helper
        .setText(R.id.book_item_name, log.book.name)
        .setText(R.id.book_item_desc, log.book.description)
        .setText(R.id.book_item_progress, String.format("已阅读到: %s", log.progress));
    ((GlideRequests) e_2.c(mContext))
        .b(log.book.cover)
        .b(new com.bumptech.glide.f.e().b(R.drawable.default_cover))
        .b(c_2.b())
        .a((ImageView) helper.getView(R.id.book_item_cover));
  }

  @Override
  public long getItemId(int position) {
    // Ids come from book.id, so two entries for the same book report the same id.
    return ((ChapterItem) mData.get(position)).book.id;
  }
}
