// Stand-in for the Kotlin Android Extensions synthetic view properties of layout comment_frag (kotlinx.android.synthetic),
// which Kotlin 2.x no longer generates: each property finds the view by id in the fragment's view.
package kotlinx.android.synthetic.main.comment_frag

import android.widget.TextView
import androidx.fragment.app.Fragment
import dmw.mangacat.app.R

/**
 * Looked up on every read with no cache, and throwing where the generated synthetic property would
 * give null.
 */
val Fragment.comment_frag_title_bookname: TextView
    get() = requireView().findViewById<TextView>(R.id.comment_frag_title_bookname)!!

val Fragment.comment_frag_title_class: TextView
    get() = requireView().findViewById<TextView>(R.id.comment_frag_title_class)!!

