/*
 * Shows the free-tier VIP screen as a pull-to-refresh list with a status layout. The list is one
 * delegate adapter whose first sub-adapter is a header for VIP status and VIP page data;
 * recommendations are set on the outer adapter. onViewCreated finds the views, builds the adapters
 * and subscribes to four view-model streams on the main thread, each feeding one setup method
 * until the view scope ends. Pull-to-refresh reloads VIP info, the retry button reloads the whole
 * page, and a local broadcast reloads only the VIP page data. The receiver lives from
 * onViewCreated to onDestroyView, and openVip needs mVIPInfo to have been stored by setupVipInfo
 * first.
 */
package com.norleren.comic.app.component.accountcenter.vip.free

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.norleren.comic.app.component.accountcenter.vip.OnItemClickListener
import com.norleren.comic.app.component.accountcenter.vip.UserVIPActivity
import com.norleren.comic.app.component.accountcenter.vip.free.adapter.FreeHeaderAdapter
import com.norleren.comic.app.component.accountcenter.vip.free.adapter.FreeVipHeaderHolder
import com.norleren.comic.app.component.accountcenter.vip.free.adapter.RecommendDelegateAdapter
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout
import com.norleren.comic.app.widget.StatusLayout
import com.norleren.comic.presentation.component.accountcenter.UserIdSysViewModel
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.autoDisposable
import config.Router
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import shared.comic.core.app.component.account.vip.VipActivityCallback
import shared.comic.core.app.component.account.vip.VipPage
import shared.comic.core.app.di.vipFreeModule
import shared.comic.core.data.model.StoreRecommend1
import shared.comic.core.data.model.VIPInfo
import shared.comic.core.data.model.VipAccountInfo
import shared.comic.core.presentation.userIdSysModule
import shared.resource.ComponentResource
import shared.resource.ComponentStatus
import ui.window.system.bar.status.StatusBarHelper

class VipFreeFragment : BaseFragment() {

    /**
     * 根据vip状态与到期时间打开对应的vip页面
     */
    fun openVip(){
        // mVIPInfo is lateinit, so this read throws until setupVipInfo has stored a value from the
        // view model's mVIPInfo stream.
        val vipInfo = mVIPInfo

        // endTime is compared with the current Unix time in seconds. False is passed when vip is
        // set and endTime is still in the future, or when vip is clear but endTime is nonzero (for
        // example vip=false, endTime=1). True is passed otherwise, for example vip=false with
        // endTime=0, or vip=true with endTime at or before now.
        if((vipInfo.vip && vipInfo.endTime > System.currentTimeMillis() / 1000) || (!vipInfo.vip && vipInfo.endTime != 0L)){
            startActivity(UserVIPActivity.create(requireContext(),false))
        }else{
            startActivity(UserVIPActivity.create(requireContext(),true))
        }
    }

    private var binding: VipAccountInfo? = null

    private var toolbar: Toolbar? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: ScrollChildSwipeRefreshLayout? = null
    private var statusLayout: StatusLayout? = null
    private var outView: View? = null
    private var subView: View? = null
    private var subTextView: TextView? = null

    /**
     * Set in onAttach only when the host context implements VipActivityCallback; otherwise it
     * stays null.
     */
    private var activityListener: VipActivityCallback? = null

    private lateinit var mAdapter: RecommendDelegateAdapter
    private lateinit var mAdapterHeader: FreeHeaderAdapter
    private lateinit var mVIPInfo: VIPInfo


