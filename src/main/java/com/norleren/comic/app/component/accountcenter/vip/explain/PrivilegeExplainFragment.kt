/*
 * Shows a static list of four diamond VIP privileges under a toolbar with a back arrow.
 * onViewCreated wires the toolbar, attaches the lazily created adapter to the RecyclerView, fills
 * it with items built from four drawables and two string arrays, and adds a footer. The adapter
 * outlives the view, so each view recreation reruns this setup on the same adapter.
 */
package com.norleren.comic.app.component.accountcenter.vip.explain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.base.data.model.PrivilegeItem
import app.core.base.ui.component.account.vip.explain.ToolbarNavigationListener
import dmw.mangacat.app.R
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView

class PrivilegeExplainFragment : Fragment() {

    /**
     * bindView looks the view up in the fragment's view, so it is usable only after onCreateView
     * returns.
     */
    private val mToolbar: Toolbar by bindView(R.id.toolbar)

    private val mListView: RecyclerView by bindView(R.id.privilege_list)

    private val adapter by lazy {
        PrivilegeExplainAdapter()
    }

    /**
     * Disposed in onDestroyView; a disposed CompositeDisposable at once disposes anything added
     * later, and this lazy instance is not recreated with the view.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mToolbar.setNavigationOnClickListener(ToolbarNavigationListener(this))

        mListView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Qualified because a bare adapter here would name RecyclerView's own property.
            adapter = this@PrivilegeExplainFragment.adapter
        }

        adapter.run {

            // Turns off the adapter's empty view.
            isUseEmpty(false)

            // Both string arrays need at least four entries, indices 0 to 3.
            val item0 = PrivilegeItem(
                R.drawable.img_vip_privilege_discount,
                "",
                title = resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[0],
                description = resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[0]
            )
            val item1 = PrivilegeItem(
                R.drawable.img_vip_privilege_recharge,
                "",
                title = resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[1],
                description = resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[1]
            )
            val item2 = PrivilegeItem(
                R.drawable.img_vip_privilege_sign,
                "",
                title = resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[2],
                description = resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[2]
            )

            val item3 = PrivilegeItem(
                R.drawable.img_vip_privilege_exclusive,
                "",
                title = resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[3],
                description = resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[3]
            )

            val datas = arrayListOf(
                item0, item1, item2, item3
            )

            // With no load-more running, setNewData replaces the list, so a second onViewCreated
            // still shows four items rather than eight.
            if (adapter.isLoading) adapter.addData(datas) else adapter.setNewData(datas)
            // datas always holds four items here, so loadMoreComplete is the branch taken.
            if (datas.isEmpty()) adapter.loadMoreEnd() else adapter.loadMoreComplete()
            // Guards against adding a second footer when the view is recreated and the same
            // adapter is reused.
            if (adapter.footerLayoutCount == 0) {
                // mListView supplies layout params, while attachToRoot false leaves attaching the
                // footer to the adapter.
                val footer = layoutInflater.inflate(
                    R.layout.foot_vip_privilege_explain,
                    mListView,
                    false
                )
                adapter.addFooterView(footer)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val container =
            inflater.inflate(
                R.layout.privilege_explain_frag,
                container,
                false
            )
        return container
    }

    companion object
}
