/*
 * Handles the two click targets of the feedback-submit screen, chosen by type: 0 finishes the host
 * activity, and any other value checks the typed text and, if it is long enough, shows the loading
 * dialog and starts SubmitFeedBackTask. The task is wrapped with c_2 and chained through h and e,
 * and the resulting disposable is kept in the fragment's disposables. Every click, whichever
 * branch it takes, is reported to SensorsDataAutoTrackHelper at the end.
 */
package com.belvenix.app.ui.feedback.submit

import android.view.View
import androidx.core.app.ActivityCompat
import app.binding.FeedbackBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import io.reactivex.internal.operators.completable.c_2

/**
 * SubmitFeedBackFragment的点击事件监听类
 *
 * @param submitFeedBackFragment 该Fragment的引用
 * @param type 用来区分不同View的点击事件
 */
class SubmitFeedBackClickListener(
    val submitFeedBackFragment: SubmitFeedBackFragment,
    val type: Int) : View.OnClickListener {

    /**
     * 实现View的OnClickListener的onClick方法
     *
     * @param v 被点击的view
     */
    override fun onClick(v: View?) {
        when (type) {
            // 关闭页面
            0 -> {
                ActivityCompat.finishAfterTransition(submitFeedBackFragment.requireActivity())
            }
            // 点击提交按钮
            else -> {
                // Counts the untrimmed characters, so spaces count toward the minimum; text that
                // is null counts as 0.
                val content = (submitFeedBackFragment.binding!! as FeedbackBinding).input.text?.run {
                    length
                } ?: 0
                when {
                    // Fewer than 10 characters is rejected. 0 shows the empty-input message, and 1
                    // to 9 (for example 5) shows the too-short message.
                    content < 10 -> {
                        if (content == 0) {
                            ToastUtils.showToast(submitFeedBackFragment.requireContext(),
                                    submitFeedBackFragment.getString(R.string.feed_back_limit_empty))
                        } else {
                            ToastUtils.showToast(submitFeedBackFragment.requireContext(),
                                    submitFeedBackFragment.getString(R.string.feed_back_limit_characters))
                        }
                    }
                    else -> {
                        // 打开加载对话框
                        submitFeedBackFragment.loadingDialog.show()
                        // 创建SubmitFeedBackTask任务类，构建为Completable后异步执行
                        val submitFeedBackTask = SubmitFeedBackTask(submitFeedBackFragment)
                        val disposableSubmitFeedBackTask = c_2(submitFeedBackTask, 1)
                                .h(rf.e_2.c)
                                .e()
                        // Kept with the fragment's other subscriptions so they can all be released
                        // together.
                        submitFeedBackFragment.disposables.add(disposableSubmitFeedBackTask) // 保存订阅，便于统一释放
                    }
                }
            }
        }
        // Runs after both branches, so rejected submissions and close taps are tracked too.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
