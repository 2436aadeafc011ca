/*
 * Supplies a single fixed row to a vlayout DelegateAdapter. The row is inflated from
 * mhm_foot_welfare, the layout FooterAdapter and SectioeTwoAdapter also use, and no data is bound
 * to it.
 */
package dmw.mangacat.app.component.newuserwelfare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import d.b.a.a.a
import d.b.a.a.l.k_2
import dmw.mangacat.app.R

class SectionOneAdapter(val context: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    inner class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Binding does no work beyond the cast, because the inflated layout never changes.
         */
        holder as Holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.mhm_foot_welfare, parent, false)
        return Holder(view)
    }


    /**
     * 提供当前数据元素的数量
     */
    override fun getItemCount() = 1

    override fun d(): a = k_2()

    override fun getItemViewType(position: Int): Int {
        // Reports type 4 for its one row, the same as the other three welfare adapters.
        return 4
    }
}
