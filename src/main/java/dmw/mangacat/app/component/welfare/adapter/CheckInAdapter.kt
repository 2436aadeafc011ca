/*
 * Shows one check-in card in a vlayout section: a button and a seven-column grid of daily sign
 * items. The caller sets checkedIn, checkInInfo and selectedIndex; the setters only store the
 * value, so the card shows a change the next time it is bound. Binding styles the button from
 * checkedIn and copies checkInInfo's signItems into a nested ItemAdapter that picks each day's
 * icon. A button click passes selectedIndex to onCheckInClick.
 */
package dmw.mangacat.app.component.welfare.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter

import d.b.a.a.a
import d.b.a.a.l.k_2
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import core.domain.data.model.entity.WelfareSign
import core.domain.data.model.entity.WelfareSignItem

import dmw.mangacat.app.R

import com.bumptech.glide.Glide

class CheckInAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    var checkedIn = false
        set(value) {
            field = value
        }

    var checkInInfo: WelfareSign? = null
        set(value) {
            field = value
        }

    var selectedIndex = -1
        set(value) {
            field = value
        }

    /**
     * Receives selectedIndex as read at click time; while null, clicks on the button do nothing.
     */
    var onCheckInClick: ((position: Int) -> Unit)? = null

    override fun d(): a {
        return k_2()
    }

    override fun getItemViewType(position: Int): Int = 1

    /**
     * The card exists only after checkInInfo is set, so a null value removes the whole section.
     */
    override fun getItemCount(): Int = if (checkInInfo == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val holder = Holder(
            LayoutInflater.from(context).inflate(
                R.layout.mhm_welfare_item_checkin,
                parent,
                false
            )
        )
        // Each card holder gets its own nested adapter; with 7 columns a week of items fills one
        // row, and an eighth item would wrap alone onto a second row.
        holder.list.adapter = ItemAdapter()
        holder.list.layoutManager = GridLayoutManager(context, 7)
        // The lambda reads selectedIndex when clicked rather than capturing it here, so later
        // assignments are honoured by existing holders.
        holder.button.setOnClickListener { onCheckInClick?.invoke(selectedIndex) }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Holder
        val context = holder.itemView.context
        // Once checked in, the button is disabled, so onCheckInClick cannot fire again until
        // checkedIn is reset and the card rebound.
        if (checkedIn) {
            holder.button.text = context.getString(R.string.status_text_checked_in)
            holder.button.setBackgroundResource(R.drawable.bg_welfare_signed_button)
            holder.button.isEnabled = false
        } else {
            holder.button.text = context.getString(R.string.status_text_check_in_now)
            holder.button.setBackgroundResource(R.drawable.bg_welfare_sign_button)
            holder.button.isEnabled = true
        }
        // With no check-in info, the grid keeps whatever items it showed last.
        checkInInfo?.let { (holder.list.adapter as ItemAdapter).replaceItems(it.signItems) }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button: TextView = itemView.findViewById(R.id.welfare_checkin_button)!!
        val list: RecyclerView = itemView.findViewById(R.id.welfare_checkin_list)!!
    }

    inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = mutableListOf<WelfareSignItem>()

        /**
         * Copies the elements into the adapter's own list, so later edits to the caller's list do
         * not change the grid until the next replace.
         */
        fun replaceItems(data: List<WelfareSignItem>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.mhm_item_welfare_sign,
                parent,
                false
            )
            return ItemHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder as ItemHolder
            // For example, points of 5 display as "+5".
            holder.titleView.text = "+${item.points}"
            holder.descView.context.getString(R.string.welfare_sign_item_hint, item.day).also {
                holder.descView.text = it
            }
            // The icon is chosen in priority order: signed state wins, then a non-empty imageUrl,
            // then the reward image for the last cell only, otherwise the unsigned image. With 7
            // items, an unsigned day 7 with no URL gets the reward image.
            val request = if (item.state == "signed") {
                Glide.with(holder.iconView).load(R.drawable.cat_bg_welfare_sign_signed)
            } else if (item.imageUrl.isNotEmpty()) {
                Glide.with(holder.iconView).load(item.imageUrl)
            } else {
                if (position == itemCount - 1) {
                    Glide.with(holder.iconView).load(R.drawable.cat_bg_welfare_sign_reward)
                } else {
                    Glide.with(holder.iconView).load(R.drawable.cat_bg_welfare_sign_unsign)
                }
            }
            // Each branch only builds the request; the cross-fade and target are applied once here
            // for all of them.
            request.transition(DrawableTransitionOptions.withCrossFade())
            request.into(holder.iconView)
        }
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.item_welfare_sign_title)!!
        val descView: TextView = itemView.findViewById(R.id.item_welfare_sign_desc)!!
        val iconView: ImageView = itemView.findViewById(R.id.item_welfare_sign_icon)!!
    }
}
