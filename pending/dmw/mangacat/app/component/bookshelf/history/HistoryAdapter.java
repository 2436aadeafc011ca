/*
 * Binds reading-history entries (BookDetail) to the rows of a RecyclerView list that supports a
 * selection edit mode. setNewData replaces the backing list, and onBindViewHolder sends every bind
 * through bindPosition into bindItem. bindItem fills one row from the book and from the reader's
 * progress. Row state also depends on selectedIds and editMode from the AbsSelectAdapter base, and
 * on mShelfBookIds, which callers fill with the ids of books already on the shelf. Rows only pick
 * up changes to any of these when they are bound again.
 */
package dmw.mangacat.app.component.bookshelf.history;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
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

public class HistoryAdapter extends AbsSelectAdapter<BookDetail> {

    /**
     * Ids of books already on the shelf. A row whose book id is in this set shows the shelf_added
     * label and gets no click listeners on its continue views. Callers fill the set; the adapter
     * only reads it.
     */
    public ArraySet<Integer> mShelfBookIds = new ArraySet<>();

    @Override
    public void setNewData(List<BookDetail> data) {
        // Copies the list, so later edits to the caller's own list do not change the rows; a null
        // list throws NullPointerException from the ArrayList constructor.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The book id is used as the item id, so two entries for the same book report the same id.
        return mData.get(position).book.id;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, R.layout.cat_item_history_list);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Every data row uses type 1, which passes the type check in bindPosition.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Payloads are ignored, so every bind, partial or full, rebinds the whole row.
        bindPosition((BaseViewHolder) holder, position);
    }

    public void bindPosition(@NonNull BaseViewHolder helper, int position) {
        int viewType = getItemViewType(position);

        // Only types 0, 1 and 2 are bound; any other type returned by getItemViewType leaves the
        // holder untouched.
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
                .setText(R.id.book_item_chapter, TextUtils.isEmpty(book.latestChapterTitle) ? "" : String.format(mContext.getString(R.string.page_boutique_update_hint), book.latestChapterTitle))
                .setChecked(R.id.book_item_checkbox,selectedIds.contains(book.id))
                .setVisible(R.id.book_item_checkbox,editMode)
                .setVisible(R.id.book_item_continue_group,!editMode);
        // With a read chapter title, the continue button says reading is under way and the
        // progress line names that chapter; otherwise both say nothing has been read yet.
        if (!TextUtils.isEmpty(data.readChapterTitle)) {
            holder.setText(R.id.book_item_continue, mContext.getString(R.string.read_log_state_underway))
                    .setText(R.id.book_item_progress,
                            String.format(mContext.getString(R.string.read_log_state_has_read), data.readChapterTitle));
        } else {
            holder.setText(R.id.book_item_continue, mContext.getString(R.string.read_log_state_start_read))
                    .setText(R.id.book_item_progress, mContext.getString(R.string.read_log_state_no_read));
        }

        // Status 2 shows the finished label, and any other status shows the publishing label.
        holder.setText(R.id.book_item_stuts,
                book.status == 2 ?
                        mContext.getString(R.string.book_finished_briefness)
                        : mContext.getString(R.string.book_publishing_briefness));

        // The cover URL and the default_cover drawable go through the loader chain started by
        // UiUtils.imageLoader, which ends at this row's cover ImageView.
        UiUtils.imageLoader(mContext)
                .u(book.cover.url)
                .U(new e().j(R.drawable.default_cover))
                .X(d.f.a.p.n.k_2.c_3).d0(d.f.a.p.p.e.c.c())
                .N((ImageView) holder.getView(R.id.book_item_cover));
        // This runs after the read-state text above, so book_item_continue ends up showing a shelf
        // label instead of the read-state text set earlier.
        TextView readZone = holder.getView(R.id.book_item_continue);
        if (mShelfBookIds != null && mShelfBookIds.contains(book.id)) {
            readZone.setText(R.string.shelf_added);
        } else {
            readZone.setText(R.string.shelf_add);
            // Listeners are registered only for books not on the shelf, so only those rows report
            // child clicks on the continue button and its group.
            holder.addOnClickListener(R.id.book_item_continue);
            holder.addOnClickListener(R.id.book_item_continue_group);
        }
    }
}
