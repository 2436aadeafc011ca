/*
 * Holds one menu row's icon and title views and the bundle currently bound to that row.
 */
package com.belvenix.app.ui.web

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R

class WebBundleHolder(itemview: View, val onClick: (item: Any) -> Unit) :
    RecyclerView.ViewHolder(itemview) {
    var item: Bundle? = null
    /** The item's bundle, and the action a click hands it to (the click dispatcher's names). */
    val bundle: Bundle? get() = item
    val listener: (Bundle) -> Unit get() = onClick
    val icon: ImageView = itemview.findViewById(R.id.icon)!!
    val title: TextView = itemview.findViewById(R.id.title)!!


    init {
        // A click before any bundle is bound does nothing. After binding, the listener receives
        // the row's latest bundle, so recycled rows report their current entry.
        itemview.setOnClickListener { item?.let { onClick.invoke(it) } }
    }
}
