package listeners

import com.welvano.app.view.ChapterEndListener

/** The reader view's listener for the gift and comment actions of a chapter's end page; [action] names which. */
class ChapterEndActionListener(val action: Int) : ChapterEndListener
