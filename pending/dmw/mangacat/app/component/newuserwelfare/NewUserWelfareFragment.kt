/*
 * Runs the new-user welfare screen. The fragment builds its own injection container and gets its
 * ViewModel and Router from it. In onViewCreated it wires a VirtualLayoutManager to a
 * DelegateAdapter and creates four adapters: header, section one, section two and footer. Each is
 * passed to mAdapter.b in that order before the list receives mAdapter. Pull-to-refresh and the
 * toolbar's back button go to listener classes holding this fragment. A successful return from a
 * request made with PAY_CODE starts a refresh in code.
 */
package dmw.mangacat.app.component.newuserwelfare

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.norleren.comic.app.widget.StatusLayout
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import comic.shared.core.app.module.InjectionModules
import comic.shared.core.domain.di.ContentStateHelper
import config.Router
import dmw.mangacat.app.R
import dmw.mangacat.app.component.newuserwelfare.adapter.FooterAdapter
import dmw.mangacat.app.component.newuserwelfare.adapter.HeaderAdapter
import dmw.mangacat.app.component.newuserwelfare.adapter.SectioeTwoAdapter
import dmw.mangacat.app.component.newuserwelfare.adapter.SectionOneAdapter
import k.a.a.c0_2
import k.a.a.k_2
import k.a.a.l_2
import k.a.a.x_2
import t.a.i0.j.c
import ui.app.main.component.newuserwelfare.NavigationClickListener
import ui.app.main.component.newuserwelfare.RefreshListener

class NewUserWelfareFragment : BaseFragment() {

    // 延迟创建的注入容器：继承父容器并导入模块
    private val injector: k_2 = x_2(l_2(false) {
        c.q(this, this@NewUserWelfareFragment.f(), false, null, 6, null)
        ContentStateHelper.importModule(this, InjectionModules.fragmentModule, false, 2, null)
    })

    private val mViewModel: NewUserWelfareViewModel by ContentStateHelper.instance(
        this, k.a.a.a.a(object : c0_2<NewUserWelfareViewModel>() {}.a), null
    ) // ViewModel注入
    private val mRouter: Router by ContentStateHelper.instance(
        this, k.a.a.a.a(object : c0_2<Router>() {}.a), null
    ) // Router 注入

    /**
     * The same id is also returned by g().
     */
    override val layoutId: Int = R.layout.mhm_welfare_frag2

    private val mViewToolbar: Toolbar by c.j(this, R.id.toolbar)
    private val mViewList: RecyclerView by c.j(this, R.id.benefits_list_view)
    val mViewRefresh: SwipeRefreshLayout by c.j(this, R.id.benefits_list_refresh)
    private val mViewStatus: StatusLayout by c.j(this, R.id.benefits_list_status)

    lateinit var mAdapter: DelegateAdapter

    lateinit var mHeaderAdapter: HeaderAdapter
    lateinit var mSectionOneAdapter: SectionOneAdapter
    lateinit var mSectioeTwoAdapter: SectioeTwoAdapter
    lateinit var mFooterAdapter: FooterAdapter

    override fun g(): Int = layoutId

    /**
     * Returns the container built in injector, so lookups from the delegates above resolve against
     * it.
     */
    override fun v(): k_2 = injector

    override fun onResume() {
        super.onResume()
        // The !! throws a NullPointerException if e_3 is null; the background is set again on
        // every resume.
        e_3!!.setBackgroundColor(Color.parseColor("#FFE3DC"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Setup
        val layoutManager = VirtualLayoutManager(requireContext())
        mViewList.layoutManager = layoutManager
        // The refresh spinner starts hidden; it is only turned on again in onActivityResult.
        mViewRefresh.isRefreshing = false
        //Delegate
        mAdapter = DelegateAdapter(layoutManager, false, false)

        mHeaderAdapter = HeaderAdapter(requireContext())
        mSectionOneAdapter = SectionOneAdapter(requireContext())
        mSectioeTwoAdapter = SectioeTwoAdapter(requireContext())
        mFooterAdapter = FooterAdapter(requireContext())

        mAdapter.b(mHeaderAdapter)
        mAdapter.b(mSectionOneAdapter)
        mAdapter.b(mSectioeTwoAdapter)
        mAdapter.b(mFooterAdapter)
        // The adapter is attached only after all four parts have been given to it.
        mViewList.adapter = mAdapter

        mViewStatus.setStatus(3)

        mViewToolbar.title = getString(R.string.welfare_new_user_page)
        mViewToolbar.setNavigationOnClickListener(
            NavigationClickListener(this)
        )
        // Pull-down refresh is handled by RefreshListener, which holds a reference to this
        // fragment.
        mViewRefresh.setOnRefreshListener(
            RefreshListener(this)
        )
    }

    companion object {
        /**
         * Any screen started for a result must use 100 as its request code, or onActivityResult
         * will not refresh the list.
         */
        const val PAY_CODE = 100
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and non-OK results only reach super and cause no refresh.
        if (requestCode == NewUserWelfareFragment.PAY_CODE && resultCode == RESULT_OK) {
            //刷新数据
            mViewRefresh.isRefreshing = true
            // This builds a new RefreshListener on this fragment, separate from the one registered
            // on mViewRefresh.
            RefreshListener(this).onRefresh()
        }
    }
}
