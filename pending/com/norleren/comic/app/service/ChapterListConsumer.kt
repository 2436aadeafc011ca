/*
 * Hands each chapter list from an Rx stream to DownloadService on a new thread named "add". That
 * thread enqueues the chapters into pendingChapters under the service lock and signals
 * idleCondition so a waiting workerLoop wakes.
 */
package com.norleren.comic.app.service

import com.norleren.comic.domain.model.Chapter
import io.reactivex.functions.Consumer
import kotlin.concurrent.thread

class ChapterListConsumer(private val service: DownloadService)
    : Consumer<List<Chapter>> {
    override fun accept(list: List<Chapter>) {
        thread(name = "add") {
            try {
                service.lock.lock()
                service.pendingChapters.addAll(list)
                service.idleCondition.signal()
                service.lock.unlock()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
