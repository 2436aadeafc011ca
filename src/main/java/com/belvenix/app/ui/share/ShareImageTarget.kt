/*
 * Receives the bitmap for an image share to Facebook. It hides the fragment's loading dialog on
 * every outcome. After a successful load it closes the sheet and opens a photo share in automatic
 * mode, but only if the fragment is still attached. A failed load just hides the loading dialog.
 */
package com.belvenix.app.ui.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog

class ShareImageTarget(private val fragment: ShareDialogFragment) : CustomTarget<Bitmap>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        fragment.loadingDialog.dismiss()
    }

    /**
     * The bitmap is not kept beyond onResourceReady, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        fragment.loadingDialog.dismiss()
        // The share dialog is built from the fragment, so a fragment detached during the download
        // gets no share, only the hidden loader.
        if (!fragment.isAdded) return
        fragment.dismiss()
        val sharePhoto = SharePhoto.Builder().setBitmap(bitmap).build()
        val content = SharePhotoContent.Builder().addPhoto(sharePhoto).build()
        val shareDialog = ShareDialog(fragment)
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC)
    }
}
