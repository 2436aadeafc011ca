/*
 * Hosts a store page for one section: a vlayout RecyclerView whose delegate adapter holds a
 * banner, a navigator and a growing more-list, all fed by BookStoreViewModel streams. Loads start
 * from loadSections, both on creation and on each swipe refresh, and each banner, navigation,
 * recommend or more-page emission also ends the refresh spinner. The first recommend emission
 * attaches the more-list adapter, and each more-page result advances pageIndex, which the next
 * load-more request reads. Tapping a book row opens its detail screen and sends a click event with
 * the row position and book id.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.di.bookStoreKodeinModule
import com.norleren.comic.di.userIdSysKodeinModule
import com.norleren.comic.presentation.component.accountcenter.UserIdSysViewModel
import com.norleren.comic.presentation.component.bookstore.BookStoreViewModel
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.autoDisposable
import d.y.b.a.d_2
import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookrecommend.bookstore.adapter.StoreBannerAdapter
import dmw.mangacat.app.component.bookrecommend.bookstore.adapter.StoreBookHolder
import dmw.mangacat.app.component.bookrecommend.bookstore.adapter.StoreNavigatorAdapter
import dmw.mangacat.app.component.bookrecommend.bookstore.adapter.TypeMoreListAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import k.d.d.a.g.c.x1
import kotterknife.bindView
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class BookStoreFragment : BaseFragment(), MainActivity.ScrollToTopListener {

    /**
     * Built lazily on first use, extending the parent container with the store and user modules
     * that supply the two view models below.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(bookStoreKodeinModule)
        import(userIdSysKodeinModule)
    }

    private val mViewModel: BookStoreViewModel by instance()
    private val mUserIdSysViewModell: UserIdSysViewModel by instance()

    private val mRecommends: RecyclerView by bindView(R.id.comic_store_recommends)
    private val mRefreshLayout: SwipeRefreshLayout by bindView(R.id.comic_store_refresh)
    private val mLoadMoreLayout: SmartRefreshLayout by bindView(R.id.refreshLayout)

    private val layoutManager by lazy {
        VirtualLayoutManager(requireContext())
    }

    /**
     * Defaults to 3 and is replaced from the "sectionid" argument; every load request and both
     * header adapters use it.
     */
    var sectionId: Int = 3

    override val layoutId: Int = R.layout.cat_comic_store_frag

    var moreListAdapter: TypeMoreListAdapter? = null
    private var moreListAdded = false
    /**
     * Next page to request: the first load-more asks for page 0, and once its result arrives this
     * becomes 1.
     */
    var pageIndex = 0
    lateinit var mRecommendAdapter: StoreDelegateAdapter
    lateinit var mStoreBannerAdapter: StoreBannerAdapter
    lateinit var mStoreNavigatorAdapter: StoreNavigatorAdapter

    /**
     * Jumps to the first item without animation.
     */
    override fun scrollToTop() {
        mRecommends.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load runs only when arguments are present; otherwise nothing loads until the
        // user swipes to refresh.
        arguments?.apply {
            sectionId = getInt("sectionid", 3)
            mViewModel.loadSections(sectionId)
        }
        mRefreshLayout.apply {
            setProgressViewEndTarget(true, x1.v(72))
            setProgressViewOffset(true, 0, x1.v(72))
        }
        // A fresh more-list adapter and a cleared flag on each view creation, so the new delegate
        // adapter gets its own more-list once.
        moreListAdapter = TypeMoreListAdapter()
        moreListAdded = false
        // Each swipe reloads the same section, and the subscription ends with the fragment's
        // scope.
        mRefreshLayout.refreshes().autoDisposable(scope()).subscribe {
            mViewModel.loadSections(sectionId)
        }
        mRecommends.apply {
            layoutManager = this@BookStoreFragment.layoutManager
            mRecommendAdapter = StoreDelegateAdapter(this@BookStoreFragment.layoutManager, true)
            adapter = mRecommendAdapter
            addOnItemTouchListener(object : OnItemClickListener() {

                // Only StoreBookHolder rows react, and other holder types are ignored.
                override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                    when (holder) {
                        is StoreBookHolder -> {
                            // A position that no adapter covers yields -1, which is passed on
                            // unchanged as the book id.
                            mRecommendAdapter.findItemId(position).let { bookId ->
                                BookDetailActivity.start(this@BookStoreFragment.requireContext(), bookId.toInt())
                                // The event name, the login state and this map of position and
                                // book_id are handed to d_2.a.
                                HashMap<String, String>().apply {
                                    put("position", position.toString())
                                    put("book_id", bookId.toString())
                                    d_2.a("home_recommend_book", mUserIdSysViewModell.loginState, this)
                                }
                            }
                        }
                    }
                }
            })
        }
        mLoadMoreLayout.apply {
            // Load-more starts disabled. When it fires, it requests page pageIndex of the current
            // section, and the more-results stream below ends the footer's loading state.
            setEnableLoadMore(false)
            setOnLoadMoreListener {
                mViewModel.loadMoreList(sectionId, pageIndex)
            }
        }
        // Both header adapters are created here with the section id, before the streams below can
        // push lists into them.
        mStoreBannerAdapter = StoreBannerAdapter(sectionId)
        mStoreNavigatorAdapter = StoreNavigatorAdapter(sectionId)
        mRecommendAdapter.b(mStoreBannerAdapter)
        mRecommendAdapter.b(mStoreNavigatorAdapter)
        // All these streams switch to the main thread before touching adapters or the refresh
        // view.
        mViewModel.observerBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { stopRefreshingView() }
                .autoDisposable(scope())
                .subscribe { mStoreBannerAdapter.setList(it) }
        mViewModel.observerNavigation()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { stopRefreshingView() }
                .autoDisposable(scope())
                .subscribe { mStoreNavigatorAdapter.setList(it) }
        mViewModel.observerRecommend()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { stopRefreshingView() }
                .autoDisposable(scope())
                .subscribe {
                    // Runs on every recommend emission, but the more-list adapter is added to the
                    // delegate adapter only once.
                    if (!moreListAdded) {
                        // The flag is set only when an adapter exists, so a null adapter leaves
                        // later emissions free to retry.
                        moreListAdapter?.let { adapter ->
                            mRecommendAdapter.b(adapter)
                            moreListAdded = true
                        }
                    }
                }
        // Unlike the other streams, this one leaves the refresh spinner as it is.
        mViewModel.observerLastReadBook()
                .observeOn(AndroidSchedulers.mainThread())
                .autoDisposable(scope())
                .subscribe { mStoreNavigatorAdapter.setLastReadBook(it) }
        mViewModel.moreRecommends()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { stopRefreshingView() }
                .autoDisposable(scope())
                .subscribe {
                    // The index advances before appending, so the next load-more asks for the
                    // following page.
                    pageIndex += 1
                    moreListAdapter?.appendList(it)
                    mLoadMoreLayout.finishLoadMore()
                }
    }

    /**
     * Clears the swipe spinner; hideRefreshing below does the same.
     */
    fun stopRefreshingView() {
        mRefreshLayout.isRefreshing = false
    }

    fun hideRefreshing() {
        mRefreshLayout.isRefreshing = false
    }

    companion object
}
