/*
 * Turns download results into view model state: each consumer writes one result or error message
 * into a field of the choice or manager view model. The last consumer merges a single task into
 * the manager's current task list instead of replacing the whole list.
 */
package core.comic.app.ui.action.download

import com.norleren.comic.presentation.component.download.DownloadChoiceViewModel
import com.norleren.comic.presentation.component.download.DownloadManagerViewModel
import core.comic.app.domain.model.Chapter
import core.comic.app.domain.model.DownloadCheck
import core.comic.app.domain.model.DownloadTask
import io.reactivex.functions.Consumer

/** The chapters handed to the downloader become the choice screen's chapter list. */
class ChaptersSuccessConsumer(private val viewModel: DownloadChoiceViewModel) : Consumer<List<Chapter>> {
    override fun accept(chapters: List<Chapter>) {
        viewModel.chapterList.setValue(chapters)
    }
}

/** A failed download request is shown as the choice screen's error. */
class ChaptersErrorConsumer(private val viewModel: DownloadChoiceViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // A null message is shown as an empty string.
        viewModel.error.setValue(error.message ?: "")
    }
}

/** What downloading the chosen chapters costs becomes the choice screen's check. */
class DownloadCheckSuccessConsumer(private val viewModel: DownloadChoiceViewModel) : Consumer<DownloadCheck> {
    override fun accept(check: DownloadCheck) {
        viewModel.downloadCheckSubject.setValue(check)
    }
}

/** A failed cost check is shown as the choice screen's error. */
class CheckErrorConsumer(private val viewModel: DownloadChoiceViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.error.setValue(error.message ?: "")
    }
}

/** The book's download tasks after starting them all become the manager's task list. */
class ChapterTaskSuccessConsumer(private val viewModel: DownloadManagerViewModel) : Consumer<List<DownloadTask>> {
    override fun accept(tasks: List<DownloadTask>) {
        // Replaces the whole task list with the one given.
        viewModel.chapterTask.setValue(tasks)
    }
}

/** A started chapter's task replaces that chapter's entry in the manager's task list. */
class ChapterTaskListSuccessConsumer(private val viewModel: DownloadManagerViewModel) : Consumer<DownloadTask> {
    override fun accept(task: DownloadTask) {
        // No list yet counts as an empty one, so the first task gets appended.
        val tasks = viewModel.chapterTask.value() ?: emptyList()
        // Tasks match by chapterId: with [A(1), B(2)], task B'(2) gives [A, B'] in place, and task
        // C(3) gives [A, B, C].
        val updated = if (tasks.any { it.chapterId == task.chapterId }) {
            tasks.map { if (it.chapterId == task.chapterId) task else it }
        } else {
            tasks + task
        }
        // A new list is set rather than the old one changed.
        viewModel.chapterTask.setValue(updated)
    }
}
