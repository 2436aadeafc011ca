package cache.files

import com.belvenix.app.BelveNixApplication
import java.util.HashSet

object AppConfig {
    var application: BelveNixApplication? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var ROOT_DIR_PATH: String
    var cacheDirPath: String? = null
    var imageDirPath: String? = null
    var dataDirPath: String? = null
    var tempDirPath: String? = null
    var logDirPath: String? = null
    var bookDirPath: String? = null
    var filesDirPath: String? = null
    var formatVersion: String? = "1"
    /**
     * Mutable HashSet, so names can be added beyond the initial entry.
     */
    val nativeNames = HashSet(setOf("native"))
}
