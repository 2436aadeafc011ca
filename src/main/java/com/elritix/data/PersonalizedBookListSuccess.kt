/*
 * Handles a successful personalized book page. The page is emitted and completed whatever
 * lastBookId is. Only when lastBookId is empty is it serialized with the generated adapter and
 * cached with a timestamp.
 */
package com.elritix.data

import com.elritix.data.network.model.PersonalizedBookModel
import com.elritix.data.network.model.PersonalizedBookModelJsonAdapter
import com.elritix.data.cache.CacheProvider
import io.reactivex.FlowableEmitter

class PersonalizedBookListSuccess(
    private val lastBookId: String,
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<PersonalizedBookModel>,
) : (PersonalizedBookModel) -> Unit {

    override fun invoke(bookList: PersonalizedBookModel) {
        // Only the first page is cached
        if (lastBookId.isEmpty()) {
            repository.coreStore.cacheStore.run {
                val now = System.currentTimeMillis()
                val userId = repository.coreStore.userId.toString()
                val language = getLanguage()
                val json =
                    PersonalizedBookModelJsonAdapter((target as CacheProvider).moshi).toJson(bookList)
                // Language "en", sect 1 and user 42 give en:store_personalized_recommend_time1_42
                // here, and en:store_personalized_recommend1_42 for the JSON.
                putLong(now, "$language:store_personalized_recommend_time${sect}_$userId")
                putString("$language:store_personalized_recommend${sect}_$userId", json)
            }
        }
        // A non-empty lastBookId skips the cache block and comes straight here.
        emitter.onNext(bookList)
        emitter.onComplete()
    }
}
