/*
 * Builds a welfare screen as one vlayout list made of sections for check-in, banner, daily tasks
 * and recommendations, and wires each section and the toolbar and swipe refresh to listener
 * objects that receive this fragment. onViewCreated builds the adapters, then subscribes to every
 * view model stream on the main thread, tied to the fragment's lifecycle, each with its own action
 * object. Only then does it ask the view model to load the user. A stored pending flag and
 * activity result code 100 cause reloads, and the needsRefresh flag defers one benefits refresh
 * from view creation to the next onResume.
 */
package dmw.mangacat.app.component.welfare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.norleren.comic.app.widget.StatusLayout
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.autoDisposable
import comic.core.app.common.module.sharedModule
import comic.core.app.common.module.welfareModule
import comic.core.app.common.widget.LoadingDialog
import comic.core.app.domain.model.VipInfo
import comic.core.app.domain.model.WelfareSign
import comic.settings.AppPreferences
import config.Router
import dmw.mangacat.app.R
import dmw.mangacat.app.component.welfare.adapter.BannerAdapter
import dmw.mangacat.app.component.welfare.adapter.BenefitAdapter
import dmw.mangacat.app.component.welfare.adapter.CheckInAdapter
import dmw.mangacat.app.component.welfare.adapter.FooterAdapter
import dmw.mangacat.app.component.welfare.adapter.RecommendAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotterknife.bindView
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import reader.app.ui.welfare.callback.BackClickListener
import reader.app.ui.welfare.callback.BannerItemListener
import reader.app.ui.welfare.callback.BenefitListAction
import reader.app.ui.welfare.callback.BenefitResultAction
import reader.app.ui.welfare.callback.BenefitTaskListener
import reader.app.ui.welfare.callback.CheckInListResultAction
import reader.app.ui.welfare.callback.CheckInListener
import reader.app.ui.welfare.callback.CheckInResultAction
import reader.app.ui.welfare.callback.FinishTaskResultAction
import reader.app.ui.welfare.callback.PageStateAction
import reader.app.ui.welfare.callback.RecommendListener
import reader.app.ui.welfare.callback.RecommendResultAction
import reader.app.ui.welfare.callback.RefreshListener
import reader.app.ui.welfare.callback.UserResultAction
import reader.app.ui.welfare.callback.VipInfoAction

class WelfareFragment : BaseFragment() {

    /**
     * Every lateinit adapter is assigned in onViewCreated, so reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: DelegateAdapter
    lateinit var mCheckInAdapter: CheckInAdapter
    lateinit var mBannerAdapter: BannerAdapter
    lateinit var mDailyTaskAdapter: BenefitAdapter
    lateinit var mRecommendAdapter: RecommendAdapter
    lateinit var footerAdapter: FooterAdapter

    /**
     * Null until a sign record is assigned, so readers must handle the null case.
     */
    var mWelfareSign: WelfareSign? = null
    /**
     * Set while handling a pending action and cleared in onResume, so one setting gives exactly
     * one refresh.
     */
    var needsRefresh = false
    lateinit var loader: LoadingDialog
    var vipInfo: VipInfo? = null

