/*
 * Shows comments in a RecyclerView and lets the user like one. The view model comes from an
 * injection container built on the parent injector plus CommentListModule, and getViewModelConfig
 * passes that container to the base fragment. A tap on a row's like view is checked first for
 * network and then for login. The comment is then marked liked in place, its row is redrawn, and
 * the like is sent through the view model's comment repository.
 */
package com.norleren.comic.app.component.bookdetail.novel.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.presentation.component.comment.DetailCommentListModel
import com.moqing.app.ui.bookdetail.comment.DetailCommentListAdapter
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.autoDisposable

import main.app.core.domain.injection.InjectionHelper
import main.app.core.domain.model.Comment
import main.app.core.modules.CommentListModule
import k.a.a.a
import k.a.a.c0_2
import k.a.a.k_2
import k.a.a.l_2
import k.a.a.x_2
import k.d.d.a.g.c.x1
import dmw.mangacat.app.R

import l.a.b.b.g.j_2

import t.a.i0.j.c

/**
 * 评论列表
 */
class DetailCommentListFragment : BaseFragment() {
    // Injection container extending the parent one with the comment list module
    private val viewModelHolder: k_2 = x_2(l_2(false) { builder: k_2.e ->
        c.q(builder, getParentInjector(), false, null, 6, null)
        InjectionHelper.importModule(builder, CommentListModule.module, false, 2, null)
    })
    private val mViewModel: DetailCommentListModel by InjectionHelper.instance(
        this,
        a.a(object : c0_2<DetailCommentListModel>() {}.a),
        null
    )
    override fun getLayoutId(): Int = R.layout.detail_comment_list_frag
    override fun getViewModelConfig(): k_2 = viewModelHolder
    private val mViewList: RecyclerView by c.j(this, R.id.comment_list_view)

    private val adapter by lazy { DetailCommentListAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off nested scrolling so the list does not scroll on its own inside an enclosing
        // scrolling parent.
        mViewList.isNestedScrollingEnabled = false
        mViewList.adapter = adapter
        mViewList.layoutManager = LinearLayoutManager(requireContext())
        // The detail_comment_empty layout takes the list's place whenever the adapter holds no
        // comments.
        adapter.setEmptyView(R.layout.detail_comment_empty, mViewList)
        mViewList.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Only taps on the like view are handled, and every other child click is ignored.
                if (view?.id == R.id.comment_item_like) {
                    if (!x1.G0(requireContext().applicationContext)) {
                        // With no network the tap ends here, after the no_network message.
                        j_2.s0(requireContext(), getString(R.string.no_network))
                        return
                    }
                    // The like is wrapped in a lambda so it runs only after the login check below
                    // passes.
                    val action = {
                        (adapter?.data?.get(position) as? Comment)?.apply {
                            // Comments that are already liked are skipped, so repeated taps add
                            // one to likeCount and send a request only once.
                            if (!liked) {
                                liked = true
                                likeCount += 1
                                // position indexes adapter.data, which leaves out headers, while
                                // notifyItemChanged takes an adapter position; with one header,
                                // item 2 is row 3.
                                adapter!!.notifyItemChanged(position + adapter.headerLayoutCount)
                                // The request is bound to the view model's lifecycle, and both
                                // callbacks are empty, so the row keeps its liked state whatever
                                // the result.
                                mViewModel.commentRepository.likeComment(id, true)
                                    .autoDisposable(mViewModel)
                                    .subscribe({}, {})
                            }
                        }
                    }
                    // A login user id of 0 means no one is logged in. The login screen opens
                    // instead, and the comment is left unchanged.
                    if (mViewModel.userRepository.getLoginUserId() != 0) {
                        action()
                    } else {
                        LoginActivity.start(context)
                    }
                }
            }
        })
        // Load-more is off, so the list shows only the comments it is given.
        adapter.setEnableLoadMore(false)
    }
}
