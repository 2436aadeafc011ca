/*
 * Shows the message list screen. The fragment builds its own Kodein container on top of the parent
 * one, resolves MessageViewModel2 and Router from it, and binds views from the
 * cat_message_list_frag layout. In onViewCreated it subscribes to the view model's page-status and
 * record streams. Both streams are observed on the main thread and disposed through scopeProvider.
 * It then sets up the toolbar, the RecyclerView, the section adapter, and the load-more and retry
 * listeners. The adapter is created lazily with the router, so message links open through it.
 */
package com.norleren.comic.app.component.accountcenter.message

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norleren.comic.app.module.messageViewModelModule
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout
import com.norleren.comic.app.widget.StatusLayout
import com.norleren.comic.data.messageDataModule
import com.norleren.comic.presentation.component.message.MessageViewModel2
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.autoDisposable

import config.Router

import dmw.mangacat.app.R

import io.reactivex.android.schedulers.AndroidSchedulers

import kotterknife.bindView

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class MessageFragment2 : BaseFragment() {

    /**
     * The container is built on first access, not when the fragment is constructed. extend pulls
     * in the parent bindings before the message data and view-model modules are added.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(messageDataModule)
        import(messageViewModelModule)
    }

    val mViewModel: MessageViewModel2 by instance()
    private val mRouter: Router by instance()

    override val layoutId: Int = R.layout.cat_message_list_frag

    /**
     * Each view is looked up by id on first access. These properties must only be read once the
     * fragment's view exists, as they are in onViewCreated.
     */
    private val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.message_list_refresh)
    val mViewList: RecyclerView by bindView(R.id.message_list_view)
    val mViewStatus: StatusLayout by bindView(R.id.message_list_status)
    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)

    val adapter by lazy {
        MessageListAdapter2(
            mRouter
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.getPageStatusSubject2()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(PageStatusConsumer(this))

        mViewModel.getRecordSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(MessageListConsumer(this))

        mViewToolbar.title = getString(R.string.center_msg)
        mViewToolbar.setNavigationOnClickListener(NavigationClickListener(this))

        adapter.setNewData(ArrayList())
        mViewRefresh.setScollUpChild(mViewList)
        // The swipe gesture is switched off, but the list is still registered as the scroll child.
        mViewRefresh.isEnabled = false
        // Stable ids must be declared before the adapter is attached to mViewList, because
        // RecyclerView refuses the change once the adapter has observers.
        adapter.setHasStableIds(true)
        mViewList.adapter = adapter
        mViewList.layoutManager = LinearLayoutManager(context)
        adapter.setOnLoadMoreListener(LoadMoreListener(this), mViewList)
        // The status layout's empty view must contain imageView5, or this call fails when it tries
        // to set the image.
        mViewStatus.emptyView.findViewById<ImageView>(R.id.imageView5).setImageResource(R.drawable.ic_empty_common)
        mViewStatus.setOnRetryClickListener(
            RetryClickListener(
                this
            )
        )
    }

    companion object
}
