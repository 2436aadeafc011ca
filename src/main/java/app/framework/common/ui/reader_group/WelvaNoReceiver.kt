/*
 * Handles broadcasts for the reader fragment, with `kind` choosing the handling. Kind 0 refreshes
 * ads, then either reloads the current chapter for a purchased book or unlocks chapters using the
 * state of the page on screen. Kind 1 updates the battery level or refreshes the page on time
 * ticks. Kind 2 marks the screen as off. Any other kind may stop the report timer and shows a
 * notice over the reader. Every broadcast is first passed to `PushAutoTrackHelper`, whatever the
 * kind.
 */
package app.framework.common.ui.reader_group

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.reader_group.unlock.ReaderUnlockBulkAdapter
import com.android.billingclient.api.c0_2
import com.belvenix.app.widgets.swipedismiss.Notifier as SwipeDismiss
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import app.binding.ReaderBinding
import dmw.mangacat.app.R
import group.deny.ad.manager.AdmobManager

class WelvaNoReceiver(val fragment: WelvaNoFragment, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val f = fragment
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (kind) {
            0 -> {
                // A null intent makes kind 0 do nothing at all.
                if (intent != null) {
                    AdmobManager.refresh()
                    // For a purchased book, `currentIndex` is set to the current chapter id before
                    // the chapter is refreshed.
                    if (f.viewModel.isBookPurchased) {
                        f.currentIndex = f.viewModel.currentChapter.id
                        f.viewModel.reFreshChapter()
                    } else {
                        // True whenever the current item is a `BookEndRelation`, even if no
                        // checkbox is found. A found checkbox's state is pushed to `autoUnlock`
                        // and mirrored in the setting view.
                        val needAutoUnlock =
                            if (((f.binding as ReaderBinding).readerPageView.mCurrentChapterItem is BookEndRelation)) {
                                val contentItem = (f.binding as ReaderBinding).readerPageView.currentPageView
                                val continueShelfBtn = contentItem?.contentView?.findViewById<View>(R.id.payment_auto_unlock)
                                if (continueShelfBtn is AppCompatCheckBox) {
                                    f.viewModel.autoUnlock.onNext(continueShelfBtn.isChecked)
                                    (f.binding as ReaderBinding).readerSettingView.setAutoUnlock(continueShelfBtn.isChecked)
                                }
                                true
                            } else {
                                false
                            }

                        // Stays 0 unless the current item is a `VipChapter` whose unlock list uses
                        // the bulk adapter. Then it takes the chapter id at `selectedPosition`,
                        // which must lie inside `data` or the lookup throws.
                        var chapterUnlockId = 0
                        if ((f.binding as ReaderBinding).readerPageView.mCurrentChapterItem is VipChapter) {
                            val vipChapterItem = (f.binding as ReaderBinding).readerPageView.currentPageView
                            val chapterView = vipChapterItem?.contentView?.findViewById<View>(R.id.unlock_list)
                            if (chapterView != null && chapterView is RecyclerView) {
                                val unlockChapter = chapterView.adapter
                                if (unlockChapter is ReaderUnlockBulkAdapter) {
                                    chapterUnlockId = unlockChapter.data[unlockChapter.selectedPosition].chapterId
                                }
                            }
                        }

                        f.viewModel.unlockChapters(chapterUnlockId, needAutoUnlock)
                    }
                }
            }

            1 -> {
                // Kind 1 and the default branch need a non-null intent; a null one makes `!!`
                // throw.
                intent!!
                if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                    // A missing `level` extra reads as 0 and is passed on as a float.
                    val level = intent.getIntExtra("level", 0)
                    (f.binding as ReaderBinding).readerPageView.setBattery(level.toFloat())
                } else if (Intent.ACTION_TIME_TICK == intent.action) {
                    (f.binding as ReaderBinding).readerPageView.refreshPage(false, false, false)
                }
            }

            2 -> f.isScreenOff = true

            else -> {
                intent!!
                // A missing `next_time` reads as 0, which also stops the report timer.
                if (intent.getLongExtra("next_time", 0L) == 0L) {
                    f.stopReportTimer()
                }
                val newRemind = intent.getBooleanExtra("new_remind", false)
                val message = intent.getStringExtra("message").orEmpty()
                val ids = intent.getIntArrayExtra("ids") ?: intArrayOf()
                // The notice is shown only when there are ids and `new_remind` is true; a missing
                // message becomes empty.
                if (ids.isNotEmpty() && newRemind) {
                    SwipeDismiss(f.requireContext()).apply {
                        // The fragment's root view must be a `ViewGroup`, or the cast yields null
                        // and `!!` throws.
                        mTargetView = (f.view?.rootView as? ViewGroup)!!
                        notifier().setIcon(R.drawable.ic_mission_checked_sp)
                        notifier().setMessage(message)
                        notifier().setAutoHide(4000)
                        notifier().setMargin(c0_2.a(8))
                        notifier().setOnButtonClickListener {
                            // The button passes the broadcast's ids to `onPurchaseResult`.
                            f.onPurchaseResult(ids)
                        }

                        // Any notice already in the root is removed first, so repeated broadcasts
                        // don't stack notices.
                        val oldNofier = mTargetView.findViewById<View>(R.id.notifier_container)
                        if (oldNofier != null) {
                            mTargetView.removeView(oldNofier)
                        }

                        notifier().elevation = 6.0f
                        // The notice is inserted at index 0 of the root view group with elevation
                        // 6.
                        mTargetView.addView(notifier(), 0)
                    }
                }
            }
        }
    }
}

/** The view group the notice is shown in (the notifier's container). */
private var SwipeDismiss.mTargetView: ViewGroup
    get() = container!!
    set(value) {
        // Writes go straight to `container`; the getter's `!!` throws if it is read while
        // `container` is null.
        container = value
    }

/** The notice view itself. */
private fun SwipeDismiss.notifier() = getNotifierView()
