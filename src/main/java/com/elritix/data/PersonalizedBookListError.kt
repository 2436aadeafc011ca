/*
 * On a failed personalized fetch, the given non-null model is emitted once and the stream
 * completes when its list has items. An empty list passes the original error on.
 */
package com.elritix.data

import com.elritix.data.network.model.PersonalizedBookModel
import io.reactivex.FlowableEmitter

class PersonalizedBookListError(
    private val model: PersonalizedBookModel,
    private val emitter: FlowableEmitter<PersonalizedBookModel>,
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        if (model.list.isEmpty()) {
            emitter.onError(t)
        } else {
            emitter.onNext(model)
            emitter.onComplete()
        }
    }
}
