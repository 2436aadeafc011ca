/*
 * Hands ViewModelProvider an EndPageViewModel2 built from the three repositories. create ignores
 * modelClass and casts to T, so the factory must only be used to request EndPageViewModel2.
 */
package com.norleren.comic.app.component.bookdetail.novel.endpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import main.app.core.domain.repository.BookRepository
import main.app.core.domain.repository.RecommendRepository
import main.app.core.domain.repository.UserRepository

class EndPageViewModel2Factory(
    val userRepo: UserRepository,
    val bookRepo: BookRepository,
    val recommendRepository: RecommendRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        EndPageViewModel2(
            userRepo,
            bookRepo,
            recommendRepository
        ) as T
}
