/*
 * Returns comment counts for each paragraph of one chapter, preferring a cache that lasts 30
 * minutes. The chapter's JSON object is read from an MMKV store for the book and copied into a map
 * of string keys to Int counts. That map is paired with a timestamp stored per user. A fresh map
 * is returned directly. Otherwise getParagraphComments is requested and ParagraphCommentsFetch is
 * wrapped in IdsMapper.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import io.reactivex.internal.operators.single.d_2
import org.json.JSONException
import org.json.JSONObject
import util.TimeUtils
import java.util.concurrent.Callable

class ParagraphCommentsCallable(val repository: BookDataRepository, val bookId: Int, val chapterId: Int) :Callable<if_.w_2<*>> {
    @Throws(JSONException::class)
    override fun call(): if_.w_2<*> {

        val userId = repository.coreStore.getUserId()

        // A missing or empty string yields (0L, null), which forces the request path.
        val cached = MMKV.mmkvWithID("book:$bookId:chapter:paragraph")
                .decodeString(chapterId.toString())
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // The timestamp key includes the user id, but the MMKV id and its key do not.
                    val commentsTime = repository.coreStore.cacheStore.getLong("book:$bookId:chapter:$chapterId:comments_time:$userId")
                    val commentsJson = JSONObject(it)
                    val commentsCache = mutableMapOf<String, Int>()
                    val keys = commentsJson.keys()
                    while (keys.hasNext()) {
                        val next = keys.next()
                        // A value that is not an Int throws ClassCastException, and malformed JSON
                        // throws the declared JSONException.
                        commentsCache[next] = commentsJson.get(next) as Int
                    }
                    commentsTime to commentsCache
                } ?: (0L to null)

        val (commentsTime, commentsCache) = cached

        // Cached counts stay valid for 30 minutes.
        return if (TimeUtils.isValid(commentsTime) && commentsTime + (30 * 60 * 1000) >= System.currentTimeMillis() && commentsCache != null)
            // The window is 1,800,000 ms, so counts saved at 10,000,000 ms are reused until
            // 11,800,000 ms.
            if_.w_2.c(commentsCache)
        else {
            val request = repository.coreStore.networkStore.api.getParagraphComments(bookId, chapterId)
            // Kind 8 reaches IdsMapper's else branch.
            d_2(com.google.common.base.l_2.g(request, request) as if_.w_2<*>,
                    IdsMapper(8, ParagraphCommentsFetch(repository, bookId, chapterId)), 1)
        }

    }
}
