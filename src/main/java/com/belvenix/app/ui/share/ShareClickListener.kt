/*
 * Handles the three buttons of the share sheet. Type 0 shares to Facebook. Type 1 closes the sheet
 * and passes title, description, image URL and link to ToastUtils.share. Any other type only
 * closes the sheet. For Facebook, a non-empty link wins and becomes a link share. With no link but
 * an image URL, the bitmap loads through Glide into ShareImageTarget, which finishes a photo
 * share. With neither, a link share is still posted.
 */
package com.belvenix.app.ui.share

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import group.deny.app.util.ToastUtils

/**
 * type comes from the button it is attached to: 0 for Facebook, 1 for others, anything else
 * cancels.
 */
class ShareClickListener(private val fragment: ShareDialogFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> { //fb
                shareToFaceBook()
            }
            1 -> { //others
                fragment.dismiss()
                ToastUtils.share(fragment.requireContext(), fragment.title, fragment.desc, fragment.imgUrl, fragment.link)
            }
            else -> { // cancel
                fragment.dismiss()
            }
        }
    }

    private fun shareToFaceBook() {
        val link = fragment.link
        // fragment.link is never null, because a missing argument becomes an empty string, so only
        // emptiness is tested here.
        if (link.isNotEmpty()) {
            fragment.dismiss()
            val content = ShareLinkContent.Builder()
                .setQuote(fragment.title)
                .setContentUrl(Uri.parse(link))
                .build()
            val shareDialog = ShareDialog(fragment)
            shareDialog.show(content)
            val uri = Uri.parse(fragment.link)
            val path = uri.path.toString()
            if (path == "//v1/h5/enjoy/novelcat_share_write.html") {
                val authorUserId = uri.getQueryParameter("author_user_id")
            }
        } else {
            val imgUrl = fragment.imgUrl
            // An empty image URL counts the same as a missing one and falls through to the plain
            // link share below.
            if (imgUrl != null && imgUrl.isNotEmpty()) {
                // The loading dialog stays up during the download. ShareImageTarget hides it on
                // both success and failure.
                fragment.loadingDialog.show()
                Glide.with(fragment.requireContext())
                    .asBitmap()
                    .load(imgUrl)
                    .into(ShareImageTarget(fragment))
            } else {
                fragment.dismiss()
                val content = ShareLinkContent.Builder()
                    .setQuote(fragment.title)
                    .setContentUrl(Uri.parse(fragment.link))
                    .build()
                val shareDialog = ShareDialog(fragment)
                shareDialog.show(content)
            }
        }
    }
}
