/*
 * Routes the avatar flow's results back to ProfileFragment, with one instance per stage chosen by
 * mode. A picked image becomes a square crop request, and a cropped result is pushed as a file
 * path into the fragment's view model. Upload events close the loading dialog and refresh the
 * avatar. The class serves as both an activity-result callback and an Rx consumer, so which stage
 * a mode number selects depends on the entry point that is called.
 */
package com.belvenix.app.ui.profile

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.Glide
import com.yalantis.ucrop.UCrop
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import io.reactivex.functions.Consumer
import java.io.File

/**
 * Mode 0 handles the picked image, 1 the crop result, 2 and above the avatar upload events.
 */
class ProfileResultCallback(
    val fragment: ProfileFragment,
    val mode: Int,
) : ActivityResultCallback<Any?>, Consumer<Any> {

    /**
     * Mode 0 expects a Uri from the content picker; every other mode treats the result as an
     * ActivityResult.
     */
    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                // A null result means the picker returned nothing, so no crop is started.
                if (result == null) return
                val context = fragment.requireContext().applicationContext

                val cacheDir = context.cacheDir
                // Stays null when the cache directory is missing or when creating the boxing
                // folder throws. Either case leads to the storage error toast below.
                var uCropCacheDir: String? = null
                if (cacheDir != null) {
                    val path = "${cacheDir.absolutePath}/boxing"
                    try {
                        if (!TextUtils.isEmpty(path)) {
                            val file = File(path)
                            if (!file.exists()) {
                                file.mkdirs()
                            }
                        }
                        uCropCacheDir = path
                    } catch (e: Exception) {
                    }
                }
                if (uCropCacheDir.isNullOrEmpty()) {
                    ToastUtils.showToast(fragment.getContext(),
                        fragment.getString(R.string.error_reading_storage_device))
                    return
                }
                // The file name is the current millisecond time, for example 1234.jpg, so each
                // crop writes a new file in the cache folder.
                val destinationUri = Uri.Builder()
                    .scheme(ContentResolver.SCHEME_FILE)
                    .appendPath(uCropCacheDir)
                    .appendPath("${String.format("%s.jpg", System.currentTimeMillis())}").build()

                // Forces a fixed square crop, saved as full-quality JPEG and capped at 200 by 200
                // pixels. A larger square selection is scaled down to that size.
                val options = UCrop.Options()
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                options.setCompressionQuality(100)
                options.setFreeStyleCropEnabled(false)
                options.withAspectRatio(1F, 1F)
                options.withMaxResultSize(200, 200)
                options.setToolbarTitle(fragment.getString(R.string.crop_avatar_page_title))
                options.setHideBottomControls(true)

                //打开裁剪界面
                val launchIntent =
                    UCrop.of(result as Uri, destinationUri).withOptions(options)
                        .getIntent(fragment.requireContext())
                        .setClass(fragment.requireContext(), ImageUCopActivity::class.java)
                // setClass keeps UCrop's extras but points the intent at ImageUCopActivity. The
                // result comes back through cropLauncher to the mode 1 callback.
                fragment.cropLauncher.launch(launchIntent)
            }
            else -> {
                val activityResult = result as ActivityResult
                // Only result code 2 is acted on. A missing data intent ends the flow without
                // touching the view model.
                if (activityResult.resultCode == 2) {
                    val resultIntent = activityResult.data ?: return
                    // The cropped output path is published on avatarSubject, and mode 3 later
                    // reloads its latest value into the avatar view.
                    fragment.mViewModel.avatarSubject.onNext(
                        File(UCrop.getOutput(resultIntent)?.path.toString()).path)
                    fragment.mUploadDialog.setCancelable(true)
                }
            }
        }

    }

    /**
     * Used as an Rx consumer on avatarUploadSubject. Mode 2 runs in doOnNext and mode 3 in
     * subscribe for the same event.
     */
    override fun accept(result: Any) {
        when (mode) {
            2 -> {
                fragment.mUploadDialog.dismiss()
            }
            else -> {
                ToastUtils.showToast(fragment.getContext(),
                    fragment.getString(R.string.user_info_page_upload_complete))
                Glide.with(fragment)
                    .asBitmap()
                    .load(fragment.mViewModel.avatarSubject.value)
                    .into(fragment.binding.avatar)
                fragment.mUploadDialog.dismiss()
                // The same event name goes to both analytics loggers.
                SensorsAnalytics.mFbLogger.logEvent("profile_update_avatar")
                SensorsAnalytics.mAnalytics.analytics
                    .logEvent(null, "profile_update_avatar")
            }
        }
    }


}
