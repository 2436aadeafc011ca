/*
 * Acts only on a successful state with a non-null notice. Any read reminder is cleared and
 * possibly rescheduled, then the notice's time, success flag, message and finished ids are
 * broadcast locally as the READ_REPORT action.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import te.CostBookState
import te.SuccessState
import app.model.TaskFinishNotice

class ReportObserver(
    private val fragment: WelvaNoFragment
) : Function1<CostBookState<TaskFinishNotice>, Unit> {

    public override fun invoke(state: CostBookState<TaskFinishNotice>) {
        if (state.status is SuccessState) {
            val notice: TaskFinishNotice? = state.data as TaskFinishNotice?
            if (notice != null) {
                this.fragment.clearReadRemind()

                val time: Long = notice.timestamp
                if (time > 0L) {
                    // The time is multiplied by 1000 before scheduling, so 1700 becomes 1700000. A
                    // time of 0 or less leaves no reminder at all, and the broadcast still carries
                    // the raw value.
                    this.fragment.scheduleReadRemind(time * 1000)
                }

                LocalBroadcastManager.getInstance(this.fragment.requireContext()).sendBroadcast(
                    Intent("elritix.intent.action.READ_REPORT")
                        .putExtra("next_time", time)
                        .putExtra("new_remind", notice.success)
                        .putExtra("message", notice.message)
                        .putExtra("ids", notice.finishIds.toIntArray())
                )
            }
        }
    }
}
