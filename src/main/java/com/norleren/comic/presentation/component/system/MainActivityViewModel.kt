/*
 * Keeps the injected system repository and declares no state or methods of its own beyond
 * BaseViewModel.
 */
package com.norleren.comic.presentation.component.system

import app.comic.core.data.repository.SystemRepository
import com.qingmei2.rhine.base.viewmodel.BaseViewModel

class MainActivityViewModel(private val mSystemRepository: SystemRepository) : BaseViewModel() {

}
