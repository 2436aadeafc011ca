/*
 * Keeps an AnimationDrawable set as the image running only while the view is attached and visible.
 * Attaching starts it if the view is visible, and detaching stops it. Each setVisibility call
 * starts it for VISIBLE and stops it for INVISIBLE or GONE.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimatorImageView extends AppCompatImageView {
    public AnimatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int visibility = getVisibility();
        boolean isRunning = (visibility == View.VISIBLE);

        if (isRunning) {
            controlAnimation(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controlAnimation(false);
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);

        boolean isRunning = (v == VISIBLE);
        controlAnimation(isRunning);
    }

    /**
     * Stops the animation first, so starting never stacks on a running animation, and passing
     * false leaves it stopped. A drawable that is not an AnimationDrawable fails the cast; the
     * exception is swallowed, so plain images are left alone.
     */
    public void controlAnimation(boolean running) {
        try {
            AnimationDrawable animationDrawable = (AnimationDrawable) getDrawable();
            if (animationDrawable == null) {
                return;
            }
            animationDrawable.stop();
            if (running) {
                animationDrawable.start();
            }
        } catch (Exception e) {
        }
    }
}
