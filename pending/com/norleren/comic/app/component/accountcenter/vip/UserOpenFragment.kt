/*
 * Shows the VIP purchase page for a user without an active subscription and turns taps on its rows
 * into purchase requests. onAttach reads the isBack argument, starts loading through the view
 * model and keeps the host as a VipActivityCallback. onViewCreated registers a local broadcast
 * receiver, finds the views, stacks section adapters into one vlayout DelegateAdapter and
 * subscribes to three view model streams. The tap handler reads the userVipInfo and vipAccount
 * fields, which the receiver can also clear. onDestroyView unregisters the receiver that
 * onViewCreated registered.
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
import com.norleren.comic.app.component.accountcenter.vip.adapter.RecommendBookAdapter
import com.norleren.comic.app.component.accountcenter.vip.adapter.UserVIPDelegateAdapter
import com.norleren.comic.app.component.accountcenter.vip.adapter.open.ExplainOpenTitleAdapter
import com.norleren.comic.app.component.accountcenter.vip.adapter.open.PrivilegesOpenAdapter
import com.norleren.comic.app.component.accountcenter.vip.adapter.open.RechargeVIPOpenItemAdapter
import com.norleren.comic.app.component.accountcenter.vip.adapter.open.UserOpenHeaderAdapter
import com.norleren.comic.app.component.accountcenter.vip.adapter.open.UserOpenHelperAdapter
import com.norleren.comic.app.component.accountcenter.vip.explain.PrivilegeExplainActivity
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout
import com.norleren.comic.app.widget.StatusLayout
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.autoDisposable
import common.android.base.util.ext.toast
import config.Router
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import main.comic.app.data.model.PrivilegeItem
import main.comic.app.data.model.UserVipInfo
import main.comic.app.data.model.VipAccountInfo
import main.comic.app.ui.component.account.vip.ExplainClickListener
import main.comic.app.ui.component.account.vip.NavigationClickListener
import main.comic.app.ui.component.account.vip.OpenRenewClickListener
import main.comic.app.ui.component.account.vip.PageStateConsumer
import main.comic.app.ui.component.account.vip.PlatformViewClickListener
import main.comic.app.ui.component.account.vip.RechargeItemListener
import main.comic.app.ui.component.account.vip.RecommendFreeConsumer
import main.comic.app.ui.component.account.vip.RefreshListener
import main.comic.app.ui.component.account.vip.RestoreClickListener
import main.comic.app.ui.component.account.vip.RetryClickListener
import main.comic.app.ui.component.account.vip.VipActivityCallback
import main.comic.app.ui.component.account.vip.VipPageConsumer
import main.comic.app.ui.di.vipKodeinModule
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import system.ui.widget.status.bar.StatusBarHelper

class UserOpenFragment : BaseFragment() {

    /**
     * Built lazily on first use, extending the parent graph with the VIP module; the view model
     * and router below are resolved from this graph.
     */
    override val kodein = Kodein.lazy {
        extend(parentKodein)
        import(vipKodeinModule)
    }

    private val mViewModel: VipPageViewModel by instance()
    private val mRouter: Router by instance()

    private var toolbar: Toolbar? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: ScrollChildSwipeRefreshLayout? = null
    private var statusLayout: StatusLayout? = null
    private var restoreView: View? = null

    private val headerAdapter by lazy { UserOpenHeaderAdapter() }
    private val privilegesAdapter by lazy { PrivilegesOpenAdapter() }
    private val rechargeAdapter by lazy { RechargeVIPOpenItemAdapter() }
    private val helperAdapter by lazy { UserOpenHelperAdapter() }
    private val accountAdapter by lazy { AccountForVIPAdapter(mRouter) }
    private val adapters: MutableList<DelegateAdapter.Adapter<*>> = mutableListOf()
    /**
     * Both are lateinit and assigned in onViewCreated, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRecommendAdapter: UserVIPDelegateAdapter
    private lateinit var mLayoutManager: VirtualLayoutManager

    override val layoutId: Int = R.layout.user_vip_not_open_frag

    /**
     * Read from the fragment arguments in onAttach and false when there are no arguments or no
     * such key; it decides whether a finished purchase also opens UserVIPActivity.
     */
    private var isBack = false
    /**
     * Subscription state of the account, read by the tap handler; while it is null, a tap on the
     * helper row only shows the error toast.
     */
    private var vipAccount: VipAccountInfo? = null

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so results broadcast while no
     * view exists are not received.
     */
    private val vipResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 支付开通会员后返回的广播，清除缓存，刷新 view model 数据即可触发页面更新。
            userVipInfo = null
            // Because userVipInfo was cleared first, a later tap on the helper row is refused with
            // the choose-an-item toast until the field is set again.
            mViewModel.refreshVipPage()
            // With isBack false the refresh is followed by opening UserVIPActivity with both flags
            // false; with isBack true only the refresh runs.
            if (!isBack) {
                startActivity(UserVIPActivity.createIntent(requireContext(), false, false))
            }
        }
    }

    /**
     * The chosen plan; the tap handler will not start a purchase while it is null.
     */
    private var userVipInfo: UserVipInfo? = null

    // 宿主 Activity 提供的购买回调
    private var callback: VipActivityCallback? = null

    /**
     * Loading starts here rather than in onViewCreated, so requests are already running before the
     * view exists, and their results reach the page through the subscriptions made later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { isBack = it.getBoolean(KEY_IS_BACK, false) }
        // Set before loadVipPageAndRecommends so that this load already uses the key.
        mViewModel.lookupKey = "googleplay"
        mViewModel.loadVipPageAndRecommends()
        // If the host does not implement VipActivityCallback, callback stays null and the purchase
        // branch of the tap handler can only show the different-account dialog.
        if (context is VipActivityCallback) callback = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.setupStatusBar(requireActivity().window, false)

        // Pairs with the unregister call in onDestroyView, so each view lifetime holds one
        // registration.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(vipResultReceiver, IntentFilter(ACTION_VIP_RESULT))

        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.user_vip_view)
        refreshLayout = view.findViewById(R.id.user_vip_refresh)
        statusLayout = view.findViewById(R.id.user_vip_status)
        // The restore action is forced visible; if the layout lacks the view, restoreView stays
        // null and the click listener below is skipped.
        restoreView = view.findViewById<View>(R.id.subscription_action_restore)?.apply {
            visibility = View.VISIBLE
        }

        toolbar?.setNavigationOnClickListener(NavigationClickListener(this))

        mLayoutManager = VirtualLayoutManager(requireContext())
        recyclerView?.setNestedScrollingEnabled(false)
        recyclerView?.setLayoutManager(mLayoutManager)

        // Every section is a sub adapter of this one DelegateAdapter sharing mLayoutManager, so
        // the order of the addAdapter calls below is the order on screen.
        mRecommendAdapter = UserVIPDelegateAdapter(mLayoutManager, true)
        recyclerView?.setAdapter(mRecommendAdapter)

        // The action is chosen by the holder type of the touched row, so it depends on which
        // section the row belongs to, not on its position.
        recyclerView?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemClick(viewHolder: RecyclerView.ViewHolder, position: Int) {
                // Rows of any other holder type, including RecommendBookAdapter rows, do nothing.
                when (viewHolder) {
                    is RecommendBookAdapter.Holder -> {}
                    is UserOpenHelperAdapter.Holder -> {
                        // Local copies let Kotlin smart-cast both values to non-null for the rest
                        // of this branch.
                        val vipInfo = userVipInfo
                        if (vipInfo == null) {
                            requireContext().toast(getString(R.string.user_vip_not_open_chose_item_text))
                            return
                        }
                        val accountInfo = vipAccount
                        if (accountInfo == null) {
                            requireContext().toast(getString(R.string.view_status_error))
                            return
                        }
                        // The branches are tried in order: a renewal plan whose renewal is already
                        // open, an active subscription on the ios platform, a plan that is not a
                        // renewal or whose renewal is already open, and otherwise a prompt to open
                        // renewal. For example, isRenewal true with renewOpened false on a
                        // platform other than ios fails the first three and shows the open-renew
                        // dialog.
                        val buildDialog = if (vipInfo.isRenewal && accountInfo.renewOpened) {
                            AlertDialog.Builder(requireContext())
                                .setTitle(R.string.hint_text)
                                .setMessage(getString(R.string.vip_dialog_text_already_owned, vipInfo.name))
                                .setPositiveButton(R.string.vip_dialog_button_confirm, null)
                        } else if (accountInfo.subscribed && accountInfo.platform == "ios") {
                            AlertDialog.Builder(requireContext())
                                .setTitle(R.string.hint_text)
                                .setMessage(getString(R.string.vip_dialog_text_different_paltform))
                                .setPositiveButton(R.string.vip_dialog_button_action_view,
                                    PlatformViewClickListener(this@UserOpenFragment))
                                .setNegativeButton(R.string.vip_dialog_button_cancel, null)
                        } else if (!vipInfo.isRenewal || accountInfo.renewOpened) {
                            // A subscribed account passes its purchase token to isSameAccount and
                            // an unsubscribed one an empty string. Any answer other than true,
                            // including a null callback, shows the different-account dialog.
                            val itemUid = if (accountInfo.subscribed) {
                                accountInfo.purchaseToken
                            } else ""
                            if (callback?.isSameAccount(itemUid) != true) {
                                AlertDialog.Builder(requireContext())
                                    .setMessage(R.string.vip_dialog_text_different_account)
                                    .setPositiveButton(getString(R.string.vip_dialog_button_confirm), null)
                                    .setTitle(R.string.hint_text)
                            } else {
                                // A subscribed account passes its current sku and purchase token
                                // along with the new product id; an unsubscribed one passes only
                                // the product id.
                                if (accountInfo != null && accountInfo.subscribed) {
                                    callback?.launchPurchase(vipInfo.productId, accountInfo?.sku, accountInfo?.purchaseToken)
                                } else {
                                    callback?.launchPurchase(vipInfo.productId)
                                }
                                // Returning skips the dialog at the end, since the purchase was
                                // handed to the host instead.
                                return
                            }
                        } else {
                            // 提醒用户去开通。
                            AlertDialog.Builder(requireContext())
                                .setTitle(R.string.hint_text)
                                .setMessage(getString(R.string.vip_dialog_text_open_renew))
                                .setPositiveButton(R.string.vip_dialog_button_action_open,
                                    OpenRenewClickListener(this@UserOpenFragment))
                                .setNegativeButton(R.string.vip_dialog_button_cancel, null)
                        }
                        // Each branch that does not return reaches this line with exactly one
                        // builder, so a single dialog is shown.
                        buildDialog.create().show()
                    }
                    is PrivilegesOpenAdapter.Holder -> {
                        // Every privilege row opens the same explanation screen, whichever
                        // privilege was tapped.
                        PrivilegeExplainActivity.start(requireContext())
                    }
                }
            }
        })

        rechargeAdapter.itemSelectListener = RechargeItemListener(this)
        refreshLayout?.setScollUpChild(recyclerView)
        refreshLayout?.setOnRefreshListener(RefreshListener(this))
        restoreView?.setOnClickListener(RestoreClickListener(this))
        statusLayout?.setOnRetryClickListener(RetryClickListener(this))

        // Sections appear in the order they are added: header, privileges, pay center title,
        // plans, helper, service title and account.
        mRecommendAdapter.addAdapter(headerAdapter)

        // Four fixed entries pair a drawable with index 0 to 3 of the title and description string
        // arrays. Both arrays need at least four items, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        privilegesAdapter.books = mutableListOf<PrivilegeItem>().apply {
            add(PrivilegeItem(
                drawableId = R.drawable.img_vip_privilege_discount,
                url = "",
                title = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[0],
                desc = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[0]))
            add(PrivilegeItem(
                drawableId = R.drawable.img_vip_privilege_recharge,
                url = "",
                title = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[1],
                desc = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[1]))
            add(PrivilegeItem(
                drawableId = R.drawable.img_vip_privilege_sign,
                url = "",
                title = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[2],
                desc = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[2]))
            add(PrivilegeItem(
                drawableId = R.drawable.img_vip_privilege_exclusive,
                url = "",
                title = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[3],
                desc = resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[3]))
        }
        // The list is assigned in full, so one full refresh is enough before the adapter joins
        // mRecommendAdapter.
        privilegesAdapter.notifyDataSetChanged()
        mRecommendAdapter.addAdapter(privilegesAdapter)

        // This title carries a rule link whose clicks go to ExplainClickListener; the service
        // title added further down gets no listener.
        mRecommendAdapter.addAdapter(
                ExplainOpenTitleAdapter(
                        getString(R.string.account_vip_center_text),
                        getString(R.string.user_vip_pay_center_intro_text)).apply { ruleClickListener = ExplainClickListener(this@UserOpenFragment) })
        mRecommendAdapter.addAdapter(rechargeAdapter)
        mRecommendAdapter.addAdapter(helperAdapter)
        mRecommendAdapter.addAdapter(ExplainOpenTitleAdapter(getString(R.string.diamond_vip_service_explain)))
        mRecommendAdapter.addAdapter(accountAdapter)

        // Each of the three streams is exposed through hide(), delivered on the main thread and
        // passed to a consumer that holds this fragment. autoDisposable ends each subscription
        // through scopeProvider.
        mViewModel.pageState.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PageStateConsumer(this))
                .autoDisposable(scopeProvider)
                .subscribe()

        mViewModel.vipPage.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(VipPageConsumer(this))
                .autoDisposable(scopeProvider)
                .subscribe()

        mViewModel.vipRecommendFree.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RecommendFreeConsumer(this))
                .autoDisposable(scopeProvider)
                .subscribe()
    }


    /**
     * Unregistering here rather than later matches the registration in onViewCreated, so a
     * recreated view registers again without doubling the receiver.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(vipResultReceiver)
        super.onDestroyView()
    }

    companion object {
        /**
         * The argument key read in onAttach and the only action the result receiver is registered
         * for.
         */
        private const val KEY_IS_BACK = "isBack"
        private const val ACTION_VIP_RESULT = "elritix.intent.action.VIP_RESULT"
    }

}
