/*
 * Builds one of two view models over the same list, picked by the type given at construction
 * rather than by the class asked for. Type 0 gives a RecommendDialogViewModel holding the list as
 * its books, and any other type gives an AdsDelegateViewModel. A requested class that doesn't fit
 * the type throws ClassCastException.
 */
package com.belvenix.app.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import group.deny.ad.admob.AdsDelegateViewModel
import group.deny.ad.manager.AdmobManager
import group.deny.belvenix.injection.Injection
import app.model.Book

class LibraryViewModelFactory(
    private val books: ArrayList<*>,
    private val type: Int,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (type) {
            0 -> {
                if (modelClass.isAssignableFrom(RecommendDialogViewModel::class.java)) {
                    // The list is cast unchecked, so with type 0 the caller must pass Books.
                    return RecommendDialogViewModel(Injection.provideBookRepository(), books as ArrayList<Book>) as T
                }
                throw ClassCastException("not ActionTypeSixViewModel class")
            }
            else -> {
                if (modelClass.isAssignableFrom(AdsDelegateViewModel::class.java)) {
                    return AdsDelegateViewModel(books, AdmobManager.adsRepository) as T
                }
                throw ClassCastException("not BaseFragmentViewModel class")
            }
        }
    }
}
