/*
 * Moves the reader to a saved reading log: shows loading, stores the log's chapter id in readMode,
 * then requests that chapter at the log's position.
 */
package app.framework.common.ui.reader_group

import app.model.ReadLog

class ReadLogAction(private val fragment: WelvaNoFragment, private val log: ReadLog) :
    Function0<Unit> {
    override fun invoke() {
        fragment.showLoading(true)
        fragment.readMode = log.chapterId
        fragment.viewModel.requestChapterDelayed(
            log.position, log.chapterId, false
        )
    }
}
