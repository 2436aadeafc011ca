/*
 * Reward record page: supplies a Kodein-resolved reward view model and a RewardAdapter to the base
 * list, loads the first page when the view is created and requests further pages on load-more.
 */
package com.norleren.comic.app.component.accountcenter.record.reward

import android.os.Bundle
import android.view.View
import com.norleren.comic.app.component.accountcenter.record.AbsRecordFragment
import com.norleren.comic.app.di.rewardKodeinModule
import com.norleren.comic.domain.model.Reward
import com.norleren.comic.presentation.component.record.RecordViewModel
import com.norleren.comic.presentation.component.record.RewardViewModel
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class RewardFragment : AbsRecordFragment<Reward>() {
    override fun createViewModel(): RecordViewModel<Reward> {
        val remModel: RewardViewModel by instance()
        return remModel
    }

    /**
     * Built lazily on top of the parent container, so the reward module's bindings resolve only
     * when createViewModel first asks.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(rewardKodeinModule)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called after super, which has already bound the adapter and subscribed to results.
        mViewModel.loadRecords(0)
        adapter.setOnLoadMoreListener({
            // The next page starts at the count of records shown; month headers are not records.
            mViewModel.loadRecords(adapter.data.count { !it.isHeader })
        }, mViewList)
    }

    override fun createAdapter() = RewardAdapter()
}
