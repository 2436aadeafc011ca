/*
 * Builder state for one photo, filled by copying an existing SharePhoto's fields and bundle.
 */
package app.share.parcel

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import com.facebook.share.model.SharePhoto

import media.MediaBuilder

class SharePhotoBuilder(kind: Int) : MediaBuilder(kind) {
  @JvmField
  var bitmap: Bitmap? = null
  @JvmField
  var imageUri: Uri? = null
  @JvmField
  var userGenerated = false
  @JvmField
  var caption: String? = null

  /**
   * A null photo leaves everything unchanged; otherwise parameters must be a Bundle, and putAll
   * overwrites matching keys.
   */
  fun applyPhoto(photo: SharePhoto?) {
    if (photo != null) {
      (parameters as Bundle).putAll(photo.a)
      bitmap = photo.b
      imageUri = photo.c
      userGenerated = photo.d
      caption = photo.e
    }
  }
}
