/*
 * Binds rows of a download log list, one BookDetail per row: the book name, an update badge, a
 * selection checkbox in edit mode, the cover, and a progress bar whose fill color and caption
 * follow the download state. Selection and edit mode come from the inherited selectedIds and
 * editMode, so a change to either shows only after a rebind. The payload bind overload goes
 * through bindPosition, which hands view types 0 to 2 to bindItem; getDefItemViewType reports 2
 * for data rows.
 */
package dmw.mangacat.app.component.bookshelf.downloadlog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalratec.core.data.model.Book;
import com.zalratec.core.data.model.BookDetail;
import com.zalratec.core.data.model.DownloadProgress;

import dmw.mangacat.app.R;
import dmw.mangacat.app.component.bookshelf.AbsSelectAdapter;

import imaging.glide.loader.request.GlideRequest;

import java.util.ArrayList;
import java.util.List;

import app.common.ui.support.view.util.UiUtils;

public class DownLoadLogAdapter extends AbsSelectAdapter<BookDetail> {


    /**
     * Positions with any other view type are left unbound.
     */
    public void bindPosition(@NonNull BaseViewHolder helper, int position) {
        switch (getItemViewType(position)) {
            case 0:
            case 1:
            case 2:
                bindItem(helper, getItem(position));
                break;
            default:
        }
    }

    @Override
    public void bindItem(BaseViewHolder helper, BookDetail item) {
        if (item == null || helper == null) return;

        Book book = item.book;

        // The checkbox shows only in edit mode and the continue group only outside it; the
        // download-state branch below can hide the continue group again.
        helper.setText(R.id.book_item_name, book.name)
                .setVisible(R.id.book_item_update, item.updateState == 1)
                .setChecked(R.id.book_item_checkbox, selectedIds.contains(book.id))
                .setVisible(R.id.book_item_checkbox, editMode)
                .setVisible(R.id.book_item_continue_group, !editMode);

        GlideRequest<Drawable> builder = UiUtils.glideWith(mContext)
                .load(book.cover.url)
                .apply(new RequestOptions()
                        .j(R.drawable.default_cover));
        builder.transition(DrawableTransitionOptions.withCrossFade());
        builder.into((ImageView) helper.getView(R.id.book_item_cover));

        ProgressBar progressBar = helper.getView(R.id.item_download_progress);
        // The casts expect the progress drawable to be a layer list whose second layer is a scale
        // drawable wrapping a gradient shape; any other structure throws ClassCastException.
        // Recoloring that shape recolors the bar's fill.
        LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        ScaleDrawable scaleDrawable = (ScaleDrawable) layerDrawable.getDrawable(1);
        GradientDrawable gradientDrawable = (GradientDrawable) scaleDrawable.getDrawable();
        DownloadProgress progress = item.downloadProgress;
        if (progress != null) {
            // For example total 40 and downloaded 10 fill a quarter of the bar; the same two
            // numbers are passed as the format arguments of the caption.
            progressBar.setMax(progress.total);
            progressBar.setProgress(progress.downloaded);
            // 0 and 2: waiting, 1: downloading, 3: complete; other states leave the row as it is
            switch (progress.state) {
                case 0:
                case 2:
                    helper.setTextColor(R.id.book_item_progress, Color.parseColor("#F5A623"));
                    helper.setText(R.id.book_item_progress,
                            String.format(mContext.getString(R.string.download_state_wait_hint),
                                    progress.downloaded, progress.total));
                    if (gradientDrawable != null) {
                        gradientDrawable.setColor(Color.parseColor("#F5A623"));
                    }
                    // Hides the continue group while the download waits; the shared step after the
                    // switch then shows the next button outside edit mode.
                    helper.setGone(R.id.book_item_continue_group, false);
                    break;
                case 1:
                    helper.setTextColor(R.id.book_item_progress, Color.parseColor("#6EBD17"));
                    helper.setText(R.id.book_item_progress,
                            String.format(mContext.getString(R.string.download_state_underway_hint),
                                    progress.downloaded, progress.total));
                    if (gradientDrawable != null) {
                        gradientDrawable.setColor(Color.parseColor("#6EBD17"));
                    }
                    helper.setGone(R.id.book_item_continue_group, false);
                    break;
                case 3:
                    helper.setTextColor(R.id.book_item_progress, Color.parseColor("#EB5567"));
                    helper.setText(R.id.book_item_progress,
                            String.format(mContext.getString(R.string.download_state_complete_hint),
                                    progress.downloaded, progress.total));
                    if (gradientDrawable != null) {
                        gradientDrawable.setColor(Color.parseColor("#EB5567"));
                    }
                    // A finished download shows the continue group outside edit mode and hides the
                    // next button; returning skips the shared step after the switch.
                    helper.setGone(R.id.book_item_continue_group, !editMode);
                    helper.setGone(R.id.book_item_next, false);
                    return;
                default:
                    return;
            }

            // Reached only for states 0, 1 and 2.
            helper.setGone(R.id.book_item_next, !editMode);
        }
    }

    @Override
    public void setNewData(List<BookDetail> data) {
        // Copies the incoming list so later changes by the caller do not alter the rows; a null
        // list throws NullPointerException.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).book.id;
    }


    @Override
    public int getDefItemViewType(int position) {
        return 2;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, R.layout.cat_item_download_log_list);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List payloads) {
        bindPosition(holder, position);
    }
}
