/*
 * Turns a task row's click into an onTaskClick call with that row's task id.
 */
package r.a.a.a.f.k0

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import dmw.mangacat.app.component.welfare.adapter.BenefitAdapter

/** A welfare task row's action click: hands the task id of the row's bound item to the adapter's onTaskClick. */
class TaskClickListener(private val adapter: BenefitAdapter, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // The row's index is read at click time, not when the listener is built, and a holder of
        // another type fails the cast.
        adapter.onTaskClick?.invoke(adapter.items[(holder as BenefitAdapter.Holder).itemIndex].id)
    }
}
