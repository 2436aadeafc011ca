/*
 * Fills in missing neighbour ids on cached chapter states using a freshly loaded list, and updates
 * the current chapter when it matches. It also adds every listed id to the model's loaded set and
 * returns the list as a success.
 */
package app.framework.common.ui.reader_group

import md.Resource
import md.ResourceState
import pc.ChapterItem

internal class CatalogActionListMapper(
    private val model: BookReaderViewModel
) : (List<ChapterItem>) -> Resource<List<ChapterItem>> {

    override fun invoke(data: List<ChapterItem>): Resource<List<ChapterItem>> {
        val total = data.size
        val loadedChapterIds = model.loadedChapterIds
        val ownedIds = data.mapIndexed { index, chapter ->
            val chapterId = chapter.id

            // Key 0 only ever gets a next id, taken from the second item, so a list with one item
            // leaves it unset.
            if (index == 0) {
                val firstChapterState = model.chapterCache[0]
                firstChapterState?.let {
                    if (it.nextId == null && 1 < total) {
                        it.nextId = data[1].id
                    }
                    model.chapterCache.put(0, it)
                    val current = model.mCurrentChapter
                    if (current.chapterId == 0) {
                        model.mCurrentChapter = it
                    }
                }
            }

            val cachedState = model.chapterCache[chapterId]
            // Neighbour ids that are already set are kept; only nulls are filled in. For example,
            // at index 2 of 5, next becomes data[3] and prev becomes data[1]. The last item never
            // gets a next id and the first never gets a prev id.
            cachedState?.let { state ->
                if (state.nextId == null && index < total - 1) {
                    state.nextId = data[index + 1].id
                }
                if (state.prevId == null && index > 0) {
                    state.prevId = data[index - 1].id
                }
                model.chapterCache.put(chapterId, state)
                val current = model.mCurrentChapter
                if (current.chapterId == state.chapterId) {
                    model.mCurrentChapter = state
                }
            }

            chapterId
        }

        loadedChapterIds.addAll(ownedIds)
        return Resource(ResourceState.SuccessStatus, data)
    }
}
