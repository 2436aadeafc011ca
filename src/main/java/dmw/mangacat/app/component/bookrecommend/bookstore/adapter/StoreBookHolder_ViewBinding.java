/*
 * Fills all nine StoreBookHolder fields from the source view. Each is found directly with
 * findViewById on the source and passed to c.a with its id, a field description and the expected
 * class. Unlike the other bindings here, none of these lookups go through c.b, which matches every
 * field being @Nullable. unbind does nothing, so the holder keeps its view references after
 * unbinding.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import dmw.mangacat.app.R;

import n.b.c;

import elritix.io.component.widget.AspectRatioLayout;

public class StoreBookHolder_ViewBinding implements Unbinder {
  @UiThread
  public StoreBookHolder_ViewBinding(StoreBookHolder target, View source) {
        target.cover = c.a(source.findViewById(R.id.store_item_comic_cover), R.id.store_item_comic_cover, "field 'cover'", ImageView.class);
        target.name = c.a(source.findViewById(R.id.store_item_comic_name), R.id.store_item_comic_name, "field 'name'", TextView.class);
        target.subName = c.a(source.findViewById(R.id.store_item_comic_sub_msg), R.id.store_item_comic_sub_msg, "field 'subName'", TextView.class);
        target.label = c.a(source.findViewById(R.id.store_item_comic_label), R.id.store_item_comic_label, "field 'label'", TextView.class);
        target.chapterCount = c.a(source.findViewById(R.id.store_item_comic_chapter_count), R.id.store_item_comic_chapter_count, "field 'chapterCount'", TextView.class);
        target.lastChapterTitle = c.a(source.findViewById(R.id.store_item_comic_last_chapter), R.id.store_item_comic_last_chapter, "field 'lastChapterTitle'", TextView.class);
        target.mCoverLayout = c.a(source.findViewById(R.id.store_item_comic_cover_layout), R.id.store_item_comic_cover_layout, "field 'mCoverLayout'", AspectRatioLayout.class);
        target.readNum = c.a(source.findViewById(R.id.store_item_comic_read_count), R.id.store_item_comic_read_count, "field 'readNum'", TextView.class);
        // readNumImg is the one field checked against AppCompatImageView.
        target.readNumImg = c.a(source.findViewById(R.id.store_item_comic_read_count_img), R.id.store_item_comic_read_count_img, "field 'readNumImg'", AppCompatImageView.class);
    }

  @Override public void unbind() {}
}
