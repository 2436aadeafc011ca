/*
 * Ignores keys with an empty chapter id. Otherwise it stores the id as the serial key, sets it as
 * the next id of the pending chapter's cached state, and publishes the key.
 */
package app.framework.common.ui.reader_group

import pc.ChapterKey

internal class SerializeActionConsumer(
    private val model: BookReaderViewModel
) : (ChapterKey) -> Unit {
    override fun invoke(key: ChapterKey) {
        if (key.chapterId.isNotEmpty()) {
            model.serialKey = key.chapterId.toInt()
            model.pendingChapterId?.let {
                model.chapterCache[it]?.nextId = model.serialKey
            }
            model.chapterKeySubject.onNext(key)
        }
    }
}
