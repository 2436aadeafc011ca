package r.a.a.a.f.k0

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import dmw.mangacat.app.component.welfare.adapter.BenefitAdapter

/** A welfare task row's action click: hands the row's task id to the adapter's onTaskClick (row 0 is the title). */
class TaskClickListener(private val adapter: BenefitAdapter, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onTaskClick?.invoke(adapter.items[holder.adapterPosition - 1].id)
    }
}