    val mViewModel: WelfareViewModel by instance()
    private val mRouter: Router by instance()
    /**
     * Lazy, so the parent graph is extended with welfareModule and sharedModule only when
     * mViewModel or mRouter is first resolved.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(welfareModule)
        import(sharedModule)
    }
    override val layoutId: Int = R.layout.mhm_welfare_frag2
    /**
     * These views are resolved from the fragment's view, so they are only usable between
     * onViewCreated and the view's destruction.
     */
    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)
    private val mViewList: RecyclerView by bindView(R.id.benefits_list_view)
    val mViewRefresh: SwipeRefreshLayout by bindView(R.id.benefits_list_refresh)
    val mViewStatus: StatusLayout by bindView(R.id.benefits_list_status)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loader = LoadingDialog(requireContext())
        val layoutManager = VirtualLayoutManager(requireContext())
        mViewList.layoutManager = layoutManager
        // Starts with no spinner, and loads that need one turn it on explicitly.
        mViewRefresh.isRefreshing = false
        mAdapter = DelegateAdapter(layoutManager, false, false)

        mCheckInAdapter = CheckInAdapter()
        mBannerAdapter = BannerAdapter(requireContext())
        mDailyTaskAdapter = BenefitAdapter(requireContext())
        mRecommendAdapter = RecommendAdapter(requireContext())

        footerAdapter = FooterAdapter(requireContext())

        // The order of these calls sets the order of the sections on screen, from check-in at the
        // top to recommendations at the bottom.
        mAdapter.addAdapter(mCheckInAdapter)
        mAdapter.addAdapter(mBannerAdapter)
        mAdapter.addAdapter(mDailyTaskAdapter)
        mAdapter.addAdapter(mRecommendAdapter)

        mViewList.adapter = mAdapter

        mViewToolbar.setNavigationOnClickListener(BackClickListener(this))

        mViewRefresh.setOnRefreshListener(RefreshListener(this))

        mCheckInAdapter.setListener(CheckInListener(this))
        mBannerAdapter.setListener(BannerItemListener(this))
        mDailyTaskAdapter.setListener(BenefitTaskListener(this))
        mRecommendAdapter.setListener(RecommendListener(this))

        // Each stream is moved to the main thread before its action runs, because the actions
        // receive this fragment and can reach its views. autoDisposable ends the subscription with
        // the lifecycle scope, so no action runs on a dead view.
        mViewModel.checkInList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CheckInListResultAction(this))
            .autoDisposable(scopeProvider)
            .subscribe()

        mViewModel.benefitList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(BenefitListAction(this))
            .autoDisposable(scopeProvider)
            .subscribe()

        mViewModel.checkInResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CheckInResultAction(this))
            .autoDisposable(scopeProvider)
            .subscribe()

        mViewModel.recommendResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(RecommendResultAction(this))
            .autoDisposable(scopeProvider)
            .subscribe()

        mViewModel.finishTaskResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(FinishTaskResultAction(this))
            .autoDisposable(scopeProvider)
            .subscribe()

        mViewModel.userResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(UserResultAction(this))
            .autoDisposable(scopeProvider)
            .subscribe()

        // Unlike the other streams, this one passes its action straight to subscribe, so
        // VipInfoAction acts as the consumer instead of a doOnNext side effect.
        mViewModel.vipInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(VipInfoAction(this))

        mViewModel.pageState()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(PageStateAction(this))
            .autoDisposable(scopeProvider)
            .subscribe()

        mViewModel.benefitResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(BenefitResultAction(this))
            .autoDisposable(scopeProvider)
            .subscribe()

        // This is called after every stream is subscribed, so the actions are in place before any
        // loading is requested.
        mViewModel.loadUser()
        // A pending action completes task 17 once and refreshes the benefits on the next resume
        if (AppPreferences.hasPendingAction()) {
            ">>>>>>>>>>>>>>>>>>action>>>>>>>>>>>>" + AppPreferences.hasPendingAction()
            mViewModel.finishTask(taskId = 17)
            needsRefresh = true
            // Clearing the stored flag stops the task from being finished again when the view is
            // next created.
            AppPreferences.setPendingAction(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the page unchanged. A match
        // reloads all welfare data and shows the spinner while it loads.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mViewModel.loadWelfareData()
            mViewRefresh.isRefreshing = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Because onResume follows onViewCreated, a flag set there is handled on the very next
        // resume. The flag is reset before refreshing, so a later resume does not refresh again.
        if (needsRefresh) {
            needsRefresh = false
            mViewModel.refreshBenefits()
            mViewRefresh.isRefreshing = true
        }
    }

    companion object
}
