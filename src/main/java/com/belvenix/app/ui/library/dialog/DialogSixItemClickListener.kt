/*
 * Passes a click to the item's optional listener with the clicked view and the item's book,
 * recommend and sensor data, whatever kind is given.
 */
package com.belvenix.app.ui.library.dialog

import android.view.View

class DialogSixItemClickListener(private val item: DialogSixItem, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            else -> {
                item.listener?.invoke(v!!, item.book, item.recommend, item.sensorData)
            }
        }
    }
}
