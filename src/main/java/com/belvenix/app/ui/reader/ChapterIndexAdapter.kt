/*
 * Supplies the rows of a chapter list view from the `chapters` list. Each row's title colour
 * depends on three things, checked in order: whether the row is the current chapter, whether its
 * id is in `readChapterIds`, and `darkTheme`. Its background comes from `lightBackground`, and VIP
 * chapters get a lock or unlock icon. The three `set…` methods replace their collection and call
 * `notifyDataSetChanged`. The `nightMode` and `customTheme` setters only recompute the flags, so
 * rows already drawn keep their look until the list redraws.
 */
package com.belvenix.app.ui.reader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import dmw.mangacat.app.R
import group.deny.reader.config.ReaderConfig
import model.Chapter

class ChapterIndexAdapter(
    val mContext: Context,
    mSetting: ReaderConfig
) : BaseAdapter() {
    val chapters = ArrayList<Chapter>()
    /**
     * Ids are kept as strings, so `getView` must convert each chapter id with `toString()` before
     * looking it up; duplicates collapse to one entry.
     */
    val readChapterIds = LinkedHashSet<String>()
    /**
     * Compared against each chapter's id in `getView`, and only an exact match gets the accent
     * colour.
     */
    var currentChapterId: Int = 0
    var lightBackground = false
    var darkTheme = false
    
    /**
     * When true, every VIP row shows the unlock icon whatever `unlockedChapterIds` holds.
     */
    var allUnlocked = false
    val unlockedChapterIds = HashSet<Int>()

    /** The reader's theme: night dims the titles; night and custom (picture) themes use the see-through row background. */
    var nightMode = false
        set(value) {
            field = value
            // Only this setter changes `darkTheme`, so a custom theme alone keeps dark title
            // colours off.
            darkTheme = value
            // Example: `nightMode` true gives a dark theme and no light background; `nightMode`
            // false with `customTheme` true still gives no light background.
            lightBackground = !(value || customTheme)
        }
    var customTheme = false
        set(value) {
            field = value
            lightBackground = !(nightMode || value)
        }

    /** The chapters bought: their VIP rows show as unlocked. */
    fun setSubscribedIds(ids: Collection<Int>) {
        // Replaces rather than merges, so ids missing from the new collection lose their unlock
        // icon.
        unlockedChapterIds.clear()
        unlockedChapterIds.addAll(ids)
        notifyDataSetChanged()
    }

    /** The book's catalog. */
    fun setItems(items: List<Chapter>) {
        chapters.clear()
        chapters.addAll(items)
        notifyDataSetChanged()
    }

    /** The chapters already on the device: their titles show in the stronger colour. */
    fun setCachedIds(ids: Collection<Int>) {
        readChapterIds.clear()
        // Each Int becomes its string form, for example 42 becomes "42", to match the lookups in
        // `getView`.
        ids.mapTo(readChapterIds) { it.toString() }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = chapters.size

    override fun getItem(index: Int): Any = chapters[index]

    /**
     * Uses the chapter's own id, so a row keeps its id when the list is reordered.
     */
    override fun getItemId(index: Int): Long = chapters[index].id.toLong()

    override fun getView(pos: Int, convertView: View?, viewGroup: ViewGroup): View {
        val view: View
        val holder: Holder
        // Rows are recycled: a fresh view stores its `Holder` in `tag`, and a reused view reads it
        // back instead of searching the layout again.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_reader_index, viewGroup, false)
            holder = Holder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as Holder
        }
        val chapter = chapters[pos]
        val chapterId = chapter.id
        holder.title.text = chapter.title
        // Every attribute is set on every bind, because a recycled row still carries the previous
        // chapter's colours and icon.
        if (lightBackground) {
            holder.background.setBackgroundResource(R.color.color_EDEDED)
        } else {
            holder.background.setBackgroundResource(R.color.color_1Afff)
        }
        // The current-chapter accent wins over the cached colour, so a current chapter that is
        // also cached shows the accent.
        if (chapterId == currentChapterId) {
            holder.title.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorAccent
                )
            )
        } else if (readChapterIds.contains(chapterId.toString())) {
            if (darkTheme) {
                holder.title.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_99fff
                    )
                )
            } else {
                holder.title.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_22162E
                    )
                )
            }
        } else {
            if (darkTheme) {
                holder.title.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_4dfff
                    )
                )
            } else {
                holder.title.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_A3A1A6
                    )
                )
            }
        }
        
        val isVip = chapter.vip
        // Any non-zero `vip` value counts as VIP.
        if (isVip != 0) {
            if (allUnlocked || unlockedChapterIds.contains(chapterId)) {
                holder.lockIcon.setImageResource(if (darkTheme) R.drawable.ic_unlock_vip_darktheme else R.drawable.ic_unlock_vip)
            } else {
                holder.lockIcon.setImageResource(if (darkTheme) R.drawable.ic_lock_vip_darktheme else R.drawable.ic_lock_vip)
            }
        }
        // `INVISIBLE` rather than `GONE` keeps the icon's space, so titles stay aligned; a hidden
        // icon may still hold an image from a recycled row.
        holder.lockIcon.visibility = if (isVip != 0) View.VISIBLE else View.INVISIBLE
        
        return view
    }

    /**
     * The `!!` checks fail as soon as a row is inflated from a layout that lacks any of these ids.
     */
    internal class Holder(view: View) {
        val background: View = view.findViewById(R.id.background)!!
        val title: TextView = view.findViewById(R.id.title)!!
        val lockIcon: ImageView = view.findViewById(R.id.iv_lock_index)!!
    }
}
