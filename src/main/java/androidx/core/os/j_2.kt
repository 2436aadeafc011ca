package androidx.core.os

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

/** The platform content-info builder calls under the short names the builder wrapper uses. */
object j_2 {
    @JvmStatic
    fun i(clip: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    @JvmStatic
    fun t(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    @JvmStatic
    fun u(builder: ContentInfo.Builder, linkUri: Uri?) {
        builder.setLinkUri(linkUri)
    }

    @JvmStatic
    fun v(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
