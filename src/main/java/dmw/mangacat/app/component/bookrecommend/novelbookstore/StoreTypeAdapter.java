/*
 * Base for vlayout sub-adapters that bind BookHolder rows and take a replacement book list through
 * setData.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore;

import com.alibaba.android.vlayout.DelegateAdapter;

import com.norleren.comic.remote.model.BookModel;

import dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter.BookHolder;

import java.util.List;

public abstract class StoreTypeAdapter extends DelegateAdapter.Adapter<BookHolder> {

  /**
   * Opaque gray in ARGB form.
   */
  public int textColorGray = 0xFF999999;

  public abstract void setData(List<BookModel> books);
}
