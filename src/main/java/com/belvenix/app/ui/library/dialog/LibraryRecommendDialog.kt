/*
 * Centered dialog that shows one Recommend's books in a horizontal Epoxy list and logs a
 * popup-show event when its view is created. The books go from the constructor value into
 * RecommendDialogController, whose adapter backs the RecyclerView, while EpoxyVisibilityTracker
 * watches that list for impressions. Two view-scoped subscriptions on the library view model
 * dismiss the dialog. onDestroyView clears them, so a recreated view subscribes afresh.
 */
package com.belvenix.app.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.framework.common.ui.reader_group.extra.SpacingItemDecoration

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.belvenix.app.ui.library.LibraryViewModel

import app.binding.RecommendDialogBinding

import dmw.mangacat.app.R

import group.deny.app.analytics.SensorsAnalytics
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel

import io.reactivex.disposables.CompositeDisposable

import app.model.BookDetailViewPagerInfo
import app.model.Recommend

import schedulers.MainSchedulers

import widgets.RecyclerViewHelper

/**
 * Shows the recommended books for one Recommend as a horizontal list; it closes itself when the
 * shared LibraryViewModel emits new book ids or reports the library as full. The default (no
 * books) is what the fragment manager's no-argument re-creation gets.
 */
class LibraryRecommendDialog(val recommend: Recommend = Recommend("", arrayListOf(), 0, 0, 0)) : DialogFragment() {
    private lateinit var dialogBinding: RecommendDialogBinding
    /**
     * The library screen's own, from the parent fragment that shows this dialog, so the dialog
     * sees the same bookIds and libraryFull streams as the library screen.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireParentFragment(), LibraryViewModel.Factory()).get(LibraryViewModel::class.java)
    }
    /**
     * Activity-scoped, so the same instance is shared with other fragments of that activity.
     */
    private val saViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SensorsAnalyticsViewModel::class.java)
    }
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    private val controller by lazy { RecommendDialogController() }
    private val disposables = CompositeDisposable()
    var sectionBinding: BookDetailViewPagerInfo? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(true)
        return builder
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialogBinding = RecommendDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_user_action_type6,
                container,
                false
            )
        )
        return dialogBinding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but leaves the composite usable, so the adds
        // made in the next onViewCreated still take effect.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An item counts as partially seen once 75 percent of it is visible; the tracker is
        // attached to the list before its adapter is set.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(dialogBinding.rvRecommendBookList)
        dialogBinding.rvRecommendBookList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = controller.adapter
            // The spacing argument evaluates to 11.
            addItemDecoration(SpacingItemDecoration(16 - 5))
            RecyclerViewHelper(true, 4).attach(this)
        }
        // Hands the Recommend to the controller, which builds the list's models from it.
        controller.setData(recommend)
        // 事件通知
        SensorsAnalytics.trackPopupShow(recommend.recommendId.toString(), "1", "init_bookshelf", "", "")

        dialogBinding.closeButton.setOnClickListener { dismiss() }

        // Any emission, whatever its value, closes the dialog. observeOn moves the dismiss onto
        // the main thread, and doOnNext with an empty subscribe runs it as a side effect.
        disposables.add(mViewModel.bookIds.hide()
            .observeOn(MainSchedulers.mainThread())
            .doOnNext { dismiss() }
            .subscribe())
        // The same applies to libraryFull: any signal from it closes the dialog.
        disposables.add(mViewModel.libraryFull.hide()
            .observeOn(MainSchedulers.mainThread())
            .doOnNext { dismiss() }
            .subscribe())
    }
}
