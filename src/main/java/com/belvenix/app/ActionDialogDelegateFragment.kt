/*
 * Decides when to show the user-action dialogs configured for a page, and then shows them.
 * onCreate reads the page argument and calls enqueueDataWork. That method reuses the cached
 * application.spareHelper data while it is still valid, and otherwise runs an ActionDialogWorker
 * whose result ActionDialogDelegateObserver handles. triggerPageEvent either shows a pop directly
 * or, for runtime pops, asks the view model for data. That data comes back through the subject
 * subscribed in onAttach, which stores the new params in the shared pops map before trying the
 * dialog. tryShowDialog applies the time window and show-count rules, and showDialog builds the
 * dialog, wires its callbacks and bumps the counter.
 */
package com.belvenix.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.work.WorkManager
import androidschedulers.SchedulerProvider
import com.belvenix.app.actiondialog.ActionDialogWorker
import com.belvenix.app.view.actiondialog.ActionDialog
import com.belvenix.app.view.actiondialog.DialogType6
import com.belvenix.app.view.actiondialog.MultiTypeActionDialog
import com.belvenix.app.view.actiondialog.Type4ActionDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.binding.DialogUserActionBinding
import dmw.mangacat.app.R
import group.deny.app.analytics.FbEvent
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import schedulers.AppSchedulers
import useraction.UserActionDialogData
import useraction.UserActionPop
import useraction.UserActionPopActionDetail
import androidx.work.OneTimeWorkRequest

/**
 * Shows the user-action dialogs configured for a page.
 */
@SensorsDataIgnoreTrackAppViewScreen
class ActionDialogDelegateFragment : Fragment() {

    private val viewModel: BaseFragmentViewModel by viewModels { ViewModelFactory(0) }
    /**
     * Cleared in onAttach and disposed in onDestroy, so subscriptions live only as long as this
     * fragment.
     */
    private val disposables by lazy { CompositeDisposable() }
    var page = ""
    /**
     * Lazy, so requireContext is first called only after the fragment is attached.
     */
    private val application by lazy { requireContext().applicationContext as BelveNixApplication }

