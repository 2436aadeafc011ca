/*
 * Forwards item exposure tracking to the home view model, with the details page as its source.
 */
package com.belvenix.app.ui.bookdetail

import com.belvenix.app.ui.home.ItemSensorData

class SensorTrackAction(private val fragment: BookDetailFragment) :
    (Boolean, ItemSensorData) -> Unit {
    override fun invoke(isExposure: Boolean, sensorData: ItemSensorData) {
        fragment.homeViewModel.value.trackBookItemVisible(isExposure, "details", sensorData)
    }
}
