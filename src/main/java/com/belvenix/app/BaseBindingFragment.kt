/*
 * Base fragment that builds its view from a subclass binding, keeps Rx subscriptions for the
 * view's life, gates actions behind login and tracks lifecycle events. On resume, a fragment whose
 * class name is listed in ActionDialogConfig.pageTypes hands its page key to the activity's
 * ActionDialogDelegateFragment. The first time, it creates that fragment under its tag.
 * onDestroyView clears the subscriptions and the binding, so subclasses may use binding only while
 * the view exists.
 */
package com.belvenix.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding as BindingWrapper
import com.belvenix.app.view.actiondialog.ActionDialogConfig
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Fragment基类，用于引用wrapper的子类
 */
abstract class BaseBindingFragment<VB : BindingWrapper> : Fragment() {

    /**
     * Open so a subclass may supply its own container; every add helper here uses this property.
     */
    open val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: () -> Disposable) {
        disposables.add(disposable())
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun addDisposables(vararg disposable: Disposable) {
        disposables.addAll(*disposable)
    }

    /**
     * 需要登录才能执行的操作：
     * 1. 如果已经登录则直接执行
     * 2. 没有登录且requestCode为null，则跳转登录页面
     * 3. 没有登录但requestCode不为null，则跳转到登录页面且登录后返回onActivityResult
     * @param requestCode 登陆结果标识
     * @param sourcePage 登录页面来源
     * @param starter 已登录时执行
     */
    protected fun runIfLoggedIn(requestCode: Int? = null, sourcePage: String? = null, starter: () -> Unit) {
        // A user id above zero counts as logged in. Any other value opens the login screen instead
        // of running starter.
        if (Injection.getUserId() > 0) {
            starter()
        } else {
            if (requestCode == null) {
                val intent = android.content.Intent().setClassName(requireContext(), "com.belvenix.app.ui.login.LoginActivity")
                sourcePage?.let {
                    intent.putExtra("source_page", it)
                }
                startActivity(intent)
            } else {
                val intent = android.content.Intent().setClassName(requireContext(), "com.belvenix.app.ui.login.LoginActivity")
                sourcePage?.let {
                    intent.putExtra("source_page", it)
                }
                // The result reaches this fragment's onActivityResult with the given requestCode.
                startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView. binding, mBinding and isViewDestroyed all
     * read it.
     */
    private var viewBinding: VB? = null

    // The view's binding, between onCreateView and onDestroyView (throws outside that span).
    open val binding: VB get() = viewBinding!!

    // The same binding, null outside that span.
    val mBinding: VB? get() = viewBinding

    /**
     * Throws in the same cases as binding.
     */
    fun requireBinding(): VB = binding

    protected open fun getPageName(): String? {
        return null
    }

    fun isViewDestroyed(): Boolean {
        return viewBinding == null
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.viewBinding = createBinding(inflater, container)
        return viewBinding?.root
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Looked up by simple class name, so a subclass matches only under its own name.
        val pageKey = ActionDialogConfig.pageTypes[this::class.java.simpleName]
        if (pageKey != null) {
            val actionDialogFragment = requireActivity().supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
            if (actionDialogFragment != null && actionDialogFragment is ActionDialogDelegateFragment) {
                // An existing delegate gets the raw page key and queues that page's data work.
                actionDialogFragment.page = pageKey
                actionDialogFragment.enqueueDataWork(pageKey)
            } else {
                val manager = requireActivity().supportFragmentManager
                val ft = manager.beginTransaction()
                // A new delegate gets the key formatted with getPageName. Key "detail_%s" with
                // name "12" gives "detail_12", and the default null name gives "detail_null".
                val pageName = String.format(pageKey, getPageName())
                val dialogPageFragment = ActionDialogDelegateFragment()
                val bundle = Bundle()
                bundle.putString("page", pageName)
                dialogPageFragment.arguments = bundle
                ft.add(
                    dialogPageFragment,
                    "ActionDialogDelegateFragment"
                )
                // commit() adds the fragment asynchronously, so a lookup by tag right afterwards
                // may not find it yet.
                ft.commit()
            }
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onDestroyView() {
        // The subscriptions are disposed first, then the binding is released, both before the
        // framework's own teardown.
        disposables.clear()
        viewBinding = null
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /** Keeps [disposable] with the view's subscriptions (cleared in onDestroyView). */
    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Goes back one screen, as the back key does. */
    fun popBackStack() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.onBackPressed()
    }

    /**
     * Pops the screens above the one added to the back stack under the name of [destinationId]'s
     * resource entry; with [inclusive] that screen is popped too.
     */
    fun popBackStackUntil(destinationId: Int, inclusive: Boolean = false) {
        // The entry's name must equal the resource entry name of destinationId. Flag 0 pops only
        // the entries above it.
        parentFragmentManager.popBackStack(
            resources.getResourceEntryName(destinationId),
            if (inclusive) androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE else 0
        )
    }

    /** Opens the terms of service page. */
    fun openTermAndCondition(context: android.content.Context) {
        com.android.billingclient.api.c0_2.s(context, "https://h5.readerapp.example/v1/h5/common/termsService.html")
    }

    /** Opens the privacy agreement page. */
    fun openPrivacy(context: android.content.Context) {
        com.android.billingclient.api.c0_2.s(context, "https://h5.readerapp.example/v1/h5/common/privacyAgreement.html")
    }
}
