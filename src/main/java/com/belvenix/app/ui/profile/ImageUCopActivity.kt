/*
 * Sets up the crop screen from the UCrop intent's extras in onCreate and answers the caller
 * through the activity result. The compression extras go into the two public fields, while the
 * aspect ratio and size limits go straight to the crop image view. The input and output uris are
 * checked and loaded last, and a failure at either step sets the error result and finishes. The
 * late-init views are assigned only in onCreate, so nothing may read them before it has run.
 */
package com.belvenix.app.ui.profile

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.UCropView
import dmw.mangacat.app.R

/**
 * The avatar crop screen (uCrop's photo box): shows the picked image from the UCrop intent, and
 * the confirm text crops it into the output uri (DatabaseHolder reports the result as code 2 with
 * uCrop's result extras, or the error). Its listeners (ImageCropClickListener, CropTransformListener,
 * RotateWheelListener, ScaleWheelListener) read the views below.
 */
class ImageUCopActivity : AppCompatActivity() {

    /**
     * Starts at the default and is replaced only when the intent names a format.
     */
    @JvmField
    var compressFormat: Bitmap.CompressFormat = DEFAULT_COMPRESS_FORMAT

    @JvmField
    var compressQuality: Int = DEFAULT_COMPRESS_QUALITY

    @JvmField
    val aspectRatioViews = ArrayList<ViewGroup>()

    @JvmField
    var rotateText: TextView? = null

    @JvmField
    var scaleText: TextView? = null

    lateinit var cropView: UCropView
    lateinit var cropImageView: GestureCropImageView
    lateinit var blockingView: View
    lateinit var confirmText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ucrop_activity_photobox)
        // The !! calls make a layout that lacks these ids fail at once with a
        // NullPointerException.
        cropView = findViewById<UCropView>(R.id.ucrop)!!
        cropImageView = cropView.cropImageView
        cropImageView.setTransformImageListener(CropTransformListener(this))
        // Takes the touches while the image loads and while it is cropped.
        blockingView = View(this).apply { isClickable = true }
        // Added last to the photobox, so it lies over the children added before it and gets
        // touches first.
        findViewById<ViewGroup>(R.id.ucrop_photobox)!!.addView(
            blockingView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        confirmText = findViewById<TextView>(R.id.toolbar_title)!!
        confirmText.setOnClickListener(ImageCropClickListener(this, 1))

        val intent = intent
        // The name must match an enum name exactly: PNG selects PNG, while png or an unknown name
        // falls back to JPEG.
        intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME)?.let { name ->
            compressFormat = Bitmap.CompressFormat.values().firstOrNull { it.name == name } ?: DEFAULT_COMPRESS_FORMAT
        }
        // A missing extra gives the default of 90.
        compressQuality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_COMPRESS_QUALITY)
        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        // Both sides must be positive: 16 and 9 give 1.777…, while a missing or zero side leaves
        // the view's own ratio.
        if (ratioX > 0f && ratioY > 0f) {
            cropImageView.targetAspectRatio = ratioX / ratioY
        }
        val maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
        // The limits apply only as a pair, so one positive side on its own is ignored.
        if (maxX > 0 && maxY > 0) {
            cropImageView.setMaxResultImageSizeX(maxX)
            cropImageView.setMaxResultImageSizeY(maxY)
        }

        val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        // The return keeps setImageUri from running when either uri is missing.
        if (input == null || output == null) {
            setResultError(NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)))
            finish()
            return
        }
        try {
            // A load that throws sets the error result and closes the screen before any crop can
            // start.
            cropImageView.setImageUri(input, output)
        } catch (e: Exception) {
            setResultError(e)
            finish()
        }
    }

    /** Marks the control [id] as the selected one. */
    fun setWidgetState(id: Int) {
        // Only sets selection to true and leaves every other view alone; an id that is not in the
        // layout is skipped by the null check.
        findViewById<View>(id)?.isSelected = true
    }

    /** Sets the error result (uCrop's error code and extra) that the caller receives. */
    fun setResultError(throwable: Throwable) {
        // Sets the result but does not finish; the callers in onCreate finish right after.
        setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, throwable))
    }

    companion object {
        @JvmField
        val DEFAULT_COMPRESS_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG

        const val DEFAULT_COMPRESS_QUALITY = 90
    }
}