    override val layoutId: Int = R.layout.user_vip_free_frag

    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(vipFreeModule)
        import(userIdSysModule)
    }

    val mViewModel: VipPageViewFreeModel by instance()

    private val mUserIdSysViewModel: UserIdSysViewModel by instance()

    private val mRouter: Router by instance()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Assigned in onAttach so that later getVipPage calls send it to the welfare request. Any
        // load started from the view model's init block runs before this assignment.
        mViewModel.channel = "googleplay"

        if(context is VipActivityCallback){
            activityListener = context
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = requireActivity().window.apply {
            StatusBarHelper.setup(this, false)
        }

        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.user_vip_view)
        refreshLayout = view.findViewById(R.id.user_vip_refresh)
        statusLayout = view.findViewById(R.id.user_vip_status)
        subView = view.findViewById(R.id.user_vip_view_sub_view)
        subTextView = view.findViewById(R.id.user_vip_view_sub)
        outView = view.findViewById(R.id.view_out)

        toolbar?.setNavigationOnClickListener { activity?.finish() }

        val layoutManager = VirtualLayoutManager(requireContext())
        recyclerView?.setNestedScrollingEnabled(false)

        mAdapterHeader = FreeHeaderAdapter()

        // The delegate adapter gets the same VirtualLayoutManager that is installed on the
        // RecyclerView further down. The header adapter is added as its first sub-adapter.
        mAdapter = RecommendDelegateAdapter(layoutManager)

        mAdapter.addAdapter(mAdapterHeader)

        recyclerView?.adapter = mAdapter

        refreshLayout?.isRefreshing = false

        refreshLayout?.setScollUpChild(recyclerView)
        // Pull-to-refresh only reloads VIP info through refreshUserId. Page and recommendation
        // data are reloaded by the retry button below.
        refreshLayout?.setOnRefreshListener { mViewModel.refreshUserId() }

        recyclerView?.layoutManager = layoutManager

        recyclerView?.addOnItemTouchListener(
            object : OnItemClickListener() {
                override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {

                    // Only header holders react. Taps on any other holder match no branch and do
                    // nothing here.
                    when (holder) {
                        is FreeVipHeaderHolder -> {
                            //跳转
                            openVip()
                        }
                    }
                }
            }
        )


        // Tapping the sub view finishes the host activity, the same as the toolbar's navigation
        // button.
        subView?.run {
            setOnClickListener {
                activity?.let { it1 -> it1.finish() }
            }
        }

        statusLayout?.setOnRetryClickListener { mViewModel.loadPageState() }

        // hide stops this fragment from casting back and emitting into the view model's streams.
        // Handlers run on the main thread because they touch views, and each subscription is
        // disposed through scopeProvider.
        mViewModel.pageState
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { runPageStateSetup(it) }
            .autoDisposable(scopeProvider)
            .subscribe()

        mViewModel.vipPage
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { runVipPageSetup(it) }
            .autoDisposable(scopeProvider)
            .subscribe()


        mViewModel.vipRecommend
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { runHomePageSetup(it) }
            .autoDisposable(scopeProvider)
            .subscribe()

        mViewModel.mVIPInfo
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                setupVipInfo(it)
            }
            .autoDisposable(scopeProvider)
            .subscribe()

        //注册vip结果通知
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            vipResultReceiver,
            IntentFilter("elritix.intent.action.VIP_RESULT")
        )

        // Starts the first VIP info load. It returns without emitting when no user is logged in,
        // and in that case mVIPInfo stays unset and openVip cannot read it.
        mViewModel.refreshUserId()

    }

    /**
     * Only resources that carry data update the adapter. Any other resource leaves the current
     * recommendations in place.
     */
    private fun runHomePageSetup(resource: ComponentResource<List<StoreRecommend1>>){
        resource.data?.let {
            mAdapter.setRecommends(it)
        }
    }

    private fun setupVipInfo(vipInfo: VIPInfo){

        this.mVIPInfo = vipInfo

        // The header gets the new info and is redrawn by notifyDataSetChanged. The same value is
        // kept in mVIPInfo for openVip.
        mAdapterHeader.setVipInfo(vipInfo)
        mAdapterHeader.notifyDataSetChanged()
    }

    /**
     * Receives the Loading resource pushed by the receiver as well as the results. Only non-null
     * data reaches the header.
     */
    private fun runVipPageSetup(resource: ComponentResource<VipPage>) {
        resource.data?.let {
            mAdapterHeader.setVipPage(it)
        }
    }

    /**
     * 页面状态渲染
     */
    private fun runPageStateSetup(resource: ComponentResource<Int>) {
        // Any page-state emission ends the refresh spinner. Loading and Error show the matching
        // status views, and every other status, including complete, shows the content.
        refreshLayout?.isRefreshing = false
        when (resource.status) {
            is ComponentStatus.Loading -> statusLayout?.setStatus(StatusLayout.STATUS_LOADING)
            is ComponentStatus.Error -> statusLayout?.setStatus(StatusLayout.STATUS_ERROR)
            else -> statusLayout?.setStatus(StatusLayout.STATUS_CONTENT)
        }
    }

    //接收vip结果通知
    private val vipResultReceiver = object : BroadcastReceiver(){
        // Loading is emitted first so vipPage observers see the reload start. The subscription
        // then triggers getVipPage, whose doOnSuccess publishes the result. That subscription is
        // tied to the view model's scope, not to this fragment's view.
        override fun onReceive(context: Context?, intent: Intent?) {
            // 重新刷新一次vip页面的内容
            mViewModel.vipPage.onNext(ComponentResource(ComponentStatus.Loading))
            mViewModel.getVipPage()
                .autoDisposable(mViewModel)
                .subscribe()
        }

    }

    /**
     * This is paired with the registration in onViewCreated. Without it, a later broadcast would
     * still reach a receiver whose view has been destroyed.
     */
    override fun onDestroyView() {
        // 注销注册
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(vipResultReceiver)
        super.onDestroyView()
    }
}
