/*
 * Shows a row of store navigation entries, each an icon and a name, and opens a detail screen for
 * the tapped entry. Callers fill the public items list directly, and nothing in this class calls a
 * notify method, so changes to it must be signalled from outside. onCreateViewHolder inflates the
 * navigation cell and wraps it in a NavigatorHolder. onBindViewHolder then loads the icon, sets
 * the name and attaches a click listener.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.adapter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter

import core.data.api.model.book.StoreNavigator

import d.b.a.a.a
import d.b.a.a.l.g

import dmw.mangacat.app.R

import kit.display.device.app.graphics.common.UiUtils

class StoreNavigatorAdapter(val sectionid: Int) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<StoreNavigator>()

    override fun d(): a {
        return g(5).apply { u = true }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as NavigatorHolder
        val context = holder.itemView.context
        val item = items[position]
        // The listener captures this position's item, so a recycled holder gets a fresh listener
        // for its new entry on every bind.
        holder.itemView.setOnClickListener {
            val bundle = Bundle().apply {
                putSerializable("navigator", item)
            }
            // The view's context is cast to Activity, so a tap throws ClassCastException when the
            // cell sits under any other kind of context.
            findNavController(context as Activity, R.id.cat_nav_host_fragment)
                .navigate(
                    R.id.action_bookStoreFragment_to_global_navigator_more,
                    bundle
                )
        }
        UiUtils.requestManagerOf(context)
            .u(item.icon)
            .N(holder.icon)
        holder.name.text = item.name
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.cat_item_comic_store_navigation, parent, false).apply {
                isClickable = true
            }
        return NavigatorHolder(
            v
        )
    }

    /**
     * 8 differs from the types 1 to 4 that the book adapters in this package return.
     */
    override fun getItemViewType(position: Int): Int {
        // Navigation row view type
        return 8
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class NavigatorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.cat_store_item_navigation_icon)
        val name: TextView = itemView.findViewById(R.id.cat_store_item_navigation_name)
    }
}
