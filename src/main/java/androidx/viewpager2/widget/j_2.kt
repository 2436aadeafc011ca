package androidx.viewpager2.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager

/** A banner's layout manager (kinds 1 and 2): its pages in one horizontal row. */
class j_2(owner: ViewGroup, @JvmField val kind: Int) :
    LinearLayoutManager(owner.context, LinearLayoutManager.HORIZONTAL, false)
