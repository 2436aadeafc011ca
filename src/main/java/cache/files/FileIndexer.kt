package cache.files

import com.facebook.appevents.i_2
import java.io.File
import java.util.HashMap

object FileIndexer {
    /**
     * When two files give the same key, the file visited later overwrites the earlier path.
     */
    val fileIndex = HashMap<String, String>()

    // Walks the tree and maps a key derived from each file name to the file's absolute path.
    fun indexFiles(dir: File) {
        if (!dir.exists()) return
        if (dir.isDirectory) {
            // listFiles returns null on an I/O error, so that directory is skipped.
            dir.listFiles()?.forEach { file ->
                indexFiles(file)
            }
        } else if (dir.isFile) {
            fileIndex[i_2.md5Hex(dir.name)] = dir.absolutePath
        }
    }
}
