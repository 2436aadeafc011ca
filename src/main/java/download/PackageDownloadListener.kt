/*
 * Finishes one offline package download on the caller's thread. onSaved unpacks the saved zip
 * entry by entry and records the folder on the model, while onFailed only records the failure. The
 * shared latch and BooleanRef let the thread that started the downloads wait for all of them and
 * read one combined outcome; success is only ever set to false here.
 */
package download

import model.OfflineModel
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref

/**
 * Told how the download of one H5 offline package ended: once the zip is saved at [zipPath] it is
 * unpacked into [packageDir], which becomes the package's [OfflineModel.filePath]; a failed
 * download or unpacking sets [success] to false. Either way [latch] is counted down once.
 */
class PackageDownloadListener(
    private val zipPath: String,
    private val packageDir: String,
    private val model: OfflineModel,
    private val latch: CountDownLatch,
    private val success: Ref.BooleanRef,
) {
    fun onSaved() {
        val zip = File(zipPath)
        try {
            val dir = File(packageDir)
            dir.mkdirs()
            // The trailing separator makes the prefix check exact: a sibling folder named pkg2
            // next to pkg does not start with "pkg/".
            val root = dir.canonicalPath + File.separator
            ZipInputStream(zip.inputStream()).use { input ->
                while (true) {
                    val entry = input.nextEntry ?: break
                    val out = File(dir, entry.name)
                    // An entry whose name leads out of the package folder is refused.
                    if (!out.canonicalPath.startsWith(root)) throw SecurityException("zip entry outside the package: " + entry.name)
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        FileOutputStream(out).use { input.copyTo(it) }
                    }
                }
            }
            // The model is marked ready only after every entry has been written; any exception
            // skips both lines.
            model.filePath = dir.absolutePath
            model.needsDownload = false
        } catch (e: Exception) {
            e.printStackTrace()
            success.element = false
        } finally {
            // These run in finally, so the zip is removed and the latch released on success and
            // failure alike; a missed countDown would leave the waiting thread blocked.
            zip.delete()
            latch.countDown()
        }
    }

    fun onFailed() {
        success.element = false
        latch.countDown()
    }
}
