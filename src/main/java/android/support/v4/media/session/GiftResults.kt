/*
 * Both public entry points skip everything when the fragment is not added, set the picture, and
 * then share one private routine that resets and replays the overlay.
 */
package android.support.v4.media.session

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/**
 * The short "gift sent" animation that the book screens play over their content: [frame] (the
 * overlay, hidden at rest) is shown with [image] growing in, then hidden again after a moment.
 */
private fun playGiftResult(frame: View, image: ImageView) {
    frame.animate().cancel()
    frame.visibility = View.VISIBLE
    // The image starts at 30% scale and fully transparent, then grows to full size and full
    // opacity over 300 ms.
    image.scaleX = 0.3f
    image.scaleY = 0.3f
    image.alpha = 0f
    image.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300L).withEndAction {
        // The overlay hides 1.5 s after the 300 ms grow-in ends, which is about 1.8 s after the
        // start.
        frame.postDelayed({ frame.visibility = View.GONE }, 1500L)
    }.start()
}

/** Plays the gift animation with the drawable [imageRes] (a gift's or the vote ticket's picture). */
fun setTabResult(frame: View, image: ImageView, imageRes: Int, fragment: Fragment) {
    if (!fragment.isAdded) return
    image.setImageResource(imageRes)
    playGiftResult(frame, image)
}

/** Plays the gift animation with the picture at [url]. */
fun setWalletResult(frame: View, image: ImageView, url: String, fragment: Fragment) {
    if (!fragment.isAdded) return
    Glide.with(fragment).load(url).into(image)
    playGiftResult(frame, image)
}
