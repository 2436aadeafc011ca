/*
 * Feeds a RecyclerView in one of two modes fixed at construction. Mode 0 inflates banner rows
 * whose cover and title come from BannerHolder items; any other mode builds bare full-size image
 * views for LibraryItem entries. Both modes report an effectively endless count and map each
 * position back into the list with a modulo, so the items repeat. Images load through Glide, with
 * placeholder and error drawables taken from resource ids or a flat color.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.belvenix.app.ui.home.epoxy_models.BannerHolder;
import com.belvenix.app.ui.library.LibraryItem;

import carousel.CarouselViewHolder;

import dmw.mangacat.app.R;

import java.util.ArrayList;

public final class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	public int errorColor;
	public Object extra;
	/**
	 * Must be set before the adapter is attached, because getItemCount and onBindViewHolder read
	 * it without a null check.
	 */
	public ArrayList items;
	public int placeholderColor;
	public final int viewType;
	
	public HomeListAdapter(int i) {
		viewType = i;
	}

	// The home banner sets the placeholder and error drawables under these names; Glide takes the
	// two fields above as drawable ids.
	public final void setPlaceholderRes(int res) {
		placeholderColor = res;
	}

	public final int getPlaceholderRes() {
		return placeholderColor;
	}

	public final void setErrorRes(int res) {
		errorColor = res;
	}

	public final int getErrorRes() {
		return errorColor;
	}
	
	// A non-empty list reports an endless count so the items repeat in a loop
	@Override
	public final int getItemCount() {
		switch (viewType) {
			case 0:
				return items.isEmpty() ? 0 : Integer.MAX_VALUE;
			default:
				return items.isEmpty() ? 0 : Integer.MAX_VALUE;
		}
	}
	
	@Override
	public final long getItemId(int i) {
		// Each virtual position gets its own id, since many positions show the same item.
		return i;
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		switch (viewType) {
			case 0: {
				BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
				ArrayList arrayList = items;
				if (!arrayList.isEmpty()) {
					// The position wraps into the list: with 3 items, position 7 binds 7 % 3 = 1,
					// the second item.
					BannerHolder holder = (BannerHolder) arrayList.get(position % arrayList.size());
					// A resource id of -1 selects the flat color drawable instead of a resource
					// lookup, for both the placeholder and the error image.
					Glide.with(bannerViewHolder.itemView.getContext())
							.load(holder.getBanner().getImg())
							.placeholder(placeholderColor == -1 ? new ColorDrawable(Color.parseColor("#FFEEEEEE")) : bannerViewHolder.itemView.getResources().getDrawable(placeholderColor))
							.error(errorColor == -1 ? new ColorDrawable(Color.parseColor("#FFEEEEEE")) : bannerViewHolder.itemView.getResources().getDrawable(errorColor))
							.into(bannerViewHolder.cover);
					bannerViewHolder.name.setText(holder.getBanner().getTitle());
				}
				return;
			}
			default: {
				// The cast assumes a holder created by onCreateViewHolder under the same mode.
				CarouselViewHolder carouselViewHolder = (CarouselViewHolder) viewHolder;
				ArrayList arrayList = items;
				if (!arrayList.isEmpty()) {
					LibraryItem item = (LibraryItem) arrayList.get(position % arrayList.size());
					Glide.with(carouselViewHolder.itemView.getContext())
							.load(item.getImage())
							.placeholder(placeholderColor == -1 ? new ColorDrawable(Color.parseColor("#FFEEEEEE")) : carouselViewHolder.itemView.getResources().getDrawable(placeholderColor))
							.error(errorColor == -1 ? new ColorDrawable(Color.parseColor("#FFEEEEEE")) : carouselViewHolder.itemView.getResources().getDrawable(errorColor))
							.into(carouselViewHolder.image);
				}
			}
		}
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p1, int itemViewType) {
		// Switches on the adapter's mode rather than on itemViewType, so every row in one adapter
		// gets the same holder type.
		switch (viewType) {
			case 0:
				View lInflater = LayoutInflater.from(p1.getContext()).inflate(R.layout.item_home_recommend_banner, p1, false);
				BannerViewHolder holder = new BannerViewHolder(lInflater);
				holder.cover = lInflater.findViewById(R.id.banner_cover);
				holder.name = lInflater.findViewById(R.id.banner_name);
				// The listener receives this adapter, the holder and the mode, which is 0 here and
				// 1 for carousel holders.
				holder.itemView.setOnClickListener(new ItemClickListener(this, holder, 0));
				return holder;
			default:
				Context context = p1.getContext();
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Passing -1 by -1 means MATCH_PARENT in both directions, so each image fills the
				// item space, cropped to the center.
				imageView.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
				CarouselViewHolder carouselViewHolder = new CarouselViewHolder(imageView);
				carouselViewHolder.image = imageView;
				carouselViewHolder.itemView.setOnClickListener(new ItemClickListener(this, carouselViewHolder, 1));
				return carouselViewHolder;
		}
	}
}
