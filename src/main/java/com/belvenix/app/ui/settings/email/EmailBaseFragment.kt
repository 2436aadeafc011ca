/*
 * Gives the email settings screens four horizontal slide animations of 400 ms each. Two enter from
 * the left or right edge to the resting position, and two leave from it toward either edge while
 * fading. Each animator is kept in a field and gets an EmailFadeAnimatorListener with its own
 * mode, 0 to 3. onDestroyView cancels any that are still running, so none keep driving a view that
 * is being torn down.
 */
package com.belvenix.app.ui.settings.email

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvenix.app.BaseBindingFragment

abstract class EmailBaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    @JvmField
    var enterFromLeftAnimator: ObjectAnimator? = null
    @JvmField
    var enterFromRightAnimator: ObjectAnimator? = null
    @JvmField
    var exitToRightAnimator: ObjectAnimator? = null
    @JvmField
    var exitToLeftAnimator: ObjectAnimator? = null

    /**
     * Computed on first use and then fixed; it needs the fragment attached, since requireContext
     * throws otherwise.
     */
    val screenWidth by lazy { requireContext().resources.displayMetrics.widthPixels.toFloat() }


    /**
     * Example: with screenWidth 1080, the view starts at translationX -1080 at half opacity and
     * ends at 0, fully opaque.
     */
    fun enterFromLeft(animView: View) {
        enterFromLeftAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                animView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -screenWidth, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1f)
            ).apply {
                duration = 400
                addListener(EmailFadeAnimatorListener(this@EmailBaseFragment, animView, 0))
                start()
            }
    }

    /**
     * Unlike the other three animations, alpha stays at 1 here, so only the slide shows.
     */
    fun enterFromRight(animView: View) {
        enterFromRightAnimator = ObjectAnimator.ofPropertyValuesHolder(
            animView,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, screenWidth, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 1f)
        ).apply {
            duration = 400
            addListener(EmailFadeAnimatorListener(this@EmailBaseFragment, animView, 1))
            start()
        }
    }

    /**
     * The view fades to 0.2 while leaving, and in exitToRight to 0.4. Each new call replaces the
     * stored animator, so only the latest of each kind can be cancelled in onDestroyView.
     */
    fun exitToLeft(animView: View) {
        exitToLeftAnimator = ObjectAnimator.ofPropertyValuesHolder(
            animView,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -screenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.2f)
        ).apply {
            duration = 400
            addListener(EmailFadeAnimatorListener(animView, this@EmailBaseFragment, 2))
            start()
        }
    }

    fun exitToRight(animView: View) {
        exitToRightAnimator = ObjectAnimator.ofPropertyValuesHolder(
            animView,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, screenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f)
        ).apply {
            duration = 400
            addListener(EmailFadeAnimatorListener(animView, this@EmailBaseFragment, 3))
            start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        enterFromLeftAnimator?.apply {
            if (isRunning) {
                cancel()
            }
        }
        enterFromRightAnimator?.apply {
            if (isRunning) {
                cancel()
            }
        }
        exitToRightAnimator?.apply {
            if (isRunning) {
                cancel()
            }
        }
        exitToLeftAnimator?.apply {
            if (isRunning) {
                cancel()
            }
        }
    }

}
