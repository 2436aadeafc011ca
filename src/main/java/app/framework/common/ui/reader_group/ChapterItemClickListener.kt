/*
 * Handles a tap on a row of the chapter list.
 */
package app.framework.common.ui.reader_group

import android.view.View
import android.widget.AdapterView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import model.Chapter

class ChapterItemClickListener(val fragment: WelvaNoFragment) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val adapter = fragment.mAdapter
        // The position indexes the adapter's chapters directly, so it must be within that list.
        val chapter = adapter.chapters[position] as Chapter
        val currentChapter = fragment.viewModel.currentChapter().id
        // Tapping the chapter already being read only records the click; the drawers stay open and
        // nothing reloads.
        if (chapter.id == currentChapter) {
            //track
            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            return
        }

        val readerRoot = fragment.binding!!.readerRoot
        readerRoot.closeDrawers()
        fragment.setGiftVisible(true)
        val parentId = chapter.id
        // currentIndex takes the chapter id, not the list position.
        fragment.currentIndex = parentId
        // Loads the tapped chapter after closing the drawers and showing the gift view.
        fragment.viewModel.loadChapter(0, parentId, false)
        //track
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }
}
