// Stand-in for activity 1.7's photo-picker contracts (ActivityResultContracts.PickVisualMedia and
// PickMultipleVisualMedia; the activity 1.2.4 that aapt can link has none): they open the system's
// document picker for the requested media and hand back the chosen files' uris.
package androidx.activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest

object VisualMediaContracts {

    /** Picks one file of the request's media type (null when cancelled). */
    open class PickVisualMedia : ActivityResultContract<PickVisualMediaRequest, Uri?>() {

        /** The kind of media the picker offers, as a MIME type. */
        interface VisualMediaType {
            val mimeType: String
        }

        object ImageOnly : VisualMediaType {
            override val mimeType: String = "image/*"
        }

        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
            pickerIntent(input)

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == Activity.RESULT_OK) intent?.data else null
    }

    /** Picks any number of files of the request's media type (empty when cancelled). */
    open class PickMultipleVisualMedia : ActivityResultContract<PickVisualMediaRequest, List<Uri>>() {

        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
            pickerIntent(input).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
            val clip = intent.clipData ?: return listOfNotNull(intent.data)
            return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
        }
    }

    /**
     * Every request opens ACTION_OPEN_DOCUMENT here, whereas the library's PickVisualMedia uses
     * the system photo picker (MediaStore.ACTION_PICK_IMAGES) where the device has one and falls
     * back to the document picker only otherwise.
     */
    private fun pickerIntent(input: PickVisualMediaRequest): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input.mediaType.mimeType)
}
