/*
 * Exposes subjects for a nullable cache-size string, a nullable version string and a Setting, and
 * keeps the system repository; only the setting subject uses the Resource wrapper.
 */
package com.norleren.comic.presentation.component.system

import app.comic.core.data.model.Setting
import app.comic.core.data.repository.SystemRepository
import app.comic.core.presentation.common.Resource
import app.comic.core.presentation.common.ResourceSubject
import com.qingmei2.rhine.base.viewmodel.BaseViewModel

class SettingViewModel(private val mSystemRepository: SystemRepository) : BaseViewModel() {
    val cacheSizeSubject = ResourceSubject<String?>()
    val versionSubject = ResourceSubject<String?>()
    val settingSubject = ResourceSubject<Resource<Setting>>()

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
