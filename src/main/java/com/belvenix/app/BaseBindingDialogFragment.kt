/*
 * Base dialog fragment that shows full-screen, gets its view from a binding the subclass creates,
 * and reports lifecycle events to the Sensors Data helper. createBinding runs in onCreateView and
 * setupViews runs once the view exists. onDestroyView then drops the binding and clears the
 * subscriptions.
 */
package com.belvenix.app

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding as BindingWrapper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import dmw.mangacat.app.R
import io.reactivex.disposables.CompositeDisposable

/**
 * DialogFragment基类，用于引用wrapper的子类
 */
abstract class BaseBindingDialogFragment<VB : BindingWrapper> : DialogFragment() {

    /**
     * clear() disposes the held subscriptions but leaves the container usable, so a recreated view
     * can add to it again.
     */
    protected val disposables = CompositeDisposable()
    /**
     * Null before onCreateView and after onDestroyView.
     */
    var binding: VB? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tapping outside the dialog cancels it.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Final so every subclass gets its view only through createBinding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = createBinding(inflater, container)
        return binding?.root
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs after super, when the binding and the view are already in place.
        setupViews()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun setupViews()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        disposables.clear()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * Final, so subclasses cannot skip the pause tracking.
     */
    final override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /** The dialog's subscriptions (cleared with its view) under the name the payment dialog uses. */
    val compositeDisposable: CompositeDisposable get() = disposables

    /** Keeps the subscription [block] makes with the dialog's subscriptions. */
    fun addDisposable(block: () -> io.reactivex.disposables.Disposable) {
        // block runs at once, and the subscription it returns is added right away.
        disposables.add(block())
    }
}
