package com.belvenix.app.ui.reader

import androidx.lifecycle.ViewModel
import com.elritix.data.SystemDataRepository

/**
 * Exposes systemRepository so screens can reach stored preferences through the ViewModel.
 */
class SystemViewModel(
    val systemRepository: SystemDataRepository,
) : ViewModel() {

    /** A stored switch of the app (e.g. whether a guide was shown), [def] when never stored. */
    fun getBoolean(key: String, def: Boolean): Boolean = systemRepository.coreStore.local.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) {
        systemRepository.coreStore.local.putBoolean(key, value)
    }
}
