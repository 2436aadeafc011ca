/*
 * Renders a titled list of benefit tasks as a linear vlayout section. Position 0 is a title row,
 * and positions 1 to n map to items 0 to n-1. Each task row shows its title, coin count, caption
 * and cover. Depending on its status string, the row then shows a progress bar, an action button,
 * or neither. Clicks go to TaskClickListener, which gets both the adapter and the holder. An empty
 * items list hides the whole section, title included. Changing items or title does not notify the
 * RecyclerView.
 */
package dmw.mangacat.app.component.welfare.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import d.h.a.g.b.BenefitItem
import dmw.mangacat.app.R
import com.bumptech.glide.Glide
import r.a.a.a.f.k0.TaskClickListener

class BenefitAdapter(val context: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the task rows only; the title row is not stored here, so list index equals adapter
     * position minus one.
     */
    val items: MutableList<BenefitItem> = arrayListOf()
    var title:String = ""
        set(value) {
            field = value
        }
    var onTaskClick: ((Int)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 2 builds the title row, and any other type builds a task row.
        return when(viewType){
            2 -> TitleHolder(LayoutInflater.from(context).inflate(
                R.layout.mhm_welfare_item_title, parent, false))
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.mhm_item_benefits, parent, false)
                Holder(view).apply {
                    // The click listener gets both the adapter and the holder, so it can read
                    // the item index the holder was last bound to.
                    actionView.setOnClickListener(TaskClickListener(this@BenefitAdapter, this))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is Holder -> {
                // Shifts past the title row; for example, position 3 reads items[2].
                val item = items[position - 1]
                // Written on every bind because recycled holders move between positions; the click
                // listener relies on it being current.
                holder.itemIndex = position - 1

                holder.run {
                    titleView.text = item.title
                    // A coinCount of 50 shows as "×50".
                    coinCountView.text = "×${item.coinCount}"
                    captionView.text = item.caption
                    coverImage.run {
                        Glide.with(this).load(item.coverUrl).transition(DrawableTransitionOptions.withCrossFade()).into(this)
                    }

                    // Only these statuses set visibility; any other status leaves the recycled
                    // holder's previous visibility, text and enabled state untouched.
                    when(item.status){
                        "hang_in_the_air" -> {
                            // A positive maximum shows the progress group instead of the button. A
                            // maximum of 0 or less falls back to an enabled action button with the
                            // item's own text.
                            if(item.progressMax > 0){
                                progressGroup.visibility = View.VISIBLE
                                actionView.visibility = View.GONE

                                progressBar.progress = item.progressValue
                                progressBar.max = item.progressMax

                                // For example, a value of 3, a maximum of 5 and a suffix appended
                                // directly give "3/5" followed by that suffix.
                                progressTitleView.text = "${item.progressValue}/${item.progressMax}${item.progressSuffix}"
                            } else {
                                progressGroup.visibility = View.GONE
                                actionView.visibility = View.VISIBLE

                                actionView.text = item.actionText
                                actionView.setBackgroundResource(R.drawable.selecter_mission_peroceed)
                                actionView.isEnabled = true
                            }
                        }
                        "cancel" -> {
                            // A cancelled task shows neither progress nor a button.
                            progressGroup.visibility = View.GONE
                            actionView.visibility = View.GONE
                        }
                        "receive" -> {
                            progressGroup.visibility = View.GONE
                            actionView.run {
                                visibility = View.VISIBLE
                                setBackgroundResource(R.drawable.bg_border_mission_proceed_ready)
                                text = this@BenefitAdapter.context.getString(R.string.benefits_accomplish)
                                isEnabled = true
                            }
                        }
                        "already_received" -> {
                            progressGroup.visibility = View.GONE
                            actionView.run {
                                visibility = View.VISIBLE
                                setBackgroundResource(R.drawable.bg_border_accent)
                                text = this@BenefitAdapter.context.getString(R.string.benefits_received)
                                // A disabled button keeps already claimed tasks from sending a
                                // click to the listener.
                                isEnabled = false
                            }
                        }
                    }
                }
            }
            is TitleHolder -> {
                holder.titleView.text = title
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when(position){
            // The title row always sits at position 0; every later position is a task row.
            0 -> 2 //Title
            else -> 3
        }
    }

    /**
     * For example, 4 items give 5 rows, one title plus four tasks, while no items give 0 rows.
     */
    override fun getItemCount() = if(items.isEmpty()) 0 else items.size + 1

    override fun onCreateLayoutHelper() = LinearLayoutHelper()

    inner class Holder(view: View) : RecyclerView.ViewHolder(view){
        val titleView = itemView.findViewById<TextView>(R.id.item_benefits_title)!!
        val coverImage = itemView.findViewById<ImageView>(R.id.item_benefits_cover)!!
        val coinCountView = itemView.findViewById<TextView>(R.id.item_benefits_coin_count)!!
        val captionView = itemView.findViewById<TextView>(R.id.item_benefits_caption)!!

        val actionView = itemView.findViewById<TextView>(R.id.item_benefits_action)!!

        val progressGroup = itemView.findViewById<View>(R.id.item_benefits_mission_progress_group)!!
        val progressTitleView = itemView.findViewById<TextView>(R.id.item_benefits_mission_progress_title)!!
        val progressBar = itemView.findViewById<ProgressBar>(R.id.item_benefits_mission_progress)!!
        // Stays 0 until the first bind sets it to the row's list index.
        var itemIndex = 0
    }

    /**
     * Holds the single title row; its text is reapplied from title on each bind.
     */
    inner class TitleHolder(view: View): RecyclerView.ViewHolder(view){
        val titleView = itemView.findViewById<TextView>(R.id.welfare_title)!!
    }
}
