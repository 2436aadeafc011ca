/*
 * An Epoxy carousel whose snap helper and root background colour are set per model, with
 * spanCount, itemDecoration and flag exposed as model props.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.i_2

class CarouselPagerSnap @JvmOverloads constructor(
    context: Context
) : Carousel(context) {

    @ModelProp
    fun setRootBackgroundColor(newBackgroundColor: Int) {
        setBackgroundColor(newBackgroundColor)
    }

    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory {
        return i_2(1)
    }

    @ModelProp
    var spanCount = DEFAULT_INDEX

    @ModelProp
    var itemDecoration: RecyclerView.ItemDecoration? = null

    @JvmField
    @ModelProp
    var flag = false

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
