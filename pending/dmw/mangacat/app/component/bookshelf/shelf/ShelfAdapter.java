/*
 * Binds bookshelf entries (BookDetail) to cells with a selection edit mode, using the same path as
 * the history list. setNewData copies the data and replaces it, onBindViewHolder sends every bind
 * through bindPosition to bindItem, and bindItem fills the cell. Cells read selectedIds and
 * editMode from the AbsSelectAdapter base, so a selection change shows only after they are
 * rebound.
 */
package dmw.mangacat.app.component.bookshelf.shelf;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import d.f.a.t.e;
import app.data.api.model.book.Book;
import app.data.api.model.book.BookDetail;

import dmw.mangacat.app.R;
import dmw.mangacat.app.component.bookshelf.AbsSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import app.core.ui.image.util.loader.UiUtils;

public class ShelfAdapter extends AbsSelectAdapter<BookDetail> {

    @Override
    public void setNewData(List<BookDetail> data) {
        // Copies the incoming list so the caller can keep changing its own; a null list throws
        // NullPointerException.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are book ids, so duplicate entries for one book share an id.
        return mData.get(position).book.id;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, R.layout.cat_shelf_book_list_item);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Payloads are dropped, so each bind redraws the whole cell.
        bindPosition((BaseViewHolder) holder, position);
    }

    public void bindPosition(@NonNull BaseViewHolder helper, int position) {
        int viewType = getItemViewType(position);

        // Rows with a type other than 0, 1 or 2 are left as they are; this adapter's own rows are
        // all type 1.
        if (viewType == 0 || viewType == 1 || viewType == 2) {
            BookDetail data = getItem(position);
            bindItem(helper, data);
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, BookDetail data) {

        if (data == null) return;

        Book book = data.book;

        if (holder == null) {
            return;
        }

        // status 2 marks a finished book
        holder.setText(R.id.book_item_name, book.name)
                .setVisible(R.id.book_item_update, !(book.status == 2) && data.updateState == 1)
                .setChecked(R.id.book_item_checkbox, selectedIds.contains(book.id))
                .setVisible(R.id.book_item_checkbox, editMode)
                .setVisible(R.id.item_manager_shadow,editMode);

        // Both branches set the flag, so a recycled cell never keeps the value from the book it
        // showed before; only type 3 passes true.
        if (book.type == 3){
            holder.setGone(R.id.book_item_man_hua_tin,true);
        }else {
            holder.setGone(R.id.book_item_man_hua_tin,false);
        }

        // The cover from book.cover.url goes through the chain started by UiUtils.imageLoader and
        // ends at the cover view, with default_cover handed to both the j and s calls on e.
        UiUtils.imageLoader(mContext)
                .u(book.cover.url)
                .U(((e) new e().j(R.drawable.default_cover)).s(R.drawable.default_cover))
                .d0(d.f.a.p.p.e.c.c())
                .X(d.f.a.p.n.k_2.c_3)
                .N((ImageView) holder.getView(R.id.book_item_cover));
    }
}
