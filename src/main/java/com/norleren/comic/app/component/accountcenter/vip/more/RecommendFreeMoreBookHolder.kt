/*
 * Holds the views of one cat_item_more_free_book card, found once when
 * RecommendFreeMoreBookAdapter creates the holder so that binding reuses them; each lookup uses
 * !!, so a layout missing any of these ids throws when the holder is built.
 */
package com.norleren.comic.app.component.accountcenter.vip.more

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dmw.mangacat.app.R

class RecommendFreeMoreBookHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = view.findViewById(R.id.genre_item_book_cover)!!
    val nameText: TextView = view.findViewById(R.id.genre_item_book_name)!!
    val descText: TextView = view.findViewById(R.id.genre_item_book_desc)!!
    val categoryText: TextView = view.findViewById(R.id.genre_item_book_category)!!
    val wordsText: TextView = view.findViewById(R.id.store_item_book_words)!!
    val bookStateText: TextView = view.findViewById(R.id.bookState)!!
    val hotNumberImage: ImageView = view.findViewById(R.id.ranking_item_hot_number_image)!!
    val readNumText: TextView = view.findViewById(R.id.ranking_item_read_num)!!
}
