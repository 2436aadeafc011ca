/*
 * Fetches one page of boutique content from the store repository and pushes it, or an error
 * message, into mBoutiqueList for observers.
 */
package com.norleren.comic.presentation.component.bookstore

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.autoDisposable
import shared.comic.core.data.model.Boutique
import shared.comic.core.data.repository.BookStoreRepository
import shared.comic.core.presentation.common.Resource
import shared.comic.core.presentation.common.ResourceSubject

class BookRecommendViewModel(private val mBookStoreRepository: BookStoreRepository) : BaseViewModel() {

    private var section: Int = 0

    var mBoutiqueList = ResourceSubject<Resource<Boutique>>()

    /**
     * offset picks the page, while section stays at its initial 0 since nothing here changes it.
     * Errors reach the subject through doOnError, and then the empty handler stops them from
     * propagating further.
     */
    fun loadBoutiqueList(offset: Int) {
        mBookStoreRepository.getBoutiqueList(section, offset)
            .doOnError { mBoutiqueList.setValue(Resource(it.message ?: "请求失败")) }
            .autoDisposable(this)
            .subscribe({ mBoutiqueList.setValue(Resource(it)) }, { })
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
