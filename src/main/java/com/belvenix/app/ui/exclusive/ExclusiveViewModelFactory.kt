/*
 * Builds an ExclusiveViewModel for one channel, taking both repositories from Injection; requests
 * for any other class throw.
 */
package com.belvenix.app.ui.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import group.deny.belvenix.injection.Injection

/**
 * 生成专享viewmodel
 */
class ExclusiveViewModelFactory(val channelId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also holds for ViewModel or any supertype, so the unchecked cast to T
        // stays valid.
        if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java)) {
            return ExclusiveViewModel(
                storeRepository = Injection.storeDataRepository(),
                channelId = channelId,
                searchRepository = Injection.searchDataRepository()
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
