/*
 * Keeps a list of subscriber objects and delivers posted events to them by reflection. post walks
 * the subscribers in registration order and, for each one, the methods found by handlers. handlers
 * scans the subscriber's class and its superclasses once and caches the result per class. The
 * companion also carries unrelated static helpers for downloads, chapters, the rewards screen and
 * byte arrays.
 */
package androidx.work

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's event bus under the name the screens use (from its callers): [getDefault] is the default bus;
 * [register] registers a subscriber (the screens call it in onResume) and [unregister] removes it (in onPause);
 * [post] hands an event, on the posting thread, to each registered subscriber's methods that take
 * one parameter of the event's type and carry the annotation event.Subscribe or
 * events.EventHandler.
 */
class c0_2 {

    /**
     * Copy-on-write, so a subscriber may register or unregister from inside a handler while post
     * iterates; the running post keeps the list it started with.
     */
    private val subscribers = CopyOnWriteArrayList<Any>()

    fun register(subscriber: Any) {
        // Registering the same object twice keeps one entry, so that object receives each event
        // once.
        subscribers.addIfAbsent(subscriber)
    }

    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    fun post(event: Any) {
        for (subscriber in subscribers) {
            for (method in handlers(subscriber.javaClass)) {
                // isInstance also accepts subtypes, so a handler that takes a supertype receives
                // every event of its subtypes. An exception in a handler propagates out of post,
                // and the remaining subscribers are not reached.
                if (method.parameterTypes[0].isInstance(event)) {
                    method.invoke(subscriber, event)
                }
            }
        }
    }

    companion object {
        /**
         * Records the download state of the book [bookId] ([status]: 2 downloading, 1 failed, 0
         * stopped or done) with the [count] chapters this run got, for the signed-in user.
         */
        @JvmStatic
        fun updateDownloadState(repo: com.elritix.data.BookDataRepository, bookId: Int, status: Int, count: Int) =
            repo.coreStore.dbStore.updateDownloadProgress(bookId, repo.coreStore.userId(), status, count, 0)

        /**
         * Fetches the chapter [chapterId] of [bookId] (buying a locked one on the way when
         * [autoSubscribe]) and keeps it in the book's chapter store for reading offline ([mask]
         * marks the defaults used).
         */
        @JvmStatic
        fun fetchAndCacheChapter(repo: com.elritix.data.BookDataRepository, bookId: Int, chapterId: Int, autoSubscribe: Boolean, mask: Int) =
            repo.coreStore.remote.api.getChapterDetail(bookId, chapterId, if (autoSubscribe) 1 else 0)
                .doOnSuccess { repo.coreStore.cacheStore.saveChapter(bookId, it) }

        /** The rewards screen's intent (named by class name: the screen is built with the screens). */
        @JvmStatic
        fun rewardsIntent(context: android.content.Context): android.content.Intent =
            android.content.Intent().setClassName(context, "com.belvenix.app.ui.rewards.RewardsActivity")

        private val HANDLER_ANNOTATIONS = setOf("event.Subscribe", "events.EventHandler")

        /**
         * Shared by every bus. Each class is scanned once, on the first post that reaches one of
         * its instances.
         */
        private val handlerCache = ConcurrentHashMap<Class<*>, List<Method>>()

        private val defaultBus by lazy { c0_2() }

        @JvmStatic
        fun getDefault(): c0_2 = defaultBus

        /** The byte arrays [a], [b] and [c] joined in order; a null one adds nothing. */
        @JvmStatic
        fun concat(a: ByteArray?, b: ByteArray?, c: ByteArray?): ByteArray =
            (a ?: ByteArray(0)) + (b ?: ByteArray(0)) + (c ?: ByteArray(0))

        private fun handlers(type: Class<*>): List<Method> = handlerCache.getOrPut(type) {
            val found = ArrayList<Method>()
            var current: Class<*>? = type
            // Climbs the superclass chain so inherited handlers count, and stops before Any
            // (java.lang.Object).
            while (current != null && current != Any::class.java) {
                for (method in current.declaredMethods) {
                    if (method.parameterTypes.size == 1 &&
                        method.annotations.any { it.annotationClass.java.name in HANDLER_ANNOTATIONS }
                    ) {
                        // Lets private and package-private handlers be invoked.
                        method.isAccessible = true
                        found.add(method)
                    }
                }
                current = current.superclass
            }
            found
        }
    }
}
