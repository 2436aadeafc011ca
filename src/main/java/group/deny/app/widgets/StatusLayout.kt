/*
 * Swaps a frame between its XML content and state views built on demand. setState records the
 * state, builds the needed state view on first use and adds it as a child, then walks every child.
 * State views show only if they match, and the content children are visible for CONTENT and
 * invisible otherwise. getStateView and setOnRetryClickListener build views the same way, so
 * screens may fill a state view before showing it.
 */
package group.deny.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dmw.mangacat.app.R

/**
 * A frame that shows either its content (the children from XML) or one of the state views:
 * loading, empty, empty with a recommend list, or error with a retry button. The state views are
 * built here; their parts carry the ids R.id.state_* so screens can fill them through
 * [getStateView].
 */
class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State { CONTENT, LOADING, EMPTY, EMPTY_RECOMMEND, ERROR }

    /** The state on screen. */
    var state: State = State.CONTENT
        private set

    /**
     * Holds at most one view per state, each also a child of this frame; any child not in this map
     * counts as content.
     */
    private val stateViews = HashMap<State, View>()

    /** Switches to [newState]: the content children show only for CONTENT. */
    @Suppress("UNUSED_PARAMETER")
    fun setState(newState: State, animate: Boolean) {
        state = newState
        // Built before the loop, so a newly added state view is among the children walked below.
        val shown = if (newState == State.CONTENT) null else stateView(newState)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isStateView = stateViews.containsValue(child)
            child.visibility = when {
                // Content children go INVISIBLE rather than GONE, so they keep their size while a
                // state view covers them.
                isStateView -> if (child === shown) View.VISIBLE else View.GONE
                else -> if (newState == State.CONTENT) View.VISIBLE else View.INVISIBLE
            }
        }
        // Undoes hide(), so any state change shows the layout again.
        visibility = View.VISIBLE
    }

    fun showState(newState: State, animate: Boolean) = setState(newState, animate)

    fun setViewState(newState: State, animate: Boolean) = setState(newState, animate)

    fun switchState(newState: State, animate: Boolean) = setState(newState, animate)

    fun setStatus(newState: State, animate: Boolean) = setState(newState, animate)

    fun showLoading() = setState(State.LOADING, false)

    fun showContent() = setState(State.CONTENT, false)

    /** Hides the whole layout, content included. */
    fun hide() {
        // The state is kept, and the next setState call makes the layout visible again.
        visibility = View.GONE
    }

    /** The part [id] of [forState]'s view (built on first use), or null if it has none. */
    fun getStateView(forState: State, id: Int): View? = stateView(forState).findViewById(id)

    fun findStateView(forState: State, id: Int): View? = getStateView(forState, id)

    /** The EMPTY_RECOMMEND view once it has been built, else null. */
    val emptyRecommendView: View? get() = stateViews[State.EMPTY_RECOMMEND]

    /** Runs [listener] when the error view's retry button is tapped. */
    fun setOnRetryClickListener(listener: OnClickListener?) {
        // This builds the error view if needed, so the listener can be set before the first error
        // is shown.
        getStateView(State.ERROR, R.id.state_error_retry)?.setOnClickListener(listener)
    }

    /**
     * Each state view is added once, after the content, so it draws on top. It starts GONE, so
     * building it alone shows nothing.
     */
    private fun stateView(forState: State): View = stateViews.getOrPut(forState) {
        buildStateView(forState).also {
            it.visibility = View.GONE
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    private fun buildStateView(forState: State): View {
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // A clickable column takes the taps that land on it instead of letting them fall
            // through.
            isClickable = true
        }
        when (forState) {
            // Reached only through getStateView with CONTENT, which then adds an empty column.
            State.CONTENT -> Unit
            // The loading view has no ids, so getStateView(LOADING, id) returns null.
            State.LOADING -> column.addView(ProgressBar(context))
            State.EMPTY -> {
                // EMPTY and EMPTY_RECOMMEND use the same ids, so the state passed to getStateView
                // decides which view is found.
                column.addView(ImageView(context).apply { id = R.id.state_empty_image })
                column.addView(TextView(context).apply { id = R.id.state_empty_desc; gravity = Gravity.CENTER })
            }
            State.EMPTY_RECOMMEND -> {
                // Centered only horizontally, so the parts stack from the top and the list below
                // fills the rest.
                column.gravity = Gravity.CENTER_HORIZONTAL
                column.addView(ImageView(context).apply { id = R.id.state_empty_image })
                column.addView(TextView(context).apply { id = R.id.state_empty_desc; gravity = Gravity.CENTER })
                column.addView(TextView(context).apply { id = R.id.state_empty_recommend_title })
                // A height of 0 with weight 1 gives the list all the height left after the image
                // and texts.
                column.addView(
                    RecyclerView(context).apply { id = R.id.state_empty_recommend },
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
                )
            }
            State.ERROR -> {
                column.addView(ImageView(context).apply { id = R.id.state_error_image })
                column.addView(TextView(context).apply { id = R.id.state_error_desc; gravity = Gravity.CENTER })
                column.addView(TextView(context).apply {
                    id = R.id.state_error_retry
                    gravity = Gravity.CENTER
                    setText(R.string.page_retry)
                })
            }
        }
        return column
    }
}
