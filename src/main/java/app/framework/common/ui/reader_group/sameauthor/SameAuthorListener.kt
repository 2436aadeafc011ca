/*
 * Routes list item taps for several screens through one listener, where kind picks the fragment
 * type the stored fragment is cast to and what a tap does there. A tap either opens the reader for
 * a book, opens an event link, moves a single highlighted download row, toggles multi-selection
 * while a selection panel is showing, or picks and previews feedback images. Selection toggles
 * keep a set of book ids and a set of positions in step, publish the new count through the
 * adapter's subject, and redraw the tapped row. A kind paired with the wrong fragment type throws
 * ClassCastException.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.VisualMediaContracts as ActivityResultContracts
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.measurement.internal.x_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.activitycenter.ActivityCenterFragment
import com.belvenix.app.ui.download.ChapterDownloadFragment
import com.belvenix.app.ui.download.DownloadAdapter
import com.belvenix.app.ui.download.manage.ChapterDownloadManageFragment
import com.belvenix.app.ui.download.manage.subject
import com.belvenix.app.ui.feedback.preview.PreviewActivity
import com.belvenix.app.ui.feedback.submit.SubmitFeedBackFragment
import com.belvenix.app.ui.feedback.submit.SubmitImageEntity
import com.belvenix.app.ui.feedback.submit.SubmitItemEntity
import com.belvenix.app.ui.history.HistoryFragment
import com.belvenix.app.ui.login.LoginActivity
import com.belvenix.app.ui.reader.ReaderActivity
import com.belvenix.app.ui.subscribe.record.SubscribeRecordFragment
import dmw.mangacat.app.R
import app.model.ActAll
import app.model.ChapterDownloadItem
import app.model.Download
import app.model.ReadLogItem
import app.model.CostBook
import app.navigation.DeepLinkHandler
import com.belvenix.app.ui.feedback.preview.PreviewActivity as PreviewLauncher
import group.deny.app.util.ToastUtils
import io.reactivex.subjects.PublishSubject

/**
 * kind and fragment must match: 0 same-author, 1 activity center, 2 chapter download, 3 download
 * manage, 4 feedback submit, 5 history, and any other value a subscribe record fragment.
 */
