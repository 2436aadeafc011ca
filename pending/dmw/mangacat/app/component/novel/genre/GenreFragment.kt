/*
 * Shows the genres of one section as a two-column grid and opens the matching genre list when a
 * cell is tapped. onViewCreated sets up the toolbar, the grid, tap handling, retry and
 * pull-to-refresh. It then subscribes GenreListObserver to the view model's genre stream. Only
 * after that does it copy the section id from the arguments into the view model and ask for the
 * list. The view model comes from a dependency container that extends the parent one with the
 * genre module.
 */
package dmw.mangacat.app.component.novel.genre

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout
import com.norleren.comic.app.widget.StatusLayout
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import d.h.a.c.m.Modules
import d.h.a.g.a.ContentStateHelper
import d.k.a.c.e.m.o.b
import dmw.mangacat.app.R
import dmw.mangacat.app.component.novel.genrelist.GenreListActivity
import k.a.a.c0_2
import k.a.a.k_2
import k.a.a.l_2
import k.a.a.x_2
import r.a.a.a.e.a.GenreListObserver
import r.a.a.a.e.a.NavigateUpListener
import r.a.a.a.e.a.RefreshListener
import r.a.a.a.e.a.RetryListener
import t.a.i0.j.c
import elritix.io.component.widget.GridSpacingItemDecoration

class GenreFragment : BaseFragment() {

    companion object {
    }

    override fun g() = layoutId

    /**
     * Turns off the refresh indicator when the view goes away, so a pull-to-refresh still in
     * progress does not stay flagged as refreshing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewRefresh.isRefreshing = false
    }

    private class ViewModelKey : c0_2<GenreViewModel>()

    override fun v() = stateHolder

    // Container that extends the parent one and adds the genre module
    private val stateHolder: k_2 = x_2(l_2(false) {
        c.q(this, this@GenreFragment.f(), false, null, 6, null)
        ContentStateHelper.importModule(this, Modules.genreModule, false, 2, null)
    })

    /**
     * The view model is fetched from stateHolder's container, keyed by ViewModelKey, which is a
     * c0_2 parameterised with GenreViewModel.
     */
    private val mViewModel: GenreViewModel by ContentStateHelper.instance(this, k.a.a.a.a(ViewModelKey().a), null)
            .a(this, GenreFragment::mViewModel)

    override val layoutId: Int = R.layout.cat_genre_frag

    private val mViewRefresh: ScrollChildSwipeRefreshLayout by c.j(this, R.id.genre_refresh)
    private val mRecyclerView: RecyclerView by c.j(this, R.id.genre_view)
    private val mViewStatus: StatusLayout by c.j(this, R.id.genre_status)
    private val mViewToolbar: Toolbar by c.j(this, R.id.toolbar)

    private val adapter: GenreAdapter by lazy { GenreAdapter() }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        mViewToolbar.title = getString(R.string.genre_toolbar_title)
        mViewToolbar.setNavigationOnClickListener(NavigateUpListener(this))

        adapter.setHasStableIds(true)
        adapter.setEnableLoadMore(false)
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)

        // The decoration uses 10 between cells, 22 at the outer edges and 20 above each row. The
        // first row and the bottom get 0.
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration.SpacingParams().run {
            this.edge = 22
            this.firstRowTop = 0
            this.bottom = 0
            this.spacing = 10
            this.rowTop = 20
            build()
        })

        mRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

                // The tapped item is looked up by position in the adapter's data, and its genreId,
                // classId and title are passed on with the view model's current sectionId.
                GenreListActivity.Launcher.start(
                        requireContext(),
                        mViewModel.sectionId,
                        this@GenreFragment.adapter.data[position].genreId,
                        this@GenreFragment.adapter.data[position].classId,
                        this@GenreFragment.adapter.data[position].title
                )
            }
        })

        mViewStatus.setOnRetryClickListener(RetryListener(this))

        // Pull-to-refresh events from mViewRefresh are turned into a stream that RefreshListener
        // handles.
        b.N0(mViewRefresh)
                .l(RefreshListener(this), t.a.i0.b.a.d_4, t.a.i0.b.a.c, t.a.i0.b.a.c)
                .f(b.n(e()))
                .a()

        // Registers the grid as the refresh layout's scrolling child.
        mViewRefresh.setScollUpChild(mRecyclerView)

        // Subscribes to the genre stream before any request is sent below.
        d.c.c.a.a.j(mViewModel.genreList(),
                "mViewModel.genreList()\n                .observeOn(AndroidSchedulers.mainThread())")
                .f(b.n(e()))
                .b(GenreListObserver(this))

        // Must run before requestGenreList, because the request reads sectionId when it is made.
        // The !! throws if the fragment has no arguments; GenreActivity always supplies them.
        mViewModel.sectionId = arguments!!.getInt("sectionId")

        mViewModel.requestGenreList()
    }
}
