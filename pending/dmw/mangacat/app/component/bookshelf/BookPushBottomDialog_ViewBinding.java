/*
 * Looks up the add button, the close view and the list of a book push bottom dialog from its root
 * view and writes them into the dialog's fields. The lookup throws if an id is missing or has the
 * wrong type, and unbind clears all three fields.
 */
package dmw.mangacat.app.component.bookshelf;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public class BookPushBottomDialog_ViewBinding implements Unbinder {
  private BookPushBottomDialog target;

  public BookPushBottomDialog_ViewBinding(BookPushBottomDialog target, View source) {
    this.target = target;

    target.mAdd = Utils.findRequiredViewAsType(source, R.id.book_push_add, "field 'mAdd'", Button.class);
    // mClose is bound as a plain View, so any view type under that id is accepted.
    target.mClose = Utils.findRequiredView(source, R.id.book_push_close, "field 'mClose'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_push_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  public void unbind() {
    BookPushBottomDialog target = this.target;
    // Calling unbind twice throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdd = null;
    target.mClose = null;
    target.mRecyclerView = null;
  }
}
