/*
 * Callback for a tapped list item at a position, with an optional item, tag and sensor data.
 */
package com.belvenix.app.ui.home.model_helpers

import com.belvenix.app.ui.home.ItemSensorData

interface EpoxyOnItemClickListener {
    fun onClick(position: Int, item: Any? = null, tag: String? = null, sensorData: ItemSensorData? = null)
}
