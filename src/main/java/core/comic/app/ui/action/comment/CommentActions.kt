/*
 * Turns a comment page load into a Resource: ToResourceMapper wraps a success,
 * ErrorResourceFunction wraps an error, and CommentsConsumer accepts the Resource either one
 * produces.
 */
package core.comic.app.ui.action.comment

import com.norleren.comic.presentation.component.comment.CommentFragListViewModel
import core.comic.app.domain.model.Comment
import core.comic.app.ui.state.Resource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** A loaded page of comments as a successful resource. */
object ToResourceMapper : Function<List<Comment>, Resource<List<Comment>>> {
    override fun apply(comments: List<Comment>): Resource<List<Comment>> = Resource(comments)
}

/** A failed comment load as an error resource carrying its message. */
object ErrorResourceFunction : Function<Throwable, Resource<List<Comment>>> {
    /**
     * A throwable without a message gives an error Resource with an empty string.
     */
    override fun apply(error: Throwable): Resource<List<Comment>> = Resource(error.message ?: "")
}

/** Hands a comment page's result to the list view model's observers. */
class CommentsConsumer(private val viewModel: CommentFragListViewModel) : Consumer<Resource<List<Comment>>> {
    override fun accept(resource: Resource<List<Comment>>) {
        // Each accepted Resource goes to commentsSubject's onNext, error ones included.
        viewModel.commentsSubject.onNext(resource)
    }
}
