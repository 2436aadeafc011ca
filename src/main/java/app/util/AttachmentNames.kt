package app.util

import com.facebook.internal.NativeAppCallAttachmentStore

/** The url the attachment is served under (the short name the share helpers read). */
internal val NativeAppCallAttachmentStore.Attachment.d: String get() = attachmentUrl
