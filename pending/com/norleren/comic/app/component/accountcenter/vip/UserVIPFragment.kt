/*
 * Shows the VIP page as a single scrolling list built from section adapters and turns taps on it
 * into an explanation screen or a purchase flow. The view model starts loading in onAttach.
 * onViewCreated binds the views, hands over the section adapters in a fixed sequence and
 * subscribes to the page-state, page and free-recommendation streams on the main thread. A local
 * broadcast, received only while the view exists, clears the chosen product and asks the view
 * model to refresh. showPurchaseDialog checks account status and the chosen product in a fixed
 * order, then either explains why buying cannot go ahead or passes the purchase to the hosting
 * activity.
 */
package com.norleren.comic.app.component.accountcenter.vip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.norleren.comic.app.component.accountcenter.vip.adapter.AccountForVIPAdapter
import com.norleren.comic.app.component.accountcenter.vip.adapter.HeaderAdapter
import com.norleren.comic.app.component.accountcenter.vip.adapter.RechargeVIPItemAdapter
import com.norleren.comic.app.component.accountcenter.vip.adapter.UserVIPDelegateAdapter
import com.norleren.comic.app.component.accountcenter.vip.adapter.open.ExplainOpenTitleAdapter
import com.norleren.comic.app.component.accountcenter.vip.adapter.open.PrivilegesOpenAdapter
import com.norleren.comic.app.component.accountcenter.vip.adapter.open.UserOpenHelperAdapter
import com.norleren.comic.app.component.accountcenter.vip.explain.PrivilegeExplainActivity
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout
import com.norleren.comic.app.widget.StatusLayout
import com.norleren.comic.presentation.component.accountcenter.UserIdSysViewModel
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.AutoDispose
import config.Router
import d.h.a.c.l.a.l0.BuyClickListener
import d.h.a.c.l.a.l0.NavigationClickListener
import d.h.a.c.l.a.l0.OpenActionListener
import d.h.a.c.l.a.l0.PageStateConsumer
import d.h.a.c.l.a.l0.RechargeItemClickListener
import d.h.a.c.l.a.l0.RecommendFreeConsumer
import d.h.a.c.l.a.l0.RefreshListener
import d.h.a.c.l.a.l0.RestoreClickListener
import d.h.a.c.l.a.l0.RetryClickListener
import d.h.a.c.l.a.l0.RuleClickListener
import d.h.a.c.l.a.l0.StatusClickListener
import d.h.a.c.l.a.l0.VipActivityCallback
import d.h.a.c.l.a.l0.VipPageConsumer
import d.h.a.c.l.a.l0.ViewActionListener
import d.h.a.c.m.FeatureKeys
import d.h.a.f.VipFeatureKeys
import d.h.a.g.a.ContentStateHelper
import d.h.a.g.b.PrivilegeItem
import d.h.a.g.b.UserVipInfo
import d.h.a.g.b.VipAccountInfo
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import k.a.a.k_2
import k.a.a.l_2
import k.a.a.x_2
import l.a.b.b.g.j_2
import t.a.i0.j.c

class UserVIPFragment : BaseFragment() {

    /**
     * Returned from v() as this fragment's container, with the shared feature module and the VIP
     * module imported after the enclosing screen's container is applied.
     */
    private val injection: k_2 = x_2(l_2(false) {
        // builds on the container of the enclosing screen
        c.q(this, this@UserVIPFragment.f())
        ContentStateHelper.importModule(this, FeatureKeys.module)
        ContentStateHelper.importModule(this, VipFeatureKeys.module)
    })

    // instances resolved from the dependency container by type
    private val mViewModel: VipPageViewModel by ContentStateHelper.provideViewModel(
        this, k.a.a.a.a(VipPageViewModelRef().a), null
    )
    private val mUserIdSysViewModel: UserIdSysViewModel by ContentStateHelper.provideViewModel(
        this, k.a.a.a.a(UserIdSysViewModelRef().a), null
    )

    /**
     * The router is obtained through the same helper and reference pattern as the view models,
     * with RouterRef supplying its type.
     */
    private val mRouter: Router by ContentStateHelper.provideViewModel(
        this, k.a.a.a.a(RouterRef().a), null
    )

    /**
     * These adapters are fragment properties, so each instance outlives onDestroyView and is
     * reused when the view is recreated.
     */
    private val headerAdapter by lazy { HeaderAdapter() }
    private val privilegesAdapter by lazy { PrivilegesOpenAdapter() }
    /**
     * Lazy because getString needs an attached fragment; the first read happens in onViewCreated.
     */
    private val renewAdapter by lazy {
        UserOpenHelperAdapter(
            getString(R.string.account_privilege_renew_now)
        )
    }
    private val accountAdapter by lazy {
        AccountForVIPAdapter(
            mRouter
        )
    }

    private val adapters = mutableListOf<DelegateAdapter.Adapter<*>>()

    private val rechargeAdapter: RechargeVIPItemAdapter by lazy {
        RechargeVIPItemAdapter()
    }

