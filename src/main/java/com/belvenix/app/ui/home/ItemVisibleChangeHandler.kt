/*
 * Passes an item's visibility flag and sensor data unchanged to the controller's visibility
 * handler.
 */
package com.belvenix.app.ui.home

class ItemVisibleChangeHandler(
    private val controller: HomeController
) : Function2<Boolean, ItemSensorData, Unit> {
    override fun invoke(visible: Boolean, sensorData: ItemSensorData) {
        controller.onItemVisibleChangeListener(visible, sensorData)
    }
}
