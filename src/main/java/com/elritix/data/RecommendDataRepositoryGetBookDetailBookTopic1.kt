/*
 * Maps each book topic model through ModelMapper.toBookTopic and keeps the list order. An empty
 * input gives an empty list.
 */
package com.elritix.data

import app.model.BookTopic
import com.google.android.play.core.appupdate.ModelMapper
import com.elritix.data.network.model.BookTopicModel

/**
 * Return BookTopic list from BookTopicModel list.
 *
 */
internal object RecommendDataRepositoryGetBookDetailBookTopic1 : Function1<List<BookTopicModel>, List<BookTopic>> {
    override fun invoke(it: List<BookTopicModel>) = it.map { ModelMapper.toBookTopic(it) }
}
