/*
 * Opens the reader at the tapped chapter, taken from the adapter's items by position, with
 * "catalog" as the source. A book id that is not a number is sent as 0, and the click is then
 * reported to analytics.
 */
package com.belvenix.app.ui.bookdetail.index

import android.widget.AdapterView
import android.view.View
import com.belvenix.app.ui.reader.ReaderActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ItemClickListener(
    val fragment: BookIndexFragment
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val chapter =
            fragment.adapter.items[position]
        ReaderActivity.start(
            fragment.requireContext(),
            fragment.bookId.toIntOrNull() ?: 0,
            chapter.id,
            "catalog"
        )
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }
}
