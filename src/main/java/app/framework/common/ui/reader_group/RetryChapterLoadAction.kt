/*
 * Used as the error page's retry callback and receives that page's tag as its data.
 */
package app.framework.common.ui.reader_group

/**
 * Preloads a chapter only when the callback data is an Int; any other data is ignored.
 */
class RetryChapterLoadAction(private val fragment: WelvaNoFragment)  : (Any?) -> Unit { override operator fun invoke(data: Any?)  {
                (data as? Int)?.let {
                    // The chapter id is the only value taken from the data. The other two
                    // arguments are always 0L and false.
                    fragment.viewModel.loadChapter(0L, it, false)
                }
            }
}
