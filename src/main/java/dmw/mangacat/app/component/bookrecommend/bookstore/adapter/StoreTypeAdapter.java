/*
 * Base for store section adapters whose rows are StoreBookHolder views, adding a setItems hook to
 * DelegateAdapter.Adapter.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;

import com.norleren.comic.remote.model.BookModel;

import java.util.List;

public abstract class StoreTypeAdapter extends DelegateAdapter.Adapter<StoreBookHolder> {
  public abstract void setItems(List<BookModel> books);
}
