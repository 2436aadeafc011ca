/*
 * Turns drags on the scale wheel into zooming of the activity's crop image view. Start and end of
 * a drag are handled the same way as on the rotation wheel.
 */
package com.belvenix.app.ui.profile;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class ScaleWheelListener implements HorizontalProgressWheelView.ScrollingListener {
    public final ImageUCopActivity activity;

    public ScaleWheelListener(ImageUCopActivity activity) {
        this.activity = activity;
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.ScrollingListener
    public final void onScroll(float f, float f2) {
        // The step is (max scale - min scale) / 15000 times the distance, added to the current
        // scale. With min 1, max 5 and f = 300, the target is current + 0.08.
        ImageUCopActivity imageUCopActivity = this.activity;
        // Scroll distance maps to a fraction of the allowed scale range
        if (f > 0.0f) {
            GestureCropImageView gestureCropImageView = imageUCopActivity.cropImageView;
            float currentScale = gestureCropImageView.getCurrentScale();
            gestureCropImageView.zoomInImage(((imageUCopActivity.cropImageView.getMaxScale() - imageUCopActivity.cropImageView.getMinScale()) / 15000.0f * f) + currentScale);
            return;
        }
        // Zero and negative distances land here, so the target is at or below the current scale; f
        // = -300 with the same range gives current - 0.08.
        GestureCropImageView gestureCropImageView = imageUCopActivity.cropImageView;
        float currentScale = gestureCropImageView.getCurrentScale();
        gestureCropImageView.zoomOutImage(((imageUCopActivity.cropImageView.getMaxScale() - imageUCopActivity.cropImageView.getMinScale()) / 15000.0f * f) + currentScale);
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.ScrollingListener
    public final void onScrollEnd() {
        this.activity.cropImageView.setImageToWrapCropBounds();
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.ScrollingListener
    public final void onScrollStart() {
        this.activity.cropImageView.cancelAllAnimations();
    }
}
