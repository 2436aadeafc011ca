package com.belvenix.app.ui.reader

import androidx.lifecycle.ViewModel
import com.elritix.data.SystemDataRepository

/**
 * Exposes systemRepository so screens can reach stored preferences through the ViewModel.
 */
class SystemViewModel(
    val systemRepository: SystemDataRepository,
) : ViewModel() {

}
