/*
 * Renders a fixed three-row vlayout section explaining the diamond VIP service, each row a title
 * and description taken from two string arrays at the row's index. Every row has the same view
 * type and a TitleHolder inflated from item_vip_account_for_vip, so onBindViewHolder can cast
 * without checking. Rows 1 and 2 turn their descriptions into ExplainText text and enable link
 * handling, while row 0 stays plain text.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import app.core.base.ui.component.account.vip.adapter.ExplainLinkListener
import app.core.base.ui.text.ExplainText
import butterknife.BindView
import butterknife.ButterKnife
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import d.b.a.a.l.i
import dmw.mangacat.app.R
import k.d.d.a.g.c.x1
import o.c

open class AccountForVIPAdapter(
    var listener: c
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateLayoutHelper(): LayoutHelper {
        return i().apply {
            // Three fields of the helper are set to the same value, x1.X(19f) truncated to Int.
            g = x1.X(19f).toInt()
            h = x1.X(19f).toInt()
            j = x1.X(19f).toInt()
        }
    }

    override fun getItemViewType(position: Int): Int = 4

    /**
     * Fixed at 3 to match the three cases in onBindViewHolder; both string arrays need at least
     * three entries or binding throws ArrayIndexOutOfBoundsException.
     */
    override fun getItemCount(): Int = 3

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createTitleHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TitleHolder
        val context = holder.itemView.context
        when (position) {
            0 -> {
                holder.title.text = context.resources.getStringArray(R.array.diamond_vip_service_explain_title)[0]
                holder.desc.text = context.resources.getStringArray(R.array.diamond_vip_service_explain_desc)[0]
            }
            1 -> {
                holder.title.text = context.resources.getStringArray(R.array.diamond_vip_service_explain_title)[1]
                holder.desc.text = ExplainText(context.resources.getStringArray(R.array.diamond_vip_service_explain_desc)[1]).apply {
                    bind()
                }.build(context)
                // Without LinkMovementMethod, clickable spans in the built text would show but not
                // react to taps.
                holder.desc.movementMethod = LinkMovementMethod.getInstance()
            }
            2 -> {
                holder.title.text = context.resources.getStringArray(R.array.diamond_vip_service_explain_title)[2]
                holder.desc.text = ExplainText(context.resources.getStringArray(R.array.diamond_vip_service_explain_desc)[2]).apply {
                    bind()
                    // Only row 2 assigns listener, wrapping this adapter in an ExplainLinkListener
                    // inside the ExplainText apply block before build runs.
                    listener = ExplainLinkListener(this@AccountForVIPAdapter)
                }.build(context)
                holder.desc.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    @NonNull
    fun createTitleHolder(parent: ViewGroup): TitleHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_vip_account_for_vip, parent, false)
        return TitleHolder(view)
    }

    open inner class TitleHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.vip_account_for_vip_title)
        lateinit var title: TextView

        @BindView(R.id.vip_account_for_vip_desc)
        lateinit var desc: TextView

        /**
         * The lateinit title and desc are filled here; reading them before bind completes throws.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
