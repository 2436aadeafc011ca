/*
 * Shows at most one banner image as a single-item vlayout section, loading the banner's image with
 * Glide and a cross-fade. A click listener is attached once for each created holder and receives
 * the adapter itself rather than a captured banner. Setting banner does not refresh the view by
 * itself: the item count only switches between 0 and 1 on null, so the RecyclerView has to be
 * notified after a change.
 */
package dmw.mangacat.app.component.welfare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import d.h.a.g.b.Banner
import dmw.mangacat.app.R
import com.bumptech.glide.Glide
import r.a.a.a.f.k0.BannerClickListener

class BannerAdapter(val context: Context): DelegateAdapter.Adapter<BannerAdapter.Holder>() {

    var banner: Banner? = null
    var onItemClick: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(R.layout.mhm_welfare_item_banner, parent, false)
        return Holder(view).apply {
            image.setOnClickListener(
                BannerClickListener(this@BannerAdapter)
            )
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.image).load(banner?.imageUrl ?: "").transition(
            DrawableTransitionOptions.withCrossFade()).into(holder.image)
    }

    /**
     * A fixed type that differs from the 2 and 3 used by BenefitAdapter.
     */
    override fun getItemViewType(position: Int) = 4

    /**
     * A null banner means the section takes no space at all.
     */
    override fun getItemCount() = if(banner == null) 0 else 1

    override fun onCreateLayoutHelper() = SingleLayoutHelper()

    inner class Holder(view: View) : RecyclerView.ViewHolder(view){
        val image = itemView.findViewById<ImageView>(R.id.item_benefits_header_image)!!
    }
}
