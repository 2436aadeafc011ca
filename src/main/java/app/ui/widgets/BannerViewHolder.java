/*
 * Holds the banner's image and title views; both stay null until the adapter's onCreateViewHolder
 * assigns them.
 */
package app.ui.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import elritix.io.component.widget.IconTextView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
	public ImageView cover;
	public IconTextView name;
	
	public BannerViewHolder(View view) {
		super(view);
	}
}
