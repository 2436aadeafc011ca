/*
 * Holds deleteRefreshed, a PublishSubject of Any; subscribers get only the events pushed after
 * they subscribe.
 */
package com.norleren.comic.presentation.component.download

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import core.comic.app.domain.repository.DownloadRepository
import io.reactivex.subjects.PublishSubject

class DownloadViewModel(private val mDownloadRepository: DownloadRepository) : BaseViewModel() {

    val deleteRefreshed = PublishSubject.create<Any>()
}
