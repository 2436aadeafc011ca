/*
 * Extension setters let a model typed as its EpoxyModel base go on with a builder chain. Each one
 * casts the receiver to the concrete generated model and calls that model's value setter. It
 * returns the concrete type, so later setters keep chaining. A receiver that is not that concrete
 * model throws ClassCastException.
 */
package com.belvenix.app.ui.bookdetail

import app.domain.comment.Comment
import bookset.BookSetOtherBook
import com.airbnb.epoxy.EpoxyModel
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailCommentItem
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailCommentItemModel
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailRecommendBookItemModel
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailTagItem
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailTagItemModel

// The detail controller sets a model's id first and then its values; the models' id() returns the
// base type, so the first value setter after it is reached through these.

fun EpoxyModel<DetailTagItem>.tag(tag: String): DetailTagItemModel = (this as DetailTagItemModel).tag(tag)

/**
 * This works like tag: the returned DetailRecommendBookItemModel keeps the rest of the chain
 * typed.
 */
fun EpoxyModel<DetailRecommendBookItem>.book(book: BookSetOtherBook): DetailRecommendBookItemModel =
    (this as DetailRecommendBookItemModel).book(book)

fun EpoxyModel<DetailCommentItem>.comment(comment: Comment): DetailCommentItemModel =
    (this as DetailCommentItemModel).comment(comment)
