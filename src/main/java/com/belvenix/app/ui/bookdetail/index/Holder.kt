/*
 * Finds a catalog row's title and its two vip icons once, so reused rows skip the lookup; a
 * missing view throws at once.
 */
package com.belvenix.app.ui.bookdetail.index

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import dmw.mangacat.app.R

class Holder(convertView: View) {
    val nameView: TextView = convertView.findViewById(R.id.item_index_name)!!
    val lockIcon: AppCompatImageView = convertView.findViewById(R.id.item_vip_lock)!!
    val unlockIcon: AppCompatImageView = convertView.findViewById(R.id.item_vip_unlock)!!
}
