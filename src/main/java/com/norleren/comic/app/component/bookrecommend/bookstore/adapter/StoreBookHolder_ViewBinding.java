/*
 * Fills a store book holder's cover, texts, cover layout and read count from an item view, and
 * nulls them on unbind. Unlike the other bindings, every lookup is optional: an absent id leaves
 * that field null instead of throwing. This lets one holder class serve item layouts that contain
 * only some of the eight views, so code that uses the fields must check them for null.
 */
package com.norleren.comic.app.component.bookrecommend.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

import elritix.io.component.widget.AspectRatioLayout;

public class StoreBookHolder_ViewBinding implements Unbinder {
  private StoreBookHolder target;

  public StoreBookHolder_ViewBinding(StoreBookHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is not found, but a view of the wrong type
    // still throws.
    target.cover = Utils.findOptionalViewAsType(source, R.id.store_item_comic_cover, "field 'cover'", ImageView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.store_item_comic_name, "field 'name'", TextView.class);
    target.subName = Utils.findOptionalViewAsType(source, R.id.store_item_comic_sub_msg, "field 'subName'", TextView.class);
    target.label = Utils.findOptionalViewAsType(source, R.id.store_item_comic_label, "field 'label'", TextView.class);
    target.chapterCount = Utils.findOptionalViewAsType(source, R.id.store_item_comic_chapter_count, "field 'chapterCount'", TextView.class);
    target.lastChapterTitle = Utils.findOptionalViewAsType(source, R.id.store_item_comic_last_chapter, "field 'lastChapterTitle'", TextView.class);
    target.mCoverLayout = Utils.findOptionalViewAsType(source, R.id.store_item_comic_cover_layout, "field 'mCoverLayout'", AspectRatioLayout.class);
    target.readNum = Utils.findOptionalViewAsType(source, R.id.store_item_comic_read_count, "field 'readNum'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreBookHolder target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled unconditionally, which is harmless for the ones that were never found.
    target.cover = null;
    target.name = null;
    target.subName = null;
    target.label = null;
    target.chapterCount = null;
    target.lastChapterTitle = null;
    target.mCoverLayout = null;
    target.readNum = null;
  }
}
