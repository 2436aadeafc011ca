/*
 * Binds a chapter list to list rows and reuses each row's Holder through the view tag. A row's
 * title color comes from highlightedIds, and its lock icons come from vip, selectedIds and
 * editMode. getView reads these sets and the flag on every call, so a change shows on the next
 * bind.
 */
package com.belvenix.app.ui.bookdetail.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import dmw.mangacat.app.R
import model.Chapter

class CatalogAdapter(
    val context: Context,
    data: ArrayList<Chapter>
) : BaseAdapter() {

    var editMode: Boolean = false
    /**
     * items is the list passed in, not a copy, so changes made to that list show here.
     */
    val items: ArrayList<Chapter> = data
    val selectedIds: LinkedHashSet<Int> = LinkedHashSet() // 会员下已解锁章节
    val highlightedIds: LinkedHashSet<String> = LinkedHashSet() // 高亮章节

    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Chapter = items[position]
    override fun getItemId(position: Int): Long = items[position].id.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(
            R.layout.item_book_index,
            parent, false
        ).apply {
            // The Holder is made only once per inflated row and is found again through the tag
            // when the row is reused.
            tag = Holder(this)
        }
        val item = items[position]
        val holder = view.tag as Holder
        holder.nameView.text = item.title
        // highlightedIds holds ids as strings, so the Int id is turned into text first; for
        // example, chapter 42 is looked up as "42".
        if (highlightedIds.contains(item.id.toString())) {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_22162E))
        } else {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_A3A1A6))
        }
        if (item.vip == 1 && !editMode) {
            if (selectedIds.contains(item.id)) {
                // vip会员已解锁章节
                holder.unlockIcon.visibility = View.VISIBLE
                holder.lockIcon.visibility = View.GONE
            } else {
                // vip会员未解锁章节
                holder.unlockIcon.visibility = View.GONE
                holder.lockIcon.visibility = View.VISIBLE
            }
        } else if (editMode) {
            // 编辑模式
            holder.unlockIcon.visibility = View.VISIBLE
            holder.lockIcon.visibility = View.GONE
        } else {
            // 非编辑模式，普通文本显示
            holder.unlockIcon.visibility = View.GONE
            holder.lockIcon.visibility = View.GONE
        }
        return view
    }
}
