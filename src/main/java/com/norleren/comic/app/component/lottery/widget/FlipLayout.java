/*
 * Card that flips between exactly two children. The second starts turned -90 degrees on Y and
 * transparent, and flip turns the first away while the second turns into view.
 */
package com.norleren.comic.app.component.lottery.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FlipLayout extends FrameLayout {

    public View frontView;
    public View backView;

    public FlipLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Clipping is turned off so children stay drawn while rotated past this layout's bounds.
        setClipChildren(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
        setClipToPadding(false);
    }

    public void flip() {
        frontView.animate().rotationY(90).alpha(0f).setDuration(300);
        // The front rotates to 90 and fades out over 300 ms; the back starts 148 ms later, turning
        // from -90 to 0 while fading in.
        backView.animate().rotationY(0).setStartDelay(148).alpha(1f).setDuration(300);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 2) {
            if (!isInEditMode()) {
                throw new IllegalStateException("The ClipLayout must be 2 child view.");
            }
        }
        frontView = getChildAt(0);
        backView = getChildAt(1);
        backView.setRotationY(-90);
        backView.setAlpha(0);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
