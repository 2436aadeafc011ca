/*
 * Builds a novel bookstore screen from one RecyclerView, a VirtualLayoutManager and a
 * StoreDelegateAdapter that holds banner, navigator and recommendation content for one section.
 * onViewCreated wires everything in one pass. It picks the section from the arguments and asks
 * BookStoreViewModel to load it. It then subscribes on the main thread to the view model's banner,
 * navigation, recommend, last-read and more-recommend streams, each feeding an adapter.
 * Pull-to-refresh reloads the section, load-more requests the next page, and a tap on a book opens
 * its detail screen.
 */
package dmw.mangacat.app.component.bookrecommend.novelbookstore

import android.animation.ArgbEvaluator
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.norleren.comic.presentation.component.accountcenter.UserIdSysViewModel
import com.norleren.comic.presentation.component.bookstore.BookStoreViewModel
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.uber.autodispose.autoDisposable

import config.Router

import d.h.a.c.m.l6
import d.h.a.f.b4
import d.h.a.f.ce
import d.k.a.c.e.m.o.b
import d.y.b.a.d_2

import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookrecommend.bookstore.OnItemClickListener
import dmw.mangacat.app.component.bookrecommend.bookstore.StoreDelegateAdapter
import dmw.mangacat.app.component.bookrecommend.bookstore.adapter.StoreBannerAdapter
import dmw.mangacat.app.component.bookrecommend.bookstore.adapter.StoreNavigatorAdapter
import dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter.BookHolder
import dmw.mangacat.app.component.bookrecommend.novelbookstore.adapter.TypeListAdapter

import io.reactivex.android.schedulers.AndroidSchedulers

import k.a.a.c0_2
import k.a.a.k_2
import k.a.a.l_2
import k.a.a.x_2
import k.d.d.a.g.c.x1

import t.a.i0.j.c

import java.util.HashMap

/**
 * Also acts as a MainActivity.ScrollToTopListener, so the host can jump the list back to its
 * start.
 */
class NovelStoreFragment : BaseFragment(), MainActivity.ScrollToTopListener {

    // Injection graph: the parent graph extended with the store modules
    override val injectionProvider: k_2 = x_2(l_2(false) {
        q(parentKodein)
        t(b4.a_4)
        t(ce.a_4)
        t(l6.a_4)
    })

    private val mViewModel: BookStoreViewModel by d.h.a.g.a.a.c(this, k.a.a.a.a(object : c0_2<BookStoreViewModel>() {}.a), null)
    private val mUserIdSysViewModel: UserIdSysViewModel by d.h.a.g.a.a.c(this, k.a.a.a.a(object : c0_2<UserIdSysViewModel>() {}.a), null)
    private val mRouter: Router by d.h.a.g.a.a.c(this, k.a.a.a.a(object : c0_2<Router>() {}.a), null)
    private val mRefreshLayout: SwipeRefreshLayout by c.j(this, R.id.comic_store_refresh)
    private val mLoadMoreLayout: SmartRefreshLayout by c.j(this, R.id.refreshLayout)

    private val mRecommends: RecyclerView by c.j(this, R.id.comic_store_recommends)
    private lateinit var mLayoutManager: VirtualLayoutManager

    private lateinit var mRecommendAdapter: StoreDelegateAdapter
    private lateinit var mStoreBannerAdapter: StoreBannerAdapter
    private lateinit var mStoreNavigatorAdapter: StoreNavigatorAdapter
    private lateinit var mTypeListAdapter: TypeListAdapter

    private val gradientColors = intArrayOf(0, 0)
    private val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
    private val gradientChanger = ArgbEvaluator()


    companion object


    /**
     * Counts the pages delivered by moreRecommends and starts at 0. The first load-more asks for
     * page 1; once that page arrives the count becomes 1 and the next request asks for page 2.
     */
    private var pendingPage: Int = 0
    /**
     * Section to show, and 3 is kept when the arguments lack "sectionid". The same value is handed
     * to the banner and navigator adapters.
     */
    private var sectionId: Int = 3


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial load starts here only when arguments exist. Otherwise sectionId stays 3 and
        // nothing loads until a refresh.
        arguments?.let {
            sectionId = it.getInt("sectionid", 3)
            mViewModel.loadSections(sectionId)
        }
        // Both calls give the spinner the same end value, x1.v(72), so they must be changed
        // together.
        mRefreshLayout.setProgressViewEndTarget(true, x1.v(72))
        mRefreshLayout.setProgressViewOffset(true, 0, x1.v(72))



