package com.norleren.comic.app.component.accountcenter.vip.explain

import android.widget.ImageView
import app.core.base.data.model.PrivilegeItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import d.c.c.a.a
import d.f.a.t.e
import dmw.mangacat.app.R
import k.d.d.a.g.c.x1

class PrivilegeExplainAdapter : BaseQuickAdapter<PrivilegeItem, BaseViewHolder>(
    R.layout.item_vip_privilege_explain, mutableListOf<PrivilegeItem>()
) {
    /**
     * The cover shows the default_cover drawable while the image loads and if it fails; title and
     * description are plain text.
     */
    override fun convert(helper: BaseViewHolder, privilege: PrivilegeItem) {
        x1.c2(helper.itemView.context)
            .t(privilege.imageRes)
            .U(
                (a.f(R.drawable.default_cover) as e).j(R.drawable.default_cover)
            )
            .N(helper.getView<ImageView>(R.id.item_privilege_explain_cover))

        helper
            .setText(R.id.item_privilege_explain_title, privilege.title)
            .setText(R.id.item_privilege_explain_desc, privilege.description)
    }
}
