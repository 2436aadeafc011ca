/*
 * Binds each PrivilegeItem to an item_vip_privilege_explain row: Glide loads imageRes into the
 * cover view and the title and description go into their text views.
 */
package com.norleren.comic.app.component.accountcenter.vip.explain

import android.widget.ImageView
import app.core.base.data.model.PrivilegeItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.request.RequestOptions
import dmw.mangacat.app.R
import com.bumptech.glide.Glide

class PrivilegeExplainAdapter : BaseQuickAdapter<PrivilegeItem, BaseViewHolder>(
    R.layout.item_vip_privilege_explain, mutableListOf<PrivilegeItem>()
) {
    override fun convert(helper: BaseViewHolder, privilege: PrivilegeItem) {
        Glide.with(helper.itemView.context)
            .load(privilege.imageRes)
            .apply(
                RequestOptions.placeholderOf(R.drawable.default_cover).error(R.drawable.default_cover)
            )
            .into(helper.getView<ImageView>(R.id.item_privilege_explain_cover))

        // setText returns the helper, so both calls chain.
        helper
            .setText(R.id.item_privilege_explain_title, privilege.title)
            .setText(R.id.item_privilege_explain_desc, privilege.description)
    }
}
