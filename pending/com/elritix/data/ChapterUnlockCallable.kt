/*
 * Produces the unlock result for one chapter, using a cached copy when it can. It reads the
 * chapter's JSON from the book's chapter store, parses it with Moshi, and returns a ChapterUnlock
 * built from that copy when it has content. A missing copy, a free request for a cached VIP
 * chapter, or a copy without content all send unlockChapter to the network. Both network paths
 * wrap the same success handler in IdsMapper and differ only in their failure function.
 */
package com.elritix.data

import app.model.ChapterUnlock
import com.google.android.play.core.appupdate.c_2
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import java.util.concurrent.Callable

/**
 * mode and force reach only unlockChapter, and preload reaches only the success handler.
 */
class ChapterUnlockCallable(val repository: BookDataRepository, val bookId: Int,
                            val chapterId: Int, val isFree: Boolean,
                            val mode: Boolean, val force: Boolean,
                            val preload: Boolean):Callable<if_.w_2<*>> {
    override fun call(): if_.w_2<*> {
        // Throws ClassCastException when the cache store's target is not a CacheProvider.
        val cacheProvider = repository.coreStore.cacheStore.target as CacheProvider
        val pref = CacheProvider.getChapterStore(bookId)
        // A null result skips parsing, so the chapter counts as uncached.
        val json = pref.decodeString(chapterId.toString())
        val c: ChapterDetailModel? = if (json == null) null
        else ChapterDetailModelJsonAdapter(cacheProvider.getMoshi()).fromJson(json)
        // One handler instance is shared by both network paths.
        val handleSuccess = TryUnlockChapterHandleSuccess(preload, repository, bookId)
        val networkStore = repository.coreStore.networkStore

        // No usable cached chapter: unlock it through the network.
        if (c==null||(isFree&&c.vip==1)){
            // With isFree set, a cached chapter whose vip is 1 is never returned from cache.
            return e_2(d_2(networkStore.unlockChapter(bookId, chapterId, mode, force),
                    IdsMapper(4, handleSuccess), 1),
                    IdsMapper(5, TryUnlockChapterFailure), 2)
        }

        // A cached chapter without content still has to be fetched.
        return if (c.content == null)
            // IdsMapper kind 6 falls to its else branch, and kind 7 casts the not-found function's
            // result to ChapterUnlock.
            e_2(d_2(networkStore.unlockChapter(bookId, chapterId, mode, force),
                    IdsMapper(6, handleSuccess), 1),
                    IdsMapper(7, TryUnlockChapterNotFound), 2)
        else
            if_.w_2.c(ChapterUnlock(true, 0, "", c_2.i0(c), null, false, 0, null, 0))
    }

}
