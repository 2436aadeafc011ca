/*
 * A ViewModelProvider.Factory that passes the four repositories it receives into each
 * NovelDetailViewModel it creates.
 */
package com.norleren.comic.presentation.component.novelbetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.comic.domain.repository.BookRepository
import app.core.comic.domain.repository.CommentRepository
import app.core.comic.domain.repository.SearchRepository
import app.core.comic.domain.repository.UserRepository

class NovelDetailViewModelFactory(
    private val bookRepo: BookRepository,
    private val userRepo: UserRepository,
    private val searchRepo: SearchRepository,
    private val comments: CommentRepository
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and returns a new NovelDetailViewModel every time. Because the cast is
     * unchecked, the requested class must be NovelDetailViewModel or a supertype of it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return NovelDetailViewModel(bookRepo,userRepo, searchRepo,comments) as T
    }
}
