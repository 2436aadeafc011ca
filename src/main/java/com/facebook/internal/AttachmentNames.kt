package com.facebook.internal

import android.graphics.Bitmap
import android.net.Uri
import java.util.UUID

/** An attachment of a native app call under its short name. */
typealias i0_2 = NativeAppCallAttachmentStore.Attachment

/** A Graph request callback under its short name. */
typealias w0_2 = com.facebook.GraphRequest.Callback

/** The attachment store of native app calls: [b] a bitmap, [c] an image uri, [a] adds them. */
object j0_2 {
    @JvmStatic
    fun b(callId: UUID, bitmap: Bitmap): NativeAppCallAttachmentStore.Attachment =
        NativeAppCallAttachmentStore.createAttachment(callId, bitmap)

    @JvmStatic
    fun c(callId: UUID, uri: Uri): NativeAppCallAttachmentStore.Attachment =
        NativeAppCallAttachmentStore.createAttachment(callId, uri)

    @JvmStatic
    fun a(attachments: Collection<NativeAppCallAttachmentStore.Attachment>) =
        NativeAppCallAttachmentStore.addAttachments(attachments)

    /** Checks that the batch holds requests and no nulls (Validate under the short name). */
    @JvmStatic
    fun k(batch: com.facebook.GraphRequestBatch) = Validate.notEmptyAndContainsNoNulls(batch, "requests")
}
