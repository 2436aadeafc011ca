/*
 * Shows the fixed set of app languages as display names in a list with one selected row, and
 * passes the tapped row's position to the listener. The init block turns a list of codes into
 * native-script names. The host sets the highlighted row through updateSelectedItem, which rebinds
 * only the rows it changes.
 */
package com.belvenix.app.ui.language.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageItemBinding
import dmw.mangacat.app.R

class LanguageAdapter(
    private val context: Context,
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<LanguageViewHolder>() {

    private val languages = ArrayList<String>()
    
    /**
     * Index of the highlighted row; it starts at the first entry, English, until
     * updateSelectedItem moves it.
     */
    private var selectedPosition = 0

    init {
        // The order of these codes sets each row's position and must match the code list in
        // LanguageSelectDialog, which maps a tapped position back to a code. A code with no
        // display name below makes the constructor throw.
        val languages: List<String> = "en,es,fr,pt,zh-rCN,zh-rTW,th".split(",")
        languages.forEach { language ->
            this.languages.add(
                when (language) {
                    "en" -> "English"
                    "zh-rCN" -> "简体中文"
                    "zh-rTW" -> "繁體中文"
                    "es" -> "Español"
                    "fr" -> "Français"
                    "pt" -> "Português"
                    "th" -> "ภาษาไทย"
                    else -> throw UnsupportedOperationException("This is not a supported Language!")
                }
            )
        }
    }

    override fun getItemCount() = languages.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.update(languages[position], selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            LanguageItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.dia_language_selected_item, parent, false))
        ).apply {
            binding.rootView.setOnClickListener {
                // The position is read when the row is tapped, not when the holder is created, so
                // a recycled holder reports the row it shows now.
                listener.invoke(bindingAdapterPosition)
            }
        }
    }

    /**
     * Both rows are notified so the old row loses its highlight and the new one gains it. Passing
     * the current position does nothing.
     */
    fun updateSelectedItem(newPosition: Int) {
        val oldPosition = selectedPosition
        if (selectedPosition != newPosition) {
            selectedPosition = newPosition
            notifyItemChanged(newPosition)
            notifyItemChanged(oldPosition)
        }
    }
}