class SameAuthorListener(
    val fragment: BaseBindingFragment<*>,
    val kind: Int
) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val owner = fragment
                val authorFragment = owner as SameAuthorFragment
                val authorAdapter = authorFragment.adapter
                // The adapter's Long item id becomes the book id, and toInt keeps only the low 32
                // bits, so ids above Int.MAX_VALUE would not survive.
                val id = authorAdapter.getItemId(position)
                val bookId = id.toInt()
                val DEFAULT_ID = ReaderActivity.DEFAULT_ID
                val context = authorFragment.requireContext()
                x_2.startReader(context, bookId, 0, null, null, 28)
            }

            1 -> {
                val owner = fragment
                val centerFragment = owner as ActivityCenterFragment
                val centerAdapter = centerFragment.mAdapter
                val data = centerAdapter.data
                val act = data[position] as ActAll
                val status = act.eventStatus
                // An event with status 2 only shows the activity_is_over message and opens
                // nothing.
                if (status == 2) {
                    val context = centerFragment.requireContext()
                    val string = centerFragment.getString(R.string.activity_is_over)
                    ToastUtils.show(context, string)
                    return
                }
                val handler = DeepLinkHandler()
                val context = centerFragment.requireContext()
                val url = act.url
                // If the deep link handler cannot open the event's url, the tap falls through to
                // the login screen, and the result comes back to this fragment under request code
                // 100.
                val handled = handler.openUrl(context, url, "event_center")
                if (handled) return
                val DEFAULT_ID = LoginActivity.DEFAULT_ID
                val loginContext = centerFragment.requireContext()
                val intent = android.support.v4.media.session.KeyValueStore.loginIntent(loginContext)
                centerFragment.startActivityForResult(intent, 100)
            }

            2 -> {
                val owner = fragment
                // A null adapter or a row that is not a ChapterDownloadItem gives nothing to
                // select, so the tap is ignored.
                val item = adapter?.data?.get(position)
                if (item !is ChapterDownloadItem) {
                    return
                }
                val downloadFragment = owner as ChapterDownloadFragment
                val value = downloadFragment.downloadAdapter.value
                val downloadAdapter = value as DownloadAdapter
                val previous = downloadAdapter.selectedPosition
                // Only one row stays highlighted: with row 2 selected, tapping row 5 stores 5 and
                // rebinds rows 2 and 5. Tapping the selected row skips the redraw but still passes
                // the item to selectItem.
                if (position != previous) {
                    downloadAdapter.selectedPosition = position
                    downloadAdapter.notifyItemChanged(previous)
                    val current = downloadAdapter.selectedPosition
                    downloadAdapter.notifyItemChanged(current)
                }
                downloadFragment.selectItem(item)
            }

            3 -> {
                val owner = fragment
                val manageFragment = owner as ChapterDownloadManageFragment
                val binding = manageFragment.binding
                val panel = binding.selectPanel
                val visibility = panel.visibility
                // View.VISIBLE is 0, so any other value means the selection panel is hidden and
                // the tap opens the reader, but only for a download whose state is 0.
                if (visibility != 0) {
                    val manageAdapter = manageFragment.adapter
                    val data = manageAdapter.getData()
                    val entry = data[position]
                    val download = entry as Download
                    val state = download.downloadState
                    if (state == 0) {
                        val DEFAULT_ID = ReaderActivity.DEFAULT_ID
                        val context = manageFragment.requireContext()
                        val currentAdapter = manageFragment.adapter
                        val currentData = currentAdapter.getData()
                        val currentEntry = currentData[position]
                        val currentDownload = currentEntry as Download
                        val bookId = currentDownload.bookId
                        x_2.startReader(context, bookId, 0, null, null, 28)
                    }
                } else {
                    val manageAdapter = manageFragment.adapter
                    val item = manageAdapter.getItem(position)
                    val itemBookId = item.bookId
                    val selectedIds = manageAdapter.selectedChapterIds
                    // In selection mode the tap toggles the book: its id goes in or out of
                    // selectedChapterIds, and its position goes in or out of selectedBookIds at
                    // the same time. With two books chosen, picking a third sends 3 on the
                    // subject.
                    val contains = selectedIds.contains(itemBookId)
                    val selectedPositions = manageAdapter.selectedBookIds
                    val bookId = item.bookId
                    if (contains) {
                        selectedIds.remove(bookId)
                        selectedPositions.remove(position)
                    } else {
                        selectedIds.add(bookId)
                        selectedPositions.add(position)
                    }
                    val count = selectedIds.size
                    val emitter = manageAdapter.selectionSubject
                    // This cast is unchecked, and the subject is taken to accept any value, here
                    // the Int count.
                    val subject = emitter.subject as PublishSubject<Any>
                    subject.onNext(count)
                    manageAdapter.notifyItemChanged(position)
                }
            }

            4 -> {
                val owner = fragment
                // adapter!! throws if the listener is called without an adapter.
                val entry = adapter!!.data[position]
                val entity = entry as MultiItemEntity
                val isAddItem = entity is SubmitItemEntity
                val feedbackFragment = owner as SubmitFeedBackFragment
                // The add entry opens the system photo picker limited to images, and the chosen
                // result arrives at pickImageLauncher's registered callback.
                if (isAddItem) {
                    val launcher = feedbackFragment.pickImageLauncher
                    val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    launcher.launch(request)
                } else if (entity is SubmitImageEntity) {
                    val data = feedbackFragment.adapter.data
                    // The preview gets every image entry in adapter order as strings, with the
                    // tapped entry's adapter position as the start index.
                    val images = data.filterIsInstance<SubmitImageEntity>().map { it.image.toString() }
                    val DEFAULT_ID = PreviewActivity.DEFAULT_ID
                    val context = feedbackFragment.requireContext()
                    PreviewLauncher.startPreviewActivity(context, images.toTypedArray(), position)
                }
            }

            5 -> {
                val owner = fragment
                val historyFragment = owner as HistoryFragment
                val binding = historyFragment.requireBinding()
                val panel = binding.selectPanel
                val visibility = panel.visibility
                // The history list follows the same rule as the download manager: with the panel
                // hidden the tap opens the reader with source history, here with no state check.
                if (visibility != 0) {
                    val historyAdapter = historyFragment.getAdapter()
                    val data = historyAdapter.getData()
                    val entry = data[position]
                    val logItem = entry as ReadLogItem
                    val bookId = logItem.bookId
                    val DEFAULT_ID = ReaderActivity.DEFAULT_ID
                    val context = historyFragment.requireContext()
                    x_2.startReader(context, bookId, 0, "history", null, 20)
                } else {
                    // With the panel showing, the tap toggles the book in selectedIds and its
                    // position in pendingIds, then sends the new selected count through
                    // clearSubject and redraws the row.
                    val historyAdapter = historyFragment.getAdapter()
                    val item = historyAdapter.getItem(position)
                    val itemBookId = item.bookId
                    val selectedIds = historyAdapter.selectedIds
                    val contains = selectedIds.contains(itemBookId)
                    val pendingIds = historyAdapter.pendingIds
                    val bookId = item.bookId
                    if (contains) {
                        selectedIds.remove(bookId)
                        pendingIds.remove(position)
                    } else {
                        selectedIds.add(bookId)
                        pendingIds.add(position)
                    }
                    val count = selectedIds.size
                    val emitter = historyAdapter.clearSubject
                    val subject = emitter.value as PublishSubject<Any>
                    subject.onNext(count)
                    historyAdapter.notifyItemChanged(position)
                }
            }

            else -> {
                // Any kind outside 0 to 5 lands here, so it must be paired with a
                // SubscribeRecordFragment.
                val owner = fragment
                val recordFragment = owner as SubscribeRecordFragment
                val recordAdapter = recordFragment.adapter
                val data = recordAdapter.data
                val entry = data[position]
                // A null entry in the record list is skipped; otherwise the book opens with source
                // unlocked.
                val record = entry as CostBook?
                if (record == null) {
                    return
                }
                val DEFAULT_ID = ReaderActivity.DEFAULT_ID
                val context = recordFragment.requireContext()
                val bookId = record.bookId
                x_2.startReader(context, bookId, 0, "unlocked", null, 20)
            }
        }
    }
}
