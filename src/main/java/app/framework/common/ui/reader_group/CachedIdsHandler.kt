/*
 * Replaces the adapter's readChapterIds in place with the received set of cached chapter ids, so
 * ids missing from the new set drop out, then redraws the whole list.
 */
package app.framework.common.ui.reader_group

/**
 * チャプター環境のキャッシュ状態変更時の処理
 */
internal class CachedIdsHandler(
    private val fragment: WelvaNoFragment
) : (Set<String>) -> Unit {

    override fun invoke(cached: Set<String>) {
        fragment.mAdapter.run {
            val caches = readChapterIds
            caches.clear()
            caches.addAll(cached)
            notifyDataSetChanged()
        }
    }
}
