/*
 * Adapts a list of navigator entries for a RecyclerView. onCreateViewHolder inflates one row
 * layout per holder, and NavigatorHolder binds its icon and name views through ButterKnife.
 * onBindViewHolder then looks up the entry at the bound position, writes its name as text and
 * loads its icon through Glide. The row count is simply the size of the list.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norleren.comic.domain.model.NavigatorItem;

import dmw.mangacat.app.R;

import java.util.ArrayList;
import java.util.List;

import elritix.io.component.graphic.GlideRequests;

/**
 * Shows each navigator entry as an icon and a name. The item list starts empty, so getItemCount
 * can read it with no null check even before any entries are present.
 */
final class NavigatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NavigatorItem> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here always returns a NavigatorHolder.
        NavigatorHolder hd = (NavigatorHolder) holder;
        Context ctx = hd.itemView.getContext();
        NavigatorItem item = this.items.get(position);
        hd.name.setText(item.name);
        ((GlideRequests) Glide.with(ctx)).load(item.icon).into(hd.icon);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false applies the parent's layout params but leaves attaching
        // the row to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comic_store_navigation, parent, false);
        v.setClickable(true);
        return new NavigatorHolder(v);
    }

    class NavigatorHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.store_item_navigation_icon)
        ImageView icon;
        @BindView(R.id.store_item_navigation_name)
        TextView name;

        NavigatorHolder(View itemView) {
            super(itemView);
            // Fills icon and name from itemView, so both are set before any onBindViewHolder reads
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
