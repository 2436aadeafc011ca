/*
 * Shows the user's reading preferences as a checkable list and saves the checked ones when the
 * screen pauses. States emitted by the view model's preferenceSubject drive the screen: each one
 * switches StateHelper between hidden status, content, empty and error, and success states fill
 * ReadingPrefersAdapter. Back and retry go through ReadingPreferenceClickListener.
 */
package com.belvenix.app.ui.reading_preference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.q_2
import app.binding.PreferenceActivityBinding
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.mangacat.app.R
import org.json.JSONObject
import app.reading.prefer.Prefer
import app.reading.prefer.ReadingPrefers
import schedulers.SchedulerProvider
import states.EmptyState
import states.ErrorState2
import states.LoadingState2
import states.SuccessState
import app.book.dao.AppUtils
import app.ui.widgets.StateHelper
import app.work.util.ParcelReader

class ReadingPreferenceFragment : BaseBindingFragment<PreferenceActivityBinding>(), ScreenAutoTracker {

    private val adapter: ReadingPrefersAdapter by lazy {
        ReadingPrefersAdapter()
    }

    override fun getScreenUrl(): String = "read_preference"

    /**
     * The key is the literal $title, and the backslash only stops Kotlin from reading it as a
     * template.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put(
        "\$title", "read_preference"
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PreferenceActivityBinding {
        return PreferenceActivityBinding.bind(inflater.inflate(R.layout.fragment_reading_preference, container, false))
    }

    /**
     * It is public so ReadingPreferenceClickListener can reload through it, and it is created on
     * first use with this fragment as owner.
     */
    val viewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(23)).get(ReadingPreferenceViewModel::class.java)
    }

    private lateinit var mStateHelper: StateHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setNavigationOnClickListener(ReadingPreferenceClickListener(this, ReadingPreferenceClickListener.ACTION_BACK));
        // The empty and error views are set up once here, and the retry action reloads through the
        // view model.
        mStateHelper = StateHelper(binding!!.statusLayout).also { helper ->
            helper.bindLifecycle(viewLifecycleOwner)
            helper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            helper.showRetryError(getString(R.string.something_went_wrong), ReadingPreferenceClickListener(this, ReadingPreferenceClickListener.ACTION_REFRESH))
        }
        binding!!.prefersList.also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        adapter.setOnItemChildClickListener(q_2(this, 27))

        // hide keeps the subject from being exposed as a subject downstream, observeOn moves
        // handling to the main thread, and the subscription is handed to addDisposable.
        addDisposable(
            viewModel.preferenceSubject
                .hide()
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext { state ->
                    when (state.status) {
                        // Loading only hides any status view, and no progress view is shown here.
                        LoadingState2 -> {
                            mStateHelper.hideStatus()
                        }
                        SuccessState -> {
                            mStateHelper.showContent()
                            // The data is the ReadingPrefers the view model loaded; its list is shown.
                            adapter.setNewData((state.data as ReadingPrefers).list)
                        }
                        EmptyState -> {
                            mStateHelper.showEmpty()
                        }
                        is ErrorState2 -> {
                            // The error state's message and code are turned into a readable hint,
                            // which is set as the error description.
                            val errorHint = AppUtils.getErrorHint(
                                requireContext(), state.status.message, state.status.code
                            )
                            mStateHelper.showError()
                            mStateHelper.updateErrorDesc(errorHint)
                        }
                    }
                }
                .subscribe()
        )
    }

    override fun onPause() {
        super.onPause()
        // Nothing is queued while the list is empty, but otherwise every checked item's classId is
        // queued, even when none is checked. For example, rows with ids 3, 5 and 8 where 3 and 8
        // are checked queue [3, 8].
        if (adapter.data.isNotEmpty()) adapter.data.filter { it.isChecked == 1 }.also { prefers ->
            ParcelReader.enqueueSaveUserPrefers(
                prefers.map { it.classId }.toIntArray()
            )
        }
    }
}
