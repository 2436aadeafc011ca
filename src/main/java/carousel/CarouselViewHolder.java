/*
 * A plain holder whose public image field starts null and must be set before anything binds it.
 */
package carousel;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one carousel page: a single cover image, assigned after the view is made.
 */
public class CarouselViewHolder extends RecyclerView.ViewHolder {
	public ImageView image;

	public CarouselViewHolder(View view) {
		super(view);
	}
}
