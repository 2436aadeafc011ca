/*
 * Binds one language row, showing the display name and switching the check icon's selected state
 * and the text colour between the accent and the default colour.
 */
package com.belvenix.app.ui.language.dialog

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageItemBinding
import dmw.mangacat.app.R

class LanguageViewHolder(val binding: LanguageItemBinding): RecyclerView.ViewHolder(binding.rootView) {

    fun update(
        language: String,
        isSelected: Boolean
    ) = binding.apply {
        text.text = language
        
        // The check icon's selected state matches the row, so its look can follow that state.
        checkIcon.isSelected = isSelected
        
        if (isSelected) {
            text.setTextColor(ContextCompat.getColor(rootView.context, R.color.colorAccent))
        } else {
            text.setTextColor(ContextCompat.getColor(rootView.context, R.color.color_22162E))
        }
    }
}
