/*
 * Shows a toolbar and a tab strip over a pager of ranking lists for one section. The section
 * number comes from the fragment arguments in onAttach and is passed to the pager adapter built in
 * onViewCreated. The view model's ranking-type and error streams are consumed on the main thread
 * by consumer objects that receive this fragment, and the fragment's scope provider ends those
 * subscriptions. Toolbar navigation and the status layout's retry action are handed to listener
 * objects that also receive this fragment.
 */
package dmw.dradetec.app.component.novel.rank

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.comic.core.inject.rankingFragModule
import com.norleren.comic.app.widget.StatusLayout
import com.norleren.comic.presentation.component.ranking.RankingFragViewModel
import com.google.android.material.tabs.TabLayout
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.AutoDispose

import io.reactivex.android.schedulers.AndroidSchedulers

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import reader.app.main.ui.novel.rank.ErrorMessageConsumer
import reader.app.main.ui.novel.rank.RankingNavigationListener
import reader.app.main.ui.novel.rank.RankingTypeConsumer
import reader.app.main.ui.novel.rank.RetryClickListener

import t.a.i0.j.c

class NovelRankingFragment : BaseFragment() {

    // Child container: the parent bindings plus this screen's module
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(rankingFragModule)
    }

    /**
     * Resolved from the child container above, so its binding must come from the parent bindings
     * or rankingFragModule.
     */
    val mViewModel: RankingFragViewModel by instance()

    override val layoutId: Int = dmw.dradetec.app.R.layout.cat_novel_ranking_frag

    val mViewTypeList: TabLayout by c.j(this, dmw.dradetec.app.R.id.ranking_type_tab)
    private val mViewPager: ViewPager by c.j(this, dmw.dradetec.app.R.id.ranking_type_pager)
    val mViewStatus: StatusLayout by c.j(this, dmw.dradetec.app.R.id.payment_status)
    private val mViewToolbar: Toolbar by c.j(this, dmw.dradetec.app.R.id.toolbar)

    /**
     * Stays 1 unless onAttach finds KEY_SECTION_ID in the arguments; a missing key and null
     * arguments both give 1.
     */
    private var sectionId: Int = 1

    /**
     * Assigned in onViewCreated, and reading it before that throws.
     */
    lateinit var mRankingAdapter: RankingPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.rankingType()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(RankingTypeConsumer(this))

        mViewModel.errorMsg()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(ErrorMessageConsumer(this))

        mViewToolbar.setTitle(getString(dmw.dradetec.app.R.string.page_ranking_title))

        mRankingAdapter = RankingPagerAdapter(sectionId, childFragmentManager)

        mViewToolbar.setNavigationOnClickListener(RankingNavigationListener(this))
        mViewTypeList.setTabRippleColor(
                ColorStateList.valueOf(context!!.resources.getColor(dmw.dradetec.app.R.color.white)))
        // With autoRefresh set to true, the tab layout follows adapter changes on the pager, so
        // the adapter assigned just below still fills the tabs.
        mViewTypeList.setupWithViewPager(mViewPager, true)

        mViewPager.adapter = mRankingAdapter

        mViewStatus.setOnRetryClickListener(RetryClickListener(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onViewCreated, so the adapter is built with this value rather than
        // the default.
        this.sectionId = arguments?.getInt(KEY_SECTION_ID, 1) ?: 1
    }

    companion object {
        private const val KEY_SECTION_ID = "section_id"
    }

}