    /**
     * Both are assigned in onViewCreated; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLayoutManager: VirtualLayoutManager
    private lateinit var mRecommendAdapter: UserVIPDelegateAdapter
    /**
     * View references stay null until onViewCreated finds them, which is why every use below goes
     * through a safe call.
     */
    private var toolbar: Toolbar? = null
    private var recyclerView: RecyclerView? = null

    private var refreshLayout: ScrollChildSwipeRefreshLayout? = null

    private var statusLayout: StatusLayout? = null
    private var restoreButton: View? = null

    /**
     * Read only by showPurchaseDialog; while it is null, every tap on the renew row ends with the
     * view_status_error message.
     */
    private var vipStatus: VipAccountInfo? = null
    /**
     * Stays null unless the activity implements VipActivityCallback; with a null host,
     * isSameAccount yields null, the != true check passes, and the different-account dialog
     * appears instead of any purchase.
     */
    private var host: VipActivityCallback? = null
    /**
     * The chosen product; once the broadcast receiver clears it, showPurchaseDialog shows the
     * choose-an-item message instead of any dialog.
     */
    private var vipInfo: UserVipInfo? = null
    /**
     * Taken from the isBack argument, false when the argument or bundle is missing; only the
     * broadcast receiver reads it.
     */
    private var isBack: Boolean = false
    /**
     * Loading starts here, before any view exists, and its results are taken up by the
     * subscriptions made in onViewCreated; lookupKey is assigned first so it is already set when
     * the load begins.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { isBack = it.getBoolean("isBack", false) }
        mViewModel.lookupKey = "googleplay"
        mViewModel.loadVipPageAndRecommends()
        if (context is VipActivityCallback) {
            host = context
        }
    }
    /**
     * Reacts to the VIP result action; registration in onViewCreated and removal in onDestroyView
     * limit it to the lifetime of the view.
     */
    private val resultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            vipInfo = null
            mViewModel.refreshVipPage()
            if (!isBack) {
                mViewModel.refreshVipPage()
            }
        }

    }

    /**
     * Returns this fragment's layout resource.
     */
    override fun g(): Int = R.layout.user_vip_frag
    override fun v(): k_2 {
        return injection
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Going through LocalBroadcastManager means only in-process broadcasts with this action
        // arrive; this must stay paired with the unregister in onDestroyView, or a recreated view
        // would register the receiver a second time.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            resultReceiver,
            IntentFilter("elritix.intent.action.VIP_RESULT")
        )
        this.toolbar = view.findViewById(R.id.toolbar)
        this.recyclerView = view.findViewById(R.id.user_vip_view)
        this.refreshLayout = view.findViewById(R.id.user_vip_refresh)
        this.statusLayout = view.findViewById(R.id.user_vip_status)
        this.restoreButton = view.findViewById(R.id.subscription_action_restore)


        toolbar?.setNavigationOnClickListener(NavigationClickListener(this))
        mLayoutManager = VirtualLayoutManager(requireContext())
        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.layoutManager = mLayoutManager
        mRecommendAdapter =
            UserVIPDelegateAdapter(
                mLayoutManager,
                true
            )
        recyclerView?.adapter = mRecommendAdapter
        // Taps are routed by holder type: privilege rows open the explanation screen, the renew
        // row starts the purchase checks, and recharge rows do nothing here because their clicks
        // go through the itemClickListener set further down; any other holder is ignored.
        recyclerView?.addOnItemTouchListener(object : OnItemClickListener() {

            override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                when (holder) {
                    is PrivilegesOpenAdapter.Holder -> {
                        PrivilegeExplainActivity.start(requireContext())

                    }
                    is UserOpenHelperAdapter.Holder -> showPurchaseDialog()
                    is RechargeVIPItemAdapter.Holder -> {

                    }
                }

            }

        })
        refreshLayout?.setScollUpChild(recyclerView)
        refreshLayout?.setOnRefreshListener(RefreshListener(this))
        restoreButton?.setOnClickListener(RestoreClickListener(this))
        headerAdapter.buyClickListener = BuyClickListener(this)
        headerAdapter.statusClickListener = StatusClickListener(this)
        rechargeAdapter.itemClickListener = RechargeItemClickListener(this)
        statusLayout?.setOnRetryClickListener(RetryClickListener(this))

        // Sections go to mRecommendAdapter.b in this sequence: header, privileges, rule title,
        // recharge, renew, service explanation, account.
        mRecommendAdapter.b(headerAdapter)
        // Each of the four items takes the same index from both string arrays, so each array needs
        // at least four entries or the lookup throws ArrayIndexOutOfBoundsException.
        val privilegeItems = mutableListOf(
        PrivilegeItem(
            R.drawable.img_vip_privilege_discount,
            "",
            text = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[0],
            desc = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[0]
        ),PrivilegeItem(
            R.drawable.img_vip_privilege_recharge,
            "",
            text = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[1],
            desc = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[1]
        ),PrivilegeItem(
            R.drawable.img_vip_privilege_sign,
            "",
            text = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[2],
            desc = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[2]
        ),PrivilegeItem(
            R.drawable.img_vip_privilege_exclusive,
            "",
            text = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[3],
            desc = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[3]
        )
        )

        privilegesAdapter.privileges=privilegeItems
        privilegesAdapter.notifyDataSetChanged()
        mRecommendAdapter.b(privilegesAdapter)
        // Only this title adapter gets a rule listener; the service explanation title added below
        // has none.
        mRecommendAdapter.b(ExplainOpenTitleAdapter(getString(R.string.diamond_vip_title),getString(R.string.account_vip_user_auto_renewal_intro_text)).apply {
            ruleClickListener = RuleClickListener(this@UserVIPFragment)
        })
        mRecommendAdapter.b(rechargeAdapter)

        mRecommendAdapter.b(renewAdapter)
        mRecommendAdapter.b(ExplainOpenTitleAdapter(getString(R.string.diamond_vip_service_explain)))

        mRecommendAdapter.b(accountAdapter)

        // All three streams are observed on the main thread so that their consumers, each built
        // with this fragment, run on the UI thread, and AutoDispose ends each subscription with
        // the scope from e().
        mViewModel.pageState()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(PageStateConsumer(this))
            .`as`(AutoDispose.autoDisposable(e()))
            .subscribe()

        mViewModel.vipPage()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(VipPageConsumer(this))
            .`as`(AutoDispose.autoDisposable(e()))
            .subscribe()

        mViewModel.vipRecommendFree()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(RecommendFreeConsumer(this))
            .`as`(AutoDispose.autoDisposable(e()))
            .subscribe()

    }

    /**
     * Checks run in a fixed order and the first match returns: already owned, bound to the ios
     * platform, subscription without VIP, then account mismatch; only a product that passes all
     * four reaches verifyPurchase. Example: a non-subscription product with an unbound status
     * passes an empty account name to isSameAccount and, if that returns true, calls the
     * one-argument verifyPurchase.
     */
    private fun showPurchaseDialog() {
        val status = this.vipStatus
        if (status != null) {
            val productInfo = this.vipInfo

            if (productInfo != null) {
                if (productInfo.isSubscription && status.hasVip) {
                    val dialog = AlertDialog.Builder(requireContext())
                        .setTitle(R.string.hint_text)
                        .setMessage(getString(R.string.vip_dialog_text_already_owned, productInfo.productName))
                        .setPositiveButton(R.string.vip_dialog_button_confirm, null)
                        .create()
                    dialog.show()
                    return
                }

                // Reached only when the first check failed, so a bound ios user picking a
                // subscription they already hold sees the already-owned dialog instead.
                if (status.isBound && status.platform == "ios") {
                    val dialog = AlertDialog.Builder(requireContext())
                        .setTitle(R.string.hint_text)
                        .setMessage(getString(R.string.vip_dialog_text_different_paltform))
                        .setPositiveButton(R.string.vip_dialog_button_action_view, ViewActionListener(this))
                        .setNegativeButton(R.string.vip_dialog_button_cancel, null)
                        .create()
                    dialog.show()
                    return
                }

                // Together with the first check this catches every subscription, so verifyPurchase
                // is only ever reached for non-subscription products.
                if (productInfo.isSubscription && !status.hasVip) {
                    val dialog = AlertDialog.Builder(requireContext())
                        .setTitle(R.string.hint_text)
                        .setMessage(getString(R.string.vip_dialog_text_open_renew))
                        .setPositiveButton(R.string.vip_dialog_button_action_open, OpenActionListener(this))
                        .setNegativeButton(R.string.vip_dialog_button_cancel, null)
                        .create()
                    dialog.show()
                    return
                }

                // An unbound status never offers its accountName for the comparison.
                val accountName = if (status.isBound) status.accountName else ""

                if (host?.isSameAccount(accountName) != true) {
                    val dialog = AlertDialog.Builder(requireContext())
                        .setMessage(R.string.vip_dialog_text_different_account)
                        .setPositiveButton(getString(R.string.vip_dialog_button_confirm), null)
                        .setTitle(R.string.hint_text)
                        .create()
                    dialog.show()
                    return
                }

                if (status.isBound) {
                    host?.verifyPurchase(productInfo.productId, status.accountId, status.accountName)
                } else {
                    host?.verifyPurchase(productInfo.productId)
                }
            } else {
                // Status is present but no product is chosen, as happens right after the broadcast
                // receiver clears vipInfo.
                j_2.s0(requireContext(), getString(R.string.user_vip_not_open_chose_item_text))
            }
        } else {
            j_2.s0(requireContext(), getString(R.string.view_status_error))
        }
    }


    /**
     * Undoes the registration made in onViewCreated, tying the receiver's lifetime to the view.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(resultReceiver)
        super.onDestroyView()

    }

    companion object


}
