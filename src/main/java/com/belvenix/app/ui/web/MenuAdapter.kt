/*
 * Lists menu entries, each a Bundle read for its "icon" image address and "title" text, and
 * forwards row taps to the onClick passed in. Callers fill items directly, and the adapter has no
 * change notification of its own.
 */
package com.belvenix.app.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dmw.mangacat.app.R
import java.util.ArrayList

class MenuAdapter(
    val onClick: (item: Any) -> Unit
) : RecyclerView.Adapter<WebBundleHolder>() {
    val items: ArrayList<Bundle> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebBundleHolder {
        return WebBundleHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.external_web_menu_item, parent, false),
            onClick
        )
    }

    override fun onBindViewHolder(holder: WebBundleHolder, position: Int) {
        // The bundle is stored on the holder so that a tap returns the entry the row currently
        // shows. A missing key makes getString return null for the icon or title.
        val getItem = items[position]
        holder.item = getItem
        val icon = holder.icon
        Glide.with(icon)
            .load(getItem.getString("icon"))
            .into(icon)
        holder.title.text = getItem.getString("title")
    }
}
