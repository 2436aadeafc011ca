/*
 * Handles a PromptMessage for limited-time free reading. A non-zero promptType flags free info and
 * starts the limitTime countdown from promptTime. The banner is then shown only when that flag is
 * set and the page style is not COVER.
 */
package app.framework.common.ui.reader_group

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvano.app.model.PageItem
import app.model.PromptMessage

/**
 * 試し読み制限情報の受信時の処理
 */
internal class BookFreeInfoHandler(
    private val fragment: WelvaNoFragment
) : (PromptMessage) -> Unit {

    override fun invoke(promptMessage: PromptMessage) {
        fragment.hasFreeInfo = promptMessage.promptType != 0

        if (fragment.hasFreeInfo) {
            val lp = fragment.binding.limitTime.layoutParams as ConstraintLayout.LayoutParams
            // The bottom margin is derived from the reader's bottom bar height, so the banner sits
            // against that bar.
            lp.bottomMargin =
                fragment.readerSettings().options.bottomBarHeight() - com.android.billingclient.api.c0_2.d(1).toInt()
            fragment.binding.limitTime.layoutParams = lp
            fragment.binding.limitTime.elapseTime = promptMessage.promptTime
            // The pattern takes four integers, days then hours, minutes and seconds, each padded
            // to width two.
            fragment.binding.limitTime.setTimePattern("%1\$2dDay %2\$2d:%3\$2d:%4\$2d")
            fragment.binding.limitTime.startCountdown()
            fragment.binding.limitTime.setOnClickListener(
                TabClickListener(
                    0,
                    fragment,
                    promptMessage
                )
            )
        }

        // Visibility is set on every call, so a later message with promptType 0 hides a banner
        // that was shown earlier.
        fragment.binding.limitTime.visibility =
            if (fragment.pageStyle == PageItem.PageStyle.COVER || !fragment.hasFreeInfo) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }
}