        mTypeListAdapter = TypeListAdapter()
        // Every item of this stream reloads the current section. autoDisposable ends the
        // subscription with the fragment's scope.
        b.N0(mRefreshLayout)
                .autoDisposable(scopeProvider)
                .subscribe {
                    mViewModel.loadSections(sectionId)
                }

        // The manager is created before StoreDelegateAdapter because the adapter is built around
        // this same instance.
        mLayoutManager = VirtualLayoutManager(requireContext())
        mRecommends.layoutManager = mLayoutManager
        mRecommendAdapter = StoreDelegateAdapter(mLayoutManager, true)
        mRecommends.adapter = mRecommendAdapter
        mRecommends.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                // Only BookHolder rows without a bannerView count as book taps; other holders and
                // banner rows are ignored.
                if (holder is BookHolder && holder.bannerView == null) {
                    // The item id is used as the book id. It is narrowed to Int for
                    // NovelDetailActivity, then passed as "book_id" with the login state to d_2.a
                    // under "home_recommend_book".
                    mRecommendAdapter.getItemIdAt(position).let {
                        NovelDetailActivity.start(requireContext(), it.toInt())
                        val map = HashMap<String, String>()
                        map["position"] = mRecommendAdapter.getItemIdAt(position).toString();
                        map["book_id"] = it.toString()
                        d_2.a("home_recommend_book", mUserIdSysViewModel.loginState, map)
                    }
                }
            }
        })

        mLoadMoreLayout.E = false
        // Asks for the page after pendingPage. pendingPage itself moves only when the result
        // arrives in the moreRecommends subscription.
        mLoadMoreLayout.T0 = OnLoadMoreListener {
            mViewModel.fetchMoreBookList(pendingPage + 1)
        }

        mStoreBannerAdapter = StoreBannerAdapter(sectionId)
        mStoreNavigatorAdapter = StoreNavigatorAdapter(sectionId)
        mRecommendAdapter.b(mStoreBannerAdapter)
        mRecommendAdapter.b(mStoreNavigatorAdapter)
        // Each stream is observed on the main thread because its subscriber changes adapters and
        // views. Banner, navigation, recommend and more-recommend emissions first stop the refresh
        // spinner, so whichever arrives first ends it.
        mViewModel.observerBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { stopRefreshingView() }
                .autoDisposable(scopeProvider)
                .subscribe {
                    mStoreBannerAdapter.setData(it)
                }




        mViewModel.observerNavigation()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { stopRefreshingView() }
                .autoDisposable(scopeProvider)
                .subscribe {
                    mStoreNavigatorAdapter.setData(it)
                }



        mViewModel.observerRecommend()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { stopRefreshingView() }
                .autoDisposable(scopeProvider)
                .subscribe {
                    mRecommendAdapter.setRecommends(it)
                }

        // This stream does not call stopRefreshingView, so a last-read book alone never ends a
        // refresh.
        mViewModel.observerLastReadBook()
                .observeOn(AndroidSchedulers.mainThread())
                .autoDisposable(scopeProvider)
                .subscribe {
                    mRecommendAdapter.setLastReadBook(it)
                }
        mViewModel.moreRecommends()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { stopRefreshingView() }
                .autoDisposable(scopeProvider)
                .subscribe {
                    // The page is counted before its rows are appended, so the next load-more
                    // already targets the following page.
                    pendingPage++
                    mRecommendAdapter.addMoreRecommends(it)
                }
    }

    /**
     * Jumps to the first item without animation.
     */
    override fun scrollToTop() {
        mRecommends.scrollToPosition(0)
    }

    override fun getLayoutResource(): Int = R.layout.cat_comic_store_frag

    /**
     * Clears the SwipeRefreshLayout spinner. It is called from each data stream except the
     * last-read one.
     */
    fun stopRefreshingView() {
        mRefreshLayout.isRefreshing = false
    }


    fun hideRefreshIndicator() {
        mRefreshLayout.isRefreshing = false
    }

}
