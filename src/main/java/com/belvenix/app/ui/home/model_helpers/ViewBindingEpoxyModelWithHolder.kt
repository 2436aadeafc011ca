/*
 * Epoxy model base whose bind runs the subclass's T.bind extension on the holder's view binding,
 * which is cast to T without a check.
 */
package com.belvenix.app.ui.home.model_helpers

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder

@Suppress("UNCHECKED_CAST")
abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {
    abstract fun T.bind()

    override fun createNewHolder(parent: ViewParent) =
        ViewBindingHolder(this::class.java)

    override fun bind(holder: ViewBindingHolder) = (holder.viewBinding as T).bind()
}
