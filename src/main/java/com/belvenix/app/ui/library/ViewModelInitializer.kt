package com.belvenix.app.ui.library

import androidx.lifecycle.ViewModelProvider
import com.belvenix.app.DefaultViewModelFactory

/**
 * Creates a fresh DefaultViewModelFactory, built with argument 10, on each call.
 */
internal fun ViewModelInitializer(): ViewModelProvider.Factory = DefaultViewModelFactory(10)
