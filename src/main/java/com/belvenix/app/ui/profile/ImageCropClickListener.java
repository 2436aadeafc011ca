/*
 * Handles a click by running the action selected by clickAction, with target cast to the type that
 * action needs. Codes 0 to 4 work the crop screen of an ImageUCopActivity: switching widgets,
 * cropping and saving, choosing an aspect ratio, resetting the rotation, and rotating by 90
 * degrees. Any other code calls a(true) on a c_2. Every click is then reported to
 * SensorsDataAutoTrackHelper.
 */
package com.belvenix.app.ui.profile;

import android.content.ComponentCallbacks;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import app.push.DatabaseHolder;
import per.goweii.anylayer.c_2;

import java.util.Iterator;

public final class ImageCropClickListener implements View.OnClickListener {
    // Selects which handler runs; the target is cast to the matching type.
    public final int clickAction;
    /**
     * If clickAction and the target type do not match, the click throws ClassCastException.
     */
    public final ComponentCallbacks target;

    public ImageCropClickListener(ComponentCallbacks componentCallbacks, int i) {
        this.clickAction = i;
        this.target = componentCallbacks;
    }

    @Override
    public final void onClick(View view) {
        ComponentCallbacks componentCallbacks = this.target;
        switch (this.clickAction) {
            case 0:
                // Clicking the widget that is already selected does nothing; otherwise its view id
                // is passed to setWidgetState.
                if (!view.isSelected()) {
                    int id = view.getId();
                    Bitmap.CompressFormat compressFormat = ImageUCopActivity.DEFAULT_COMPRESS_FORMAT;
                    ImageUCopActivity imageUCopActivity = (ImageUCopActivity) componentCallbacks;
                    imageUCopActivity.setWidgetState(id);
                    break;
                }
                break;
            case 1:
                ImageUCopActivity imageUCopActivity2 = (ImageUCopActivity) componentCallbacks;
                // The blocking view is made clickable and the menu is rebuilt before
                // cropAndSaveImage starts; the result callback is a DatabaseHolder that wraps the
                // activity.
                imageUCopActivity2.blockingView.setClickable(true);
                imageUCopActivity2.supportInvalidateOptionsMenu();
                imageUCopActivity2.cropImageView.cropAndSaveImage(imageUCopActivity2.compressFormat, imageUCopActivity2.compressQuality, new DatabaseHolder(imageUCopActivity2));
                break;
            case 2:
                ImageUCopActivity imageUCopActivity3 = (ImageUCopActivity) componentCallbacks;
                // The view must be a ViewGroup whose first child is an AspectRatioTextView; the
                // ratio is read using the selected state as it was before the loop below changes
                // it.
                imageUCopActivity3.cropImageView.setTargetAspectRatio(((AspectRatioTextView) ((ViewGroup) view).getChildAt(0)).getAspectRatio(view.isSelected()));
                imageUCopActivity3.cropImageView.setImageToWrapCropBounds();
                // Only a newly chosen option changes the selection, leaving just the clicked view
                // selected.
                if (!view.isSelected()) {
                    Iterator it = imageUCopActivity3.aspectRatioViews.iterator();
                    while (it.hasNext()) {
                        View viewGroup = (ViewGroup) it.next();
                        viewGroup.setSelected(viewGroup == view);
                    }
                    break;
                }
                break;
            case 3:
                ImageUCopActivity imageUCopActivity4 = (ImageUCopActivity) componentCallbacks;
                // Rotating by the negative of the current angle brings it back to zero; for
                // example, at 90 degrees this rotates by -90.
                imageUCopActivity4.cropImageView.postRotate(-imageUCopActivity4.cropImageView.getCurrentAngle());
                imageUCopActivity4.cropImageView.setImageToWrapCropBounds();
                break;
            case 4:
                ImageUCopActivity imageUCopActivity5 = (ImageUCopActivity) componentCallbacks;
                // Adds 90 degrees to the current angle.
                imageUCopActivity5.cropImageView.postRotate(90);
                imageUCopActivity5.cropImageView.setImageToWrapCropBounds();
                break;
            // Reached for any code outside 0 to 4, so target must be a c_2.
            default:
                ((c_2) componentCallbacks).a(true);
                break;
        }
        // Runs after every branch, including the one that does nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
