/*
 * Shared base for record lists: subclasses implement refresh and loadRecords and publish each
 * loaded list, or an error, to recordSubject.
 */
package com.norleren.comic.presentation.component.record

import app.comic.core.presentation.common.Resource
import app.comic.core.presentation.common.ResourceSubject
import com.qingmei2.rhine.base.viewmodel.BaseViewModel

abstract class RecordViewModel<T> : BaseViewModel() {
    val recordSubject = ResourceSubject<Resource<List<T>>>()

    abstract fun refresh()

    abstract fun loadRecords(startId: Int)
}
