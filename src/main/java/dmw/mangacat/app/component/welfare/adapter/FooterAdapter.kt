/*
 * Adds a single fixed footer row to the vlayout page. It inflates a static layout and binds no
 * data, so binding only casts the holder.
 */
package dmw.mangacat.app.component.welfare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter

import d.b.a.a.a
import d.b.a.a.l.k_2

import dmw.mangacat.app.R

class FooterAdapter(val context: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Type 4 differs from the types 1, 2 and 5 that the other adapters in this package return.
     */
    override fun getItemViewType(position: Int): Int = 4

    override fun d(): a {
        return k_2()
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the context given to the constructor instead of the parent's context.
        return Holder(LayoutInflater.from(context).inflate(R.layout.mhm_foot_welfare, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Holder
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
