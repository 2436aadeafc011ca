/*
 * Turns drags on the rotation wheel into rotation of the activity's crop image view.
 */
package com.belvenix.app.ui.profile;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class RotateWheelListener implements HorizontalProgressWheelView.ScrollingListener {
    public final ImageUCopActivity activity;

    public RotateWheelListener(ImageUCopActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call rotates by the scroll distance divided by 42, so a drag of 84 adds 2 degrees.
     */
    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.ScrollingListener
    public final void onScroll(float f, float f2) {
        // Wheel scroll distance is scaled down to a rotation angle
        this.activity.cropImageView.postRotate(f / 42.0f);
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.ScrollingListener
    public final void onScrollEnd() {
        // Once dragging stops, the image is adjusted back to cover the crop bounds.
        this.activity.cropImageView.setImageToWrapCropBounds();
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.ScrollingListener
    public final void onScrollStart() {
        // Running animations are stopped first so they don't fight the manual rotation.
        this.activity.cropImageView.cancelAllAnimations();
    }
}
