/*
 * Lets ViewModelProvider build a BookDetailViewModel with its three repositories. create ignores
 * modelClass and returns a BookDetailViewModel cast to T, so it should only be asked for that
 * class; for any other class the unchecked cast surfaces as a ClassCastException where the result
 * is used.
 */
package com.norleren.comic.presentation.component.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.comic.core.domain.repository.BookDetailRepository
import app.comic.core.domain.repository.BookRepository
import app.comic.core.domain.repository.UserRepository

class BookDetailViewModelFactory(
        private val bookDetailRepository: BookDetailRepository,
        private val bookRepository: BookRepository,
        private val userRepository: UserRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T
            = BookDetailViewModel(bookDetailRepository, bookRepository, userRepository) as T
}
