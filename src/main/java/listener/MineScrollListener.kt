package listener

import androidx.fragment.app.Fragment
import widgetkit.BookItemClickListener

/** Handed to the "mine" page's scroll view, which reads the page ([fragment]) from it while scrolling. */
class MineScrollListener(val fragment: Fragment) : BookItemClickListener