    @JvmName("applicationOf")
    fun getApplication(): BelveNixApplication = application

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Drops any earlier subscription before subscribing again, so one attach never leaves two
        // listeners on the subject.
        disposables.clear()
        viewModel.subject
            .hide()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe { pageData ->
                val page = pageData.page
                // Replaces the page's pop with the freshly requested params but keeps the old
                // runtime flag, or true when the page had no pop yet.
                val oldPop = application.spareHelper?.pops?.get(page)
                application.spareHelper?.pops?.put(
                    page,
                    UserActionPop(oldPop?.runtime ?: true, pageData.params)
                )
                // The "APP" page answers to the "foreground" event and every other page to
                // "enter", the same choice triggerPageEvent makes.
                application.spareHelper?.let { userActionData ->
                    userActionData.pops[page]?.let { pop ->
                        if (page == "APP") {
                            tryShowDialog(page, pop, "foreground")
                        } else {
                            tryShowDialog(page, pop, "enter")
                        }
                    }
                }
            }
            .also { disposables.add(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining this fragment
        retainInstance = true
        page = arguments?.getString("page") ?: ""
        // request the dialog data
        enqueueDataWork(page)
    }

    fun enqueueDataWork(page: String) {
        application.spareHelper?.let {
            // expireTime is in seconds. With expireTime 100, the cache is reused only while the
            // clock is below 100000 ms and the display count still matches.
            if (it.expireTime * 1000L > System.currentTimeMillis()
                && it.displayCount == Injection.currentDisplayCount()
            ) {
                triggerPageEvent(page, it)
                return
            }
        }
        val request = OneTimeWorkRequest.Builder(ActionDialogWorker::class.java).build()
        WorkManager.getInstance(requireContext().applicationContext).enqueue(request)
        // The observer is bound to this fragment's lifecycle, so it stops receiving work updates
        // once the fragment is destroyed.
        WorkManager.getInstance(requireContext().applicationContext)
            .getWorkInfoByIdLiveData(request.id)
            .observe(this, ActionDialogDelegateObserver(this, page))
    }

    // show the page's dialog, or request fresh data for runtime pops
    fun triggerPageEvent(page: String, data: UserActionDialogData) {
        data.pops[page]?.let {
            // Runtime pops need fresh params first. The dialog is then tried in onAttach's
            // subscriber when the view model emits.
            if (it.runtime) {
                viewModel.requestData(page)
            } else {
                if (page == "APP") {
                    tryShowDialog(page, it, "foreground")
                } else {
                    tryShowDialog(page, it, "enter")
                }
            }
        }
    }

    /**
     * @return true if a dialog was shown for an exit event
     */
    fun tryShowDialog(
        page: String,
        pop: UserActionPop,
        event: String
    ): Boolean {
        pop.actions[event]?.let {
            // startTime and endTime are in seconds, and both ends of the window are excluded.
            if (System.currentTimeMillis() > it.startTime * 1000L
                && System.currentTimeMillis() < it.endTime * 1000L
            ) {
                // Blocks the calling thread until the repository emits. lastShowTime is in
                // seconds, and a value of 0 or less means the dialog was never shown.
                val counter = viewModel.repository
                    .getUserActionDialogPageShowTime(it.id)
                    .subscribeOn(AppSchedulers.IO)
                    .blockingFirst()
                    .lastShowTime
                when (it.isLoop) {
                    //show once
                    1 -> {
                        if (counter <= 0) {
                            showDialog(page, it, event)
                        } else {
                            return false
                        }
                    }
                    //show period
                    2 -> {
                        // Example: with loopTime 3600, a dialog last shown 1800 s ago is skipped,
                        // while one shown 4000 s ago is shown again.
                        if (counter > 0 && System.currentTimeMillis() - (counter * 1000L) <= it.loopTime * 1000L) {
                            return false
                        } else {
                            showDialog(page, it, event)
                        }
                    }
                    else -> {
                        //ignore
                        return false
                    }
                }
                // Only the exit events "exit", "exit_from_free" and "exit_from_vip" report true,
                // and only when a dialog was shown.
                return event == "exit" || event == "exit_from_free" || event == "exit_from_vip"
            }
        }
        return false
    }

    private fun showDialog(
        page: String,
        actionDetail: UserActionPopActionDetail,
        event: String
    ) {
        val activity = requireActivity()
        // showType 1 to 3 selects MultiTypeActionDialog variants 0 to 2. Any showType without a
        // branch gives null, and no dialog appears.
        val dialog =
            when (actionDetail.showType) {
                1 -> MultiTypeActionDialog(activity, 0)
                2 -> MultiTypeActionDialog(activity, 1)
                3 -> MultiTypeActionDialog(activity, 2)
                4 -> Type4ActionDialog(activity).apply {
                    selectedIds = arrayListOf()
                }
                5 -> ActionDialog(activity).apply {
                    binding = DialogUserActionBinding
                        .bind(LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type5, null, false))
                    // Overwritten by the setPage(page) call that follows this block.
                    setPage("")
                }
                6 -> DialogType6()
                else -> {
                    null
                }
            }

        dialog?.setPage(page)
        val id = actionDetail.id
        if (dialog != null) {
            dialog.setConfirmCallback(ActionDialogCallback(event, 0, page, this))
            dialog.setActionDetail(actionDetail)
            dialog.setDismissCallback(ActionDialogCallback(this, actionDetail, dialog))
            // DialogFragment-based dialogs need a fragment manager. The other dialogs show
            // themselves.
            if (dialog is DialogFragment) dialog.show(childFragmentManager, "DialogType6") else dialog.show()
            FbEvent.showDialog(page, id.toString())
        }
        // Runs even when no dialog was built, so an unknown showType still counts as a show.
        viewModel.increaseShowCounter(id)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    fun tryShowExitDialog(
        shouldUseAppPage: Boolean,
        comesFromUpdateUnLockState: Boolean
    ) = run {
        // "APP" selects the app-wide pop instead of this fragment's own page.
        val page = if (shouldUseAppPage) "APP" else page
        application.spareHelper?.let {
            val pop = it.pops[page]
            // The "reader" page shows an exit dialog only when the request comes from an
            // unlock-state update.
            if (page.isNotEmpty() &&
                pop != null &&
                // "reader" page show just trigger by UpdateUnLockEvent
                (comesFromUpdateUnLockState || page != "reader")
            ) {
                return@run tryShowDialog(
                    page, pop,
                    if (comesFromUpdateUnLockState)
                        "exit_from_unlock" else "exit"
                )
            }
        }
        // Reached when there is no cached data, the page is empty, no pop exists, or the reader
        // filter applies.
        false
    }
}
