/*
 * Draws a view into an RGB_565 bitmap, compresses it to JPEG at quality 10, and returns the bytes
 * as Base64 without line breaks.
 */
package com.android.billingclient.api

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/** Draws [view] into a small JPEG and returns it Base64-encoded ("" once the view is gone or empty). */
class ViewScreenshotCallable(view: View) : Callable<String> {
    /**
     * Held weakly, so a pending call keeps no view alive; once the view is collected, call returns
     * empty text.
     */
    private val rootView = WeakReference(view)

    override fun call(): String {
        val view = rootView.get() ?: return ""
        if (view.width <= 0 || view.height <= 0) {
            return ""
        }
        // At two bytes a pixel, a 1080 by 1920 view takes about 4 MB.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        view.draw(Canvas(bitmap))
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
