/*
 * Shows a paged list of premium entries with pull-to-refresh, load-more and a loading, empty or
 * error view. The fragment subscribes to the view model's stateSubject and turns each
 * CostBookState into adapter and state-view changes. Requests start from onResume,
 * PremiumListListener and PremiumClickListener, and each page's offset is the adapter's current
 * item count. A refresh replaces the list and other pages are appended, so onResume empties the
 * adapter before asking again from offset 0.
 */
package com.belvenix.app.ui.payment.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.message.MessageConsumer
import com.belvenix.app.ui.payment.premium.adapter.PremiumListAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.PremiumListBinding
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import app.ui.widgets.StateHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import app.model.PremiumDetail
import org.json.JSONObject
import status.CostBookState
import status.ErrorState
import status.ErrorState2
import status.LoadingState2
import status.SuccessState
import app.book.dao.AppUtils

class PremiumListFragment : Fragment(), ScreenAutoTracker {

    /**
     * Scoped to this fragment and built lazily, so its first access in onViewCreated creates it,
     * and its init request starts then.
     */
    val mViewModel by viewModels<PremiumViewModel> { DefaultViewModelFactory(16) }
    val adapter = PremiumListAdapter()
    var binding: PremiumListBinding? = null
    /**
     * Holds only the subscription to stateSubject; the view model's own disposables track the
     * network requests.
     */
    private val disposables = CompositeDisposable()
    lateinit var mStateHelper: StateHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.premium_list_frag, container, false)
        binding = PremiumListBinding.bind(rootView)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the subscription whose callbacks capture this view's binding, so a recreated view
        // subscribes afresh.
        disposables.clear()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen starts from an empty list; since the list isn't refreshing,
        // the offset-0 page is then appended into it.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        // Drops any request still in flight, such as the init one, so an older page can't arrive
        // after this reload.
        mViewModel.disposables.clear()
        mViewModel.requestPremiumList(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        mViewModel.stateSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                MessageConsumer(16) { state: CostBookState ->
                    when (state.status) {
                        LoadingState2 -> {
                            mStateHelper.showLoading()
                        }


                        SuccessState -> {
                            val data = state.data
                            if (null != data) {
                                data as List<PremiumDetail>
                                // A pull-to-refresh asked for offset 0, so its page replaces the
                                // list; any other page is appended after the items already shown.
                                if (binding.refresh.isRefreshing) {
                                    adapter.setNewData(data)
                                } else {
                                    adapter.addData(data)
                                }
                            }
                            binding.refresh.isRefreshing = false
                            adapter.loadMoreComplete()
                            mStateHelper.showContent()
                        }


                        ErrorState -> {
                            // ErrorState means an empty page: with nothing shown the empty view
                            // appears, otherwise the list is complete and load-more is switched
                            // off.
                            if (adapter.data.size == 0) {
                                mStateHelper.showEmpty()
                            } else {
                                mStateHelper.showContent()
                            }
                            binding.refresh.isRefreshing = false
                            adapter.loadMoreComplete()
                            adapter.setEnableLoadMore(false)
                        }
                        is ErrorState2 -> {
                            // A failed request keeps what is shown: with no items the error view
                            // offers a retry, otherwise only a toast appears and the load-more
                            // footer is marked failed.
                            val msg = AppUtils.formatErrorMessage(requireContext(), state.status.message, state.status.code)
                            if (adapter.data.size == 0) {
                                mStateHelper.setErrorMessage(msg)
                                mStateHelper.showError()
                            } else {
                                ToastUtils.show(context, msg)
                            }

                            adapter.loadMoreFail()
                            binding.refresh.isRefreshing = false
                        }
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
            )
            .also { disposables.add(it) }

        binding.toolbar.title = getString(R.string.premium_list_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener(PremiumClickListener(this, 0))

        val data = ArrayList<PremiumDetail>()
        // Starts the adapter on an empty list; items arrive only through the state subscription.
        adapter.setNewData(data)

        binding.refresh.setScollUpChild(binding.list)
        binding.refresh.setOnRefreshListener(PremiumListListener(this))

        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.addItemDecoration(SpacingItemDecoration(16))

        adapter.bindToRecyclerView(binding.list)
        adapter.disableLoadMoreIfNotFullPage()
        // Load-more, item clicks and pull-to-refresh each get their own PremiumListListener.
        adapter.setOnLoadMoreListener(PremiumListListener(this), binding.list)
        adapter.setOnItemChildClickListener(PremiumListListener(this))

        // Created after the subscription above; this works because states are delivered through
        // the main-thread scheduler, not during onViewCreated.
        mStateHelper = StateHelper(binding.status).apply {
            attachLifecycle(viewLifecycleOwner)
            setErrorView(getString(R.string.something_went_wrong), PremiumClickListener(this@PremiumListFragment, 1))
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        }
    }

    override fun getScreenUrl() = "vouchers_history"

    override fun getTrackProperties(): JSONObject {
        // Screen name for the analytics tracker; the escaped dollar sign makes the property key
        // the literal text $title.
        return JsonWriteHelper.jsonOf("\$title", "vouchers_history")
    }

}
