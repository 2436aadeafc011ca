/*
 * Relays load, rotation and scale events from the uCrop image view to the owning
 * ImageUCopActivity. After a successful load the crop view is revealed and the blocking view is
 * released. A failed load ends the activity with the error. Angle and scale changes are written
 * into text views when those exist.
 */
package com.belvenix.app.ui.profile;

import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.yalantis.ucrop.view.TransformImageView;

import dmw.mangacat.app.R;

import java.util.Locale;

public final class CropTransformListener implements TransformImageView.TransformImageListener {
    public final ImageUCopActivity activity;

    public CropTransformListener(ImageUCopActivity activity) {
        this.activity = activity;
    }

    @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
    public final void onLoadComplete() {
        ImageUCopActivity activity = this.activity;
        activity.cropView.animate().alpha(1.0f).setDuration(300L).setInterpolator(new AccelerateInterpolator());
        activity.blockingView.setClickable(false);
        activity.confirmText.setText(activity.getString(R.string.confirm));
    }

    @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
    public final void onLoadFailure(Exception e) {
        ImageUCopActivity activity = this.activity;
        // The error result is set before finish, so it is in place when the activity closes.
        activity.setResultError(e);
        activity.finish();
    }

    @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
    public final void onRotate(float f) {
        TextView textView = this.activity.rotateText;
        // Either text view may be null, and then the update is skipped. The angle gets one decimal
        // in the default locale, so 12.345 shows as "12.3°".
        if (textView != null) {
            textView.setText(String.format(Locale.getDefault(), "%.1f°", Float.valueOf(f)));
        }
    }

    @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
    public final void onScale(float f) {
        TextView textView = this.activity.scaleText;
        if (textView != null) {
            // Scale is shown as a truncated percentage: 1.257 gives (int) 125.7 = 125, shown as
            // "125%".
            textView.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf((int) (f * 100.0f))));
        }
    }
}
