/*
 * Runs one of many unrelated deferred actions through a single Runnable type, chosen by a numeric
 * kind and applied to one stored target. run() switches on kind and calls one private routine,
 * which casts target to the type that routine expects and acts on it. The kind given at
 * construction must match the target's class, because a mismatch only fails with
 * ClassCastException when run is called, not when the object is built. Both fields are set once
 * and never changed, so every run of one instance goes to the same routine.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.task

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.r3_2
import androidx.core.app.ActivityCompat

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.lottie.b0_2
import com.airbnb.lottie.LottieListener
import com.appsflyer.AFLoggerStandIn as AFLogger
import com.facebook.appevents.FlushReason
import com.facebook.appevents.h_2
import com.facebook.internal.t_2
import com.facebook.internal.y_2
import com.google.android.material.textfield.TextInputLayout
import com.belvenix.app.ui.history.HistoryFragment
import com.belvenix.app.ui.home.epoxy_models.CarouselNoSnap
import com.belvenix.app.ui.home.epoxy_models.CarouselPagerSnap
import com.belvenix.app.ui.home.epoxy_models.TopTagsNewItem
import com.belvenix.app.ui.payment.epoxy_models.PaymentHorizontalScroller
import com.belvenix.app.ui.reader.dialog.exit.ExitGetVouchersDialog
import com.belvenix.app.ui.splash.SplashFragment
import com.belvenix.app.widgets.swipedismiss.SwipeDismissController
import com.welvano.app.view.ReaderView

import dmw.mangacat.app.R

import group.deny.app.reader.BookPageView
import group.deny.app.util.ToastUtils
import group.deny.platform_google.payment.GooglePlayPayment

import app.binding.HistoryBinding
import crashguard.CrashGuard
import app.book.dao.LazyViewModelProperty
import app.dialog.LoadingDialog
import logging.ErrorReporter
import scheduling.WorkInitializer
import scheduling.WorkTask
import synchronization.CriticalSectionGuard
import viewfilter.ViewFilter
import viewtracking.ClickTracker
import viewtracking.ViewObserver
import viewtracking.ViewScanner
import viewutil.ViewUtils

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Intrinsics

import kotlinx.coroutines.Job

class DispatchRunnable : Runnable {

    /**
     * kind picks the routine in run(): 0 through 28 each have their own branch, and any other
     * value, such as -1 or 40, falls through to run29.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind;
        this.target = target;
    }

    override fun run() {
        when (kind) {
            0 -> run0()
            1 -> run1()
            2 -> run2()
            3 -> run3()
            4 -> run4()
            5-> run5()
            6-> run6()
            7->run7()
            8->run8()
            9->run9()
            10 -> run10()
            11 -> run11()
            12 -> run12()
            13 -> run13()
            14 -> run14()
            15 -> run15()
            16 -> run16()
            17 -> run17()
            18 -> run18()
            19 -> run19()
            20 -> run20()
            21 -> run21()
            22 -> run22()
            23 -> run23()
            24 -> run24()
            25 -> run25()
            26 -> run26()
            27 -> run27()
            28 -> run28()
            else ->run29()
        }
    }

    @JvmField
    val kind: Int
    /**
     * A null target only passes the cast in run2, which accepts a nullable Job; every other
     * routine casts to a non-null type and fails on null.
     */
    @JvmField
    val target: Any?

    @Suppress("UNCHECKED_CAST")
    private fun run0() {
        // The mark is read and cleared inside the lock on the reference, so when several runs race
        // only one sees it set and does the write; the write itself happens after the lock is
        // released.
        val running = target as r3_2
        var shouldRun = false
        var maybeFuture: String? = null
        val reference = running.g as AtomicMarkableReference<String?>
        synchronized(reference) {
            if (reference.isMarked) {
                shouldRun = true
                maybeFuture = reference.reference
                // The stored value is kept but the mark is cleared, so a later run with no new
                // mark writes nothing.
                reference.set(maybeFuture, false)
            }
        }
        // When the mark was set, the value is written even if it is null.
        if (shouldRun) {
            (running.a as MetadataStore).writeValue(running.c as String, maybeFuture)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun run1() {
        // queuedWrite is cleared first; then, under the holder's lock, the pending entries are
        // taken only if marked, copied under the entry map's own lock into an unmodifiable map so
        // the write below can't see later changes to them.
        val holder = target as ItemCacheHolder
        (holder.queuedWrite as AtomicReference<Any?>).set(null)
        var map: Map<*, *>? = null
        synchronized(holder) {
            val pending = holder.pendingEntries as AtomicMarkableReference<EntryMap>
            if (pending.isMarked) {
                val runnable = pending.reference
                synchronized(runnable) {
                    val values = HashMap(runnable.entries)
                    map = Collections.unmodifiableMap(values)
                }
                // The mark is cleared after the copy, so a second run with no new changes leaves
                // map null and skips the write.
                pending.set(pending.reference, false)
            }
        }
        if (map != null) {
            val runnable = holder.metadata as r3_2
            (runnable.a as MetadataStore).writeEntries(runnable.c as String, map, holder.mapScope)
        }
    }


    private fun run2() {
        // A null target is allowed here and the run then does nothing.
        var job = target as Job?
        if (job != null) {
            job.cancel(null)
        }
    }

    private fun run3() {
        ActivityCompat.recreate(target as Activity)
    }

    private fun run4() {
        val recyclerView = target as EpoxyRecyclerView
        // removeAdapterPosted acts as a one-shot flag: clearing it first makes repeated posts of this action a
        // no-op.
        if (!recyclerView.removeAdapterPosted) {
            return
        }
        recyclerView.removeAdapterPosted = false
        val adapter = recyclerView.adapter
        if (adapter != null) {
            recyclerView.swapAdapter(null, true)
            // The adapter is detached but kept in keptAdapter before the pool may be cleared.
            recyclerView.keptAdapter = adapter
        }
        // The recycled view pool is cleared only when the context check reports finishing or
        // destroyed; otherwise the pooled views are left in place.
        if (com.google.firebase.AppPreferences.isFinishingOrDestroyed(recyclerView.context)) {
            recyclerView.getRecycledViewPool().clear()
        }
    }
    @Suppress("UNCHECKED_CAST")
    private fun run5() {
        val result = target as b0_2
        // If no result has been set nothing is delivered; a non-null value goes to every success
        // listener, and otherwise the exception goes to the failure listeners.
        val v = result.result
        if (v != null) {
            val t = v.value
            if (t != null) {
                synchronized(result) {
                    // Listeners are copied into a new list before the loop, so a listener that
                    // adds or removes listeners from its callback doesn't change the list being
                    // iterated.
                    for (listener in ArrayList(result.successListeners as Collection<*>)) {
                        (listener as LottieListener<Any?>).onResult(t)
                    }
                }
            } else {
                val error = v.exception
                synchronized(result) {
                    val listeners = ArrayList(result.failureListeners as Collection<*>)
                    // With no failure listener registered, the error is logged as a warning
                    // instead of being delivered.
                    if (listeners.isEmpty()) {
                        ErrorReporter.warn("Lottie encountered an error but no failure listener was added:", error)
                    } else {
                        for (listener in listeners) {
                            (listener as LottieListener<Any?>).onResult(error)
                        }
                    }
                }
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    private fun run6() {
        val token = target as Function1<Any?, Unit>
        AFLogger.a(token)
    }
    private fun run7() {
        target as com.facebook.g
        target.a();

    }
    private fun run8() {
        val obj = target as FlushReason
        // Once CrashGuard has recorded a crash for h_2 the flush is skipped entirely, and a throw
        // during flush is handed to CrashGuard instead of leaving run.
        if (!CrashGuard.hasCrashed(h_2::class.java)) {
            try {
                h_2.flush(obj)
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(h_2::class.java, e)
            }
        }

    }
    private fun run9() {
        val loginWithRedirectParams = target as t_2
        com.facebook.internal.t_2.g(loginWithRedirectParams)

    }

    private fun run10() {

        val callbackHolder =
            target as y_2
        val checked = com.facebook.internal.FeatureManager.isEnabled(callbackHolder.b)
        callbackHolder.a.b(checked)
    }


    private fun run11() {
        val theText = target as EditText
        // Focus is requested first and the follow-up action is posted to the field's own queue, so
        // it runs on a later pass of the message loop rather than inside this one.
        theText.requestFocus()
        theText.post(com.google.android.material.internal.l_2(theText, 0))
    }
    private fun run12() {
        val endIconDelegate =
            target as com.google.android.material.textfield.c_2
        endIconDelegate.t(true)
    }
    private fun run13() {
        val delegate = target as com.google.android.material.textfield.j_2
        // Popup visibility is read once and used for both calls below, so t and m receive the same
        // value even if the popup changes in between.
        val isPopupShowing = delegate.h.isPopupShowing
        delegate.t(isPopupShowing)
        delegate.m = isPopupShowing

    }
    private fun run14() {
        val layout =
            target as TextInputLayout
        // The !! means a layout with no edit text attached throws NullPointerException here.
        layout.editText!!.requestLayout()
    }

    @Suppress("UNCHECKED_CAST")
    private fun run15() {

        val lazyViewModelProperty =
            target as LazyViewModelProperty
        // Locking on items keeps other code that synchronizes on the same deque from changing it
        // while it is serialized.
        synchronized(
            lazyViewModelProperty.items
        ) {
            val edit =
                (lazyViewModelProperty.preferences as SharedPreferences).edit()
            val itemsKey: String = lazyViewModelProperty.itemsKey as String
            // Every item is followed by the separator, the last one included: items "a" and "b"
            // with separator "," are stored as "a,b,".
            val itemsSb = StringBuilder()
            for (i in lazyViewModelProperty.items as ArrayDeque<String>) {
                itemsSb.append(i)
                itemsSb.append(lazyViewModelProperty.separator as String)
            }
            // commit writes synchronously and returns only after the write, so this blocks the
            // running thread while the lock is still held.
            edit.putString(itemsKey, itemsSb.toString()).commit()
        }
    }
    private fun run16() {
        val messagingEvent =
            target as com.google.firebase.messaging.b0_2
        val action = messagingEvent.intent.action
        messagingEvent.completion.complete(null)
    }
    private fun run17() {
        val textList = target as HistoryFragment
        // binding is force-unwrapped, so this throws if it runs after the fragment's binding has
        // been cleared.
        val historyBinding = textList.binding
        (historyBinding!! as HistoryBinding).list.smoothScrollToPosition(0)
    }
    private fun run18() {
        val textList = target as CarouselNoSnap
        // Focusable-in-touch-mode is turned off before requestFocus, so the request can take focus
        // only when the device is not in touch mode.
        textList.scrollToPosition(0)
        textList.isFocusableInTouchMode = false
        textList.requestFocus()
    }
    private fun run19() {
        // Same steps as the CarouselNoSnap routine above.
        val textList = target as CarouselPagerSnap
        textList.scrollToPosition(0)
        textList.isFocusableInTouchMode = false
        textList.requestFocus()
    }
    private fun run20() {
        val textList = target as TopTagsNewItem
        TopTagsNewItem.runPosted(textList)
    }
    private fun run21() {
        val textList = target as PaymentHorizontalScroller
        PaymentHorizontalScroller.runPosted(textList)
    }
    private fun run22() {
        val dialog = target as ExitGetVouchersDialog
        (dialog.loadingDialogLazy.value as LoadingDialog).dismiss()
        ToastUtils.show(
            dialog.requireContext(),
            dialog.getString(R.string.rewards_points_failed)
        )
    }
    private fun run23() {
        val splashFragment = target as SplashFragment
        splashFragment.goNext("")
    }
    private fun run24() {
        val controller = target as SwipeDismissController
        controller.callback().onDismiss()
    }
    private fun run25() {
        val radioGroup = target as ReaderView
        ReaderView.runPosted(radioGroup)
    }
    @Suppress("UNCHECKED_CAST")
    private fun run26() {
        val observer = target as ViewObserver
        // After CrashGuard has recorded a crash for ViewObserver the whole scan is skipped; an
        // Exception from the scan is dropped by the inner catch, so only other Throwables reach
        // CrashGuard.
        if (!CrashGuard.hasCrashed(ViewObserver::class.java)) {
            try {
                try {
                    var activity: Activity? = observer.activityRef.get() as Activity?
                    val rootView = ViewUtils.getRootView(activity)
                    // The activity is read again after the root view lookup, and the scan runs
                    // only if both are still non-null, so an activity that has since been
                    // collected ends the pass with no work.
                    activity = observer.activityRef.get() as Activity?
                    if (rootView != null && activity != null) {
                        val it = (ViewScanner.collectChildViews(rootView) as ArrayList<View>).iterator()
                        while (it.hasNext()) {
                            val childView = it.next()
                            if (!ViewFilter.shouldSkip(childView)) {
                                val buttonText = ViewScanner.getText(childView)
                                // Only views whose text has 1 to 300 characters get a tracker:
                                // empty text or a 301-character label is passed over.
                                if (buttonText.length > 0 && buttonText.length <= 300) {
                                    ClickTracker.attach(childView, rootView, activity.localClassName)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ViewObserver::class.java, e)
            }
        }
    }
    private fun run27() {
        val initializer = target as WorkInitializer
        val task = WorkTask(initializer, 2)
        (initializer.guard as CriticalSectionGuard).runCriticalSection(task)
    }
    private fun run28() {
        val viewModel = target as BookPageView
        val pageRenderer = viewModel.pageRenderer
        // no layout is available here, so the renderer's parameter check always throws
        Intrinsics.checkNotNullParameter(null, "layout")
        val background = pageRenderer.backgroundLazy.value as Drawable
        throw NullPointerException()
    }

    private fun run29() {
        val  result = target  as  GooglePlayPayment
        result.billingClient.f(result)
    }
}
